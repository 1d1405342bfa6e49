/*
 * Starts the app's shared preferences when the process starts and builds the Room history database
 * lazily on first request, so every caller shares one database instance.
 */
package com.evvivan.qr.scanner;

import androidx.room.Room;

import com.evvivan.qr.scanner.database.BarCodeDatabase;
import com.evvivan.qr.scanner.manager.SharedPreferencesManager;

/**
 * The app's Application: sets up the preferences and holds the one history database.
 */
public class Application extends android.app.Application {

    private BarCodeDatabase database;

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferencesManager.init(this);
    }

    /**
     * synchronized so two threads asking at once can't both see null and build two databases.
     */
    public synchronized BarCodeDatabase getDatabase() {
        if (database == null) {
            database = Room.databaseBuilder(this, BarCodeDatabase.class, "barcode_history.db").build();
        }
        return database;
    }
}
