/*
 * Robolectric tests for the history screen and its two tabs, generated and scanned. Rows are
 * written through the real view models and the screen is opened. HistoryRows.await then lets the
 * writes and the LiveData settle. The tests read the RecyclerView's bound rows to check their
 * order, the ad slots, new rows arriving, the clicks that reopen a result, and clearing a tab
 * through the confirm dialog.
 */
package com.evvivan.qr.scanner.views;

import static com.evvivan.qr.scanner.HistoryRows.await;
import static com.evvivan.qr.scanner.HistoryRows.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvivan.qr.scanner.Application;
import com.evvivan.qr.scanner.R;
import com.evvivan.qr.scanner.database.BarCodeViewModel;
import com.evvivan.qr.scanner.database.ScannedBarCodeViewModel;
import com.evvivan.qr.scanner.model.BarCodeModel;
import com.evvivan.qr.scanner.model.ScannedBarCodeModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BarCodeHistoryTest {

    private static Application app() {
        return (Application) RuntimeEnvironment.getApplication();
    }

    /**
     * Goes through the view model's executor, so the row exists only once that executor has
     * drained.
     */
    private static void addScanned(String message) {
        ScannedBarCodeModel row = new ScannedBarCodeModel();
        row.setMessage(message);
        row.setDate("1-2-2026, 3:4");
        new ScannedBarCodeViewModel(app()).insertBarCode(row);
    }

    private static void addGenerated(String message) {
        BarCodeModel row = new BarCodeModel();
        row.setMessage(message);
        row.setGeneration_type("TEXT");
        new BarCodeViewModel(app()).insertBarCode(row);
    }

    /**
     * shown is a one-slot array so the lambda given to await can read the list found here; the
     * wait ends when the adapter holds exactly the given number of rows and the first one is
     * bound.
     */
    private static BarCodeHistory openWith(RecyclerView[] shown, int rows, boolean scannedTab) throws Exception {
        BarCodeHistory activity = Robolectric.setupActivity(BarCodeHistory.class);
        if (scannedTab) {
            activity.findViewById(R.id.scannedText).performClick();
        }
        shown[0] = activity.findViewById(scannedTab ? R.id.ScannedBarcodeRV : R.id.BarcodeRV);
        await(() -> shown[0].getAdapter().getItemCount() == rows && shown[0].findViewHolderForAdapterPosition(0) != null);
        return activity;
    }

    private static String textAt(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // A row whose listView part isn't visible counts as an ad slot and gives null.
        return row.findViewById(R.id.listView).getVisibility() == View.VISIBLE
                ? ((TextView) row.findViewById(R.id.BarcodeMessage)).getText().toString() : null;
    }

    @Test
    public void rowsComeNewestFirstWithAnAdSlotAfterEveryThird() throws Exception {
        for (String message : new String[]{"m0", "m1", "m2", "m3"}) {
            addGenerated(message);
        }
        RecyclerView[] list = new RecyclerView[1];
        openWith(list, 5, false);

        String[] shown = new String[5];
        for (int i = 0; i < 5; i++) {
            shown[i] = textAt(list[0], i);
        }
        // Expected order for four rows in five positions: m3, an ad slot (null), then m2, m1 and
        // m0.
        assertEquals(Arrays.asList("m3", null, "m2", "m1", "m0"), Arrays.asList(shown));
    }

    @Test
    public void aRowAddedWhileATabIsShownAppearsOnce() throws Exception {
        // Runs the same steps on the generated tab and then on the scanned tab; the database is
        // shared across both passes, but each tab reads only its own table.
        for (boolean scannedTab : new boolean[]{false, true}) {
            if (scannedTab) addScanned("old"); else addGenerated("old");
            RecyclerView[] list = new RecyclerView[1];
            BarCodeHistory history = openWith(list, 1, scannedTab);
            // Picking the shown tab again adds a second observer.
            history.findViewById(scannedTab ? R.id.scannedText : R.id.generatedText).performClick();
            await(() -> list[0].getAdapter().getItemCount() == 1 && list[0].findViewHolderForAdapterPosition(0) != null);

            if (scannedTab) addScanned("new"); else addGenerated("new");
            // Waiting for at least 2 rows means a duplicate still ends the wait, and then the
            // exact count below fails instead of the wait timing out.
            await(() -> list[0].getAdapter().getItemCount() >= 2 && list[0].findViewHolderForAdapterPosition(1) != null);

            assertEquals(2, list[0].getAdapter().getItemCount());
            assertEquals(Arrays.asList("new", "old"), Arrays.asList(textAt(list[0], 0), textAt(list[0], 1)));
        }
    }

    @Test
    public void aGeneratedRowOpensItsStoredImage() throws Exception {
        for (String text : new String[]{"older text", "newer text"}) {
            // Goes through CodeGenerated itself, so each row also gets a stored image and not only
            // a database entry.
            Intent generate = new Intent().putExtra("TexttoCreateQR", text).putExtra("GenerationType", "WEBSITE").putExtra("CodeType", "QR Code");
            Robolectric.buildActivity(CodeGenerated.class, generate).setup();
        }
        RecyclerView[] list = new RecyclerView[1];
        BarCodeHistory history = openWith(list, 2, false);

        // Position 1 holds the older row, since the list shows the newest first.
        list[0].findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent intent = shadowOf(history).getNextStartedActivity();
        assertEquals("WEBSITE", intent.getStringExtra("GenerationType"));
        CodeGenerated stored = Robolectric.buildActivity(CodeGenerated.class, intent).setup().get();
        assertEquals("older text", CodeGeneratedTest.decodeShown(stored).getText());
        // A stored code that is reopened must not offer saving again.
        assertEquals(View.INVISIBLE, stored.findViewById(R.id.saveImage).getVisibility());
    }

    @Test
    public void aScannedRowOpensTheResultAsFromHistory() throws Exception {
        addScanned("scanned once");
        RecyclerView[] list = new RecyclerView[1];
        BarCodeHistory history = openWith(list, 1, true);

        list[0].findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent intent = shadowOf(history).getNextStartedActivity();
        assertEquals(CodeScanner.class.getName(), intent.getComponent().getClassName());
        assertEquals("scanned once", intent.getStringExtra("Result"));
        // The flag is passed as the string "true", not as a boolean extra.
        assertEquals("true", intent.getStringExtra("ResultFromHistory"));
    }

    @Test
    public void yesClearsTheShownTabAndShowsTheEmptyState() throws Exception {
        addScanned("to clear");
        addGenerated("kept");
        RecyclerView[] list = new RecyclerView[1];
        BarCodeHistory history = openWith(list, 1, true);

        history.OnDeleteClicked(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();

        // rows() drains the write executor first, so the delete has run; only the scanned table is
        // emptied and the generated row stays.
        assertEquals(Collections.emptyList(), rows("SELECT message FROM ScannedBarCodeModel"));
        assertEquals(Collections.singletonList("kept"), rows("SELECT message FROM BarCodeModel"));
        assertEquals(0, list[0].getAdapter().getItemCount());
        assertEquals(View.VISIBLE, history.findViewById(R.id.empty_state).getVisibility());
    }
}
