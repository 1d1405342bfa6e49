package com.evvivan.qr.scanner.views;

import android.Manifest;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.evvivan.qr.scanner.ScaneModule.zxing.integration.android.IntentIntegrator;

/**
 * Asks for the camera on the first run, then opens the scanner whatever the answer; the scanner
 * says so when it can't open the camera.
 */
public class PermissionActivity extends AppCompatActivity {

    private static final int cameraPermissionReqCode = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, cameraPermissionReqCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        new IntentIntegrator(this).initiateScan();
        finish();
    }
}
