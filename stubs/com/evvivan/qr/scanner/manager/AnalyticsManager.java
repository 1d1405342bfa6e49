// Stand-in for the analytics service, which is not part of this build: it logs each event.
package com.evvivan.qr.scanner.manager;

import android.util.Log;

public class AnalyticsManager {

    private static final AnalyticsManager INSTANCE = new AnalyticsManager();

    public static AnalyticsManager getInstance() {
        return INSTANCE;
    }

    public void sendAnalytics(String screen, String event) {
        Log.i("Analytics", screen + ": " + event);
    }
}
