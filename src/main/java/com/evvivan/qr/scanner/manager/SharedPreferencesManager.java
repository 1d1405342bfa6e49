/*
 * Wraps the app's private preferences file, named after the package, in a static singleton that
 * Application.onCreate creates. getInstance returns null until init has run.
 */
package com.evvivan.qr.scanner.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences, set up once by the Application.
 */
public class SharedPreferencesManager {

    private static SharedPreferencesManager instance;
    private final SharedPreferences preferences;

    private SharedPreferencesManager(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new SharedPreferencesManager(context);
    }

    public static SharedPreferencesManager getInstance() {
        return instance;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void setBoolean(String key, boolean value) {
        // apply writes to disk in the background: the call returns at once, and later reads
        // already see the new value.
        preferences.edit().putBoolean(key, value).apply();
    }
}
