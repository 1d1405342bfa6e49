/*
 * Robolectric tests of the result screen, which open() starts with a Result extra and, when given,
 * a ResultFromHistory flag. They check that a fresh result is shown and written as one row of
 * ScannedBarCodeModel, which rows reads back. A result opened from history adds no row. Copy,
 * share and search each pass the text on.
 */
package com.evvivan.qr.scanner.views;

import static com.evvivan.qr.scanner.HistoryRows.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.evvivan.qr.scanner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CodeScannerTest {

    private static CodeScanner open(String result, String fromHistory) {
        Intent intent = new Intent().putExtra("Result", result);
        // With null the flag is left out entirely rather than set, so the first test runs the
        // screen without that extra.
        if (fromHistory != null) {
            intent.putExtra("ResultFromHistory", fromHistory);
        }
        return Robolectric.buildActivity(CodeScanner.class, intent).setup().get();
    }

    @Test
    public void aNewResultIsShownAndSavedOnce() throws Exception {
        CodeScanner activity = open("WIFI:S:home;;", null);

        assertEquals("WIFI:S:home;;", ((TextView) activity.findViewById(R.id.scanned_text)).getText().toString());
        List<String> saved = rows("SELECT message, date FROM ScannedBarCodeModel");
        assertEquals(1, saved.size());
        // The row must be the message, a bar, then three hyphen-joined numbers ending in a
        // four-digit year, a comma and space, and hours:minutes; the row itself is the failure
        // message.
        assertTrue(saved.get(0), saved.get(0).matches("WIFI:S:home;;\\|\\d+-\\d+-\\d{4}, \\d+:\\d+"));
    }

    @Test
    public void aResultOpenedFromHistoryIsNotSavedAgain() throws Exception {
        open("from history", "true");

        assertEquals(Collections.emptyList(), rows("SELECT message FROM ScannedBarCodeModel"));
    }

    @Test
    public void copyShareAndSearchCarryTheText() {
        // Opened with the history flag, which the previous test shows adds no row, so only the
        // three actions are exercised here.
        CodeScanner activity = open("hello scanner", "true");

        activity.onCopyClicked(null);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hello scanner", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Text Copied Successfully!", ShadowToast.getTextOfLatestToast());

        activity.OnShareClicked(null);
        // Share goes through a chooser, so the send intent is unwrapped from the chooser's
        // EXTRA_INTENT before its action and text are checked.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("hello scanner", send.getStringExtra(Intent.EXTRA_TEXT));

        activity.OnOpenClicked(null);
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_WEB_SEARCH, search.getAction());
        assertEquals("hello scanner", search.getStringExtra(SearchManager.QUERY));
    }
}
