package com.evvivan.qr.scanner.ScaneModule.zxing.integration.android;

import android.app.Activity;
import android.content.Intent;

import com.evvivan.qr.scanner.ScaneModule.CaptureActivity;

/**
 * Opens the scanner screen. Nothing waits for a result: the scanner hands a decoded code on to
 * CodeReadyGif itself.
 */
public class IntentIntegrator {

    private final Activity activity;

    public IntentIntegrator(Activity activity) {
        this.activity = activity;
    }

    public void initiateScan() {
        activity.startActivity(new Intent(activity, CaptureActivity.class));
    }
}
