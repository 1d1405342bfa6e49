/*
 * Reads a file from the app's assets into one string, returning null after logging if the read
 * fails.
 */
package com.evvivan.qr.scanner.utils;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class JsonUtils {

    private static final String TAG = JsonUtils.class.getSimpleName();

    public static String readJsonFromAssets(Context context, String jsonFileName) {

        String json = null;
        try {

            InputStream is = context.getAssets().open(jsonFileName);

            // The buffer length is the byte count that available() reports, and a single read call
            // fills it.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            // UnsupportedEncodingException is an IOException, so a decoding failure is also caught
            // below.
            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            Log.e(TAG, "readJsonFromAssets: " + ex.getLocalizedMessage());
            // Callers must handle null, which stands for any open, read or decode failure.
            return null;
        }
        return json;

    }
}
