/*
 * Runs a live barcode scanner. The back camera is opened on resume and released on pause. Its
 * preview is bound to the SurfaceView only once both the camera and the surface exist, started by
 * whichever of onResume and surfaceCreated comes second. Each preview frame is decoded with zxing
 * inside the camera callback, and a frame without a code is dropped. The first decoded frame
 * releases the camera, hands its text to CodeReadyGif and finishes this screen, and the click
 * handlers leave for the generator or the history the same way.
 */
package com.evvivan.qr.scanner.ScaneModule;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evvivan.qr.scanner.R;
import com.evvivan.qr.scanner.views.BarCodeHistory;
import com.evvivan.qr.scanner.views.CodeGeneratorType;
import com.evvivan.qr.scanner.views.CodeReadyGif;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;

/**
 * The scanner screen: shows the back camera's preview and decodes each preview frame. The first
 * code found opens CodeReadyGif with its text as "Result".
 */
public class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Package-private so the tests can reach it; null while paused or when opening failed.
     */
    Camera camera;
    private SurfaceHolder holder;
    /**
     * Needed because surfaceCreated and onResume can arrive in either order, and only the later of
     * the two may start the preview.
     */
    private boolean hasSurface;
    /**
     * One reader is reused for every frame and reset after each attempt.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_capture);
        holder = ((SurfaceView) findViewById(R.id.preview)).getHolder();
        holder.addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Camera.open throws when the camera is in use or not permitted, and returns null when
        // there is no back camera; both cases end in the toast below.
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            Toast.makeText(this, "The camera can't be opened.", Toast.LENGTH_LONG).show();
            return;
        }
        camera.setPreviewCallback(this);
        // When the surface already exists, for example on coming back from a pause, start now;
        // otherwise surfaceCreated starts it.
        if (hasSurface) {
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        // Released before super.onPause so the next resume, or another app, can open the camera
        // again.
        releaseCamera();
        super.onPause();
    }

    private void startPreview() {
        try {
            // The display must be set before startPreview; on an IOException the preview stays off
            // and the error is only logged.
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            // The callback is cleared first so no frame arrives during or after the release.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        hasSurface = true;
        // A null camera here means onResume failed or hasn't run yet; in the second case onResume
        // starts the preview later.
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        hasSurface = false;
    }

    /**
     * The frame is NV21, whose first width * height bytes are the luminance that zxing reads.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera frameCamera) {
        // The size is read from the camera for each frame, and the crop is the whole frame with no
        // mirroring: 0, 0, 640, 480 for a 640x480 preview.
        Camera.Size size = frameCamera.getParameters().getPreviewSize();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        Result result;
        try {
            // decodeWithState reuses the reader's current setup instead of configuring it afresh
            // as decode does.
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException e) {
            // No code in this frame, so the camera keeps running for the next one; the finally
            // block still resets the reader.
            return;
        } finally {
            reader.reset();
        }
        // Releasing the camera clears the callback first, so no later frame can decode and open a
        // second result screen.
        releaseCamera();
        Intent intent = new Intent(this, CodeReadyGif.class);
        intent.putExtra("Result", result.getText());
        startActivity(intent);
        // Finishing takes the scanner off the back stack, so Back from the result screen doesn't
        // return here.
        finish();
    }

    public void onGenerateClicked(View view) {
        startActivity(new Intent(this, CodeGeneratorType.class));
        finish();
    }

    public void onHistoryClicked(View view) {
        startActivity(new Intent(this, BarCodeHistory.class));
        finish();
    }

    public void onScanedClicked(View view) {
    }
}
