/*
 * Checks that JsonUtils.readJsonFromAssets returns null, rather than throwing, when the named
 * asset file doesn't exist in the app's assets.
 */
package com.evvivan.qr.scanner.utils;

import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilsTest {

    @Test
    public void givesNullForAnAssetThatIsNotThere() {
        assertNull(JsonUtils.readJsonFromAssets(RuntimeEnvironment.getApplication(), "missing.json"));
    }
}
