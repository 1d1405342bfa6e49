/*
 * Robolectric tests for the scanner screen that feed frames through the shadow camera's preview
 * callback. One test draws a QR code into a synthetic NV21 frame. It then follows the decoded text
 * from the scanner through CodeReadyGif's reveal button to CodeScanner. The other test feeds a
 * blank frame and checks that nothing is started.
 */
package com.evvivan.qr.scanner.ScaneModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.widget.TextView;

import com.evvivan.qr.scanner.R;
import com.evvivan.qr.scanner.views.CodeReadyGif;
import com.evvivan.qr.scanner.views.CodeScanner;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    /**
     * The size used to lay out the frame buffers; the scanner itself takes the frame size from the
     * camera's parameters.
     */
    private static final int WIDTH = 640, HEIGHT = 480;

    /** An NV21 preview frame: the code drawn dark on light in the luminance plane. */
    private static byte[] frame(String text) throws Exception {
        // NV21 holds a full-size luminance plane plus a half-size interleaved chroma plane:
        // 640*480*3/2 = 460800 bytes.
        byte[] frame = new byte[WIDTH * HEIGHT * 3 / 2];
        // Light grey everywhere, so the code's dark modules stand out.
        Arrays.fill(frame, (byte) 200);
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                if (code.get(x, y)) {
                    // The offsets centre the 300x300 code, since (640-300)/2 = 170 and (480-300)/2
                    // = 90; only the luminance plane is drawn on.
                    frame[(y + 90) * WIDTH + x + 170] = 10;
                }
            }
        }
        return frame;
    }

    @Test
    public void aDecodedFrameIsRevealedThenShown() throws Exception {
        CaptureActivity scanner = Robolectric.setupActivity(CaptureActivity.class);
        Camera camera = scanner.camera;

        // invokePreviewCallback calls onPreviewFrame with this frame, so its effects can be
        // checked right after.
        shadowOf(camera).invokePreviewCallback(frame("https://example.org/scan"));

        Intent reveal = shadowOf(scanner).getNextStartedActivity();
        assertEquals(CodeReadyGif.class.getName(), reveal.getComponent().getClassName());
        assertTrue(scanner.isFinishing());
        assertTrue(shadowOf(camera).isReleased());

        CodeReadyGif ready = Robolectric.buildActivity(CodeReadyGif.class, reveal).setup().get();
        TextView revealButton = ready.findViewById(R.id.revealBtn);
        assertEquals("See The Result", revealButton.getText().toString());
        revealButton.performClick();

        Intent result = shadowOf(ready).getNextStartedActivity();
        assertEquals(CodeScanner.class.getName(), result.getComponent().getClassName());
        CodeScanner shown = Robolectric.buildActivity(CodeScanner.class, result).setup().get();
        assertEquals("https://example.org/scan", ((TextView) shown.findViewById(R.id.scanned_text)).getText().toString());
    }

    @Test
    public void aFrameWithNoCodeOpensNothing() {
        CaptureActivity scanner = Robolectric.setupActivity(CaptureActivity.class);

        // A blank frame has no finder patterns, so decoding ends in NotFoundException and the
        // scanner keeps waiting.
        shadowOf(scanner.camera).invokePreviewCallback(new byte[WIDTH * HEIGHT * 3 / 2]);

        assertNull(shadowOf(scanner).getNextStartedActivity());
        assertFalse(scanner.isFinishing());
    }
}
