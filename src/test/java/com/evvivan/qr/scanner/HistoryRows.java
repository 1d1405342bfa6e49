/*
 * Test helper that reads the history database directly and waits for asynchronous UI updates. Both
 * methods first drain the single write executor by submitting an empty task and blocking on it.
 * That works because the executor runs its tasks one at a time and in order. await also idles the
 * main looper so Room's LiveData can deliver its results.
 */
package com.evvivan.qr.scanner;

import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;

import com.evvivan.qr.scanner.database.BarCodeDatabase;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Reads the history tables once the queued writes are done, and waits for Room's LiveData. */
public final class HistoryRows {

    /** Each row of the query, its columns joined by "|". */
    public static List<String> rows(String query) throws Exception {
        BarCodeDatabase.WRITE_EXECUTOR.submit(() -> { }).get();
        List<String> rows = new ArrayList<>();
        // Runs raw SQL through the open helper, bypassing the DAOs and their LiveData.
        try (Cursor cursor = ((Application) RuntimeEnvironment.getApplication()).getDatabase()
                .getOpenHelper().getReadableDatabase().query(query)) {
            while (cursor.moveToNext()) {
                // String.valueOf turns a null first column into "null", and later null columns are
                // appended as "null" as well.
                StringBuilder row = new StringBuilder(String.valueOf(cursor.getString(0)));
                for (int i = 1; i < cursor.getColumnCount(); i++) {
                    row.append('|').append(cursor.getString(i));
                }
                rows.add(row.toString());
            }
        }
        return rows;
    }

    public static void await(BooleanSupplier done) throws Exception {
        // Up to 500 rounds with about 10 ms of sleep each, so roughly five seconds before it
        // fails.
        for (int i = 0; i < 500; i++) {
            BarCodeDatabase.WRITE_EXECUTOR.submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
