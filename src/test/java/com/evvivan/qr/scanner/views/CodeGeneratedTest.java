/*
 * Robolectric tests for the code generator screen, opened with the text, the generation type and
 * the code type as extras. They decode the ImageView's bitmap with zxing to check what was drawn.
 * They list the private image directory and read BarCodeModel rows to check what was stored. They
 * also follow the toasts and started intents for a refusal, a type change, sharing, saving and a
 * denied storage permission.
 */
package com.evvivan.qr.scanner.views;

import static com.evvivan.qr.scanner.HistoryRows.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.widget.ImageView;

import com.evvivan.qr.scanner.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CodeGeneratedTest {

    private static CodeGenerated open(String text, String codeType) {
        Intent intent = new Intent()
                .putExtra("TexttoCreateQR", text)
                .putExtra("GenerationType", "TEXT")
                .putExtra("CodeType", codeType);
        return Robolectric.buildActivity(CodeGenerated.class, intent).setup().get();
    }

    /**
     * Assumes the ImageView holds a BitmapDrawable; any other drawable fails the cast.
     */
    private static Bitmap shownBitmap(CodeGenerated activity) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.codeImage)).getDrawable()).getBitmap();
    }

    /**
     * Package-private so BarCodeHistoryTest can check that a reopened image decodes to its text.
     */
    static Result decodeShown(CodeGenerated activity) throws Exception {
        Bitmap shown = shownBitmap(activity);
        int[] pixels = new int[shown.getWidth() * shown.getHeight()];
        shown.getPixels(pixels, 0, shown.getWidth(), 0, 0, shown.getWidth(), shown.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(shown.getWidth(), shown.getHeight(), pixels);
        // MultiFormatReader tries every format it supports, so the result also tells which
        // symbology was drawn.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
    }

    @Test
    public void theCodeIsRenderedStoredAndRecorded() throws Exception {
        CodeGenerated activity = open("hello generator", "Data Matrix");

        Result shown = decodeShown(activity);
        assertEquals("hello generator", shown.getText());
        assertEquals("DATA_MATRIX", shown.getBarcodeFormat().name());
        File images = new File(activity.getApplicationInfo().dataDir, "app_BarCodeImages");
        String[] stored = images.list();
        assertEquals(1, stored.length);
        // The row's imagePath is the directory and its date is the file name without ".jpeg",
        // which ties each row to its image.
        assertEquals(Collections.singletonList("hello generator|Data Matrix|TEXT|" + images.getAbsolutePath() + "|" + stored[0].replace(".jpeg", "")),
                rows("SELECT message, code_type, generation_type, imagePath, date FROM BarCodeModel"));
    }

    @Test
    public void textTheSymbologyCantEncodeIsRefused() throws Exception {
        // Code 39 encodes only digits, capital letters and a few symbols, so this text can't be
        // encoded.
        CodeGenerated activity = open("naïve café", "Barcode-39");

        assertEquals("Text may have some invalid characters or Insufficient length to generate Code!", ShadowToast.getTextOfLatestToast());
        // After refusing, the screen sends the user back to the type picker and stores nothing.
        assertEquals(CodeGeneratorType.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Collections.emptyList(), rows("SELECT message FROM BarCodeModel"));
    }

    @Test
    public void anotherTypeFromTheDialogAddsASecondRow() throws Exception {
        CodeGenerated activity = open("ABC-123", "QR Code");

        activity.onChangeQRTypesClicked(null);
        activity.OnBarCodeSelected(null);

        assertEquals("CODE_128", decodeShown(activity).getBarcodeFormat().name());
        // Each type change stores another row; in id order the QR code comes first, then the
        // barcode.
        assertEquals(Arrays.asList("ABC-123|QR Code", "ABC-123|Barcode"), rows("SELECT message, code_type FROM BarCodeModel ORDER BY id"));
    }

    @Test
    public void shareGivesAFileProviderUri() throws Exception {
        CodeGenerated activity = open("share me", "AZTEC");

        activity.onShareClicked(null);
        // Shares twice, once through the share button and once directly with the shown bitmap, so
        // two chooser intents are queued.
        activity.onShareBarCode(shownBitmap(activity), "share me");

        for (int i = 0; i < 2; i++) {
            // Each started intent is a chooser, and the actual send intent sits inside
            // EXTRA_INTENT.
            Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("content", stream.getScheme());
            assertEquals("com.evvivan.qr.scanner.fileprovider", stream.getAuthority());
            // Opening the stream through the content resolver shows that the provider serves a
            // readable image.
            assertTrue(BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(stream)) != null);
        }
    }

    @Test
    public void saveWithThePermissionWritesThePictureAndOpensHistory() {
        CodeGenerated activity = open("https://example.org/save", "PDF 417");
        // Granted before the click so the save runs at once without a permission request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        activity.findViewById(R.id.saveImage).performClick();

        assertEquals("Picture Saved Successfully to Gallery!", ShadowToast.getTextOfLatestToast());
        String[] saved = new File(Environment.getExternalStorageDirectory(), "DCIM/AndroidBarcodeGenerator").list();
        assertEquals(1, saved.length);
        // Slashes in the text become underscores in the file name, which continues with "_at_" and
        // ends in ".jpeg".
        assertTrue(saved[0], saved[0].startsWith("https:__example.org_save_at_") && saved[0].endsWith(".jpeg"));
        assertEquals(BarCodeHistory.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDeniedStoragePermissionLeadsToTheAppSettings() {
        CodeGenerated activity = open("save me", "QR Code");
        activity.findViewById(R.id.saveImage).performClick();

        // The result handler is called by hand with request code 350 and no grant results, which
        // the screen treats as a denial.
        activity.onRequestPermissionsResult(350, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[0]);

        // A denial opens the app's own settings page, where storage can be allowed.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals("Needs to Allow Storage Permission", ShadowToast.getTextOfLatestToast());
    }
}
