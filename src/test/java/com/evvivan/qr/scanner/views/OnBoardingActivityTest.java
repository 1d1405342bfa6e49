/*
 * Tests of the onboarding pager. Clicking next moves through the pages until the last one, where
 * the dig-in button appears and skip is hidden. Leaving the screen goes to the permission screen
 * on a first run and to the scanner afterwards, and finishes the activity in both cases.
 */
package com.evvivan.qr.scanner.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.evvivan.qr.scanner.R;
import com.evvivan.qr.scanner.ScaneModule.CaptureActivity;
import com.evvivan.qr.scanner.manager.SharedPreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnBoardingActivityTest {

    @Test
    public void nextWalksToTheLastPageWhereLetsDigInShows() {
        OnBoardingActivity activity = Robolectric.setupActivity(OnBoardingActivity.class);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.btn_lets_digin).getVisibility());

        for (int i = 0; i < 3; i++) {
            activity.findViewById(R.id.next_button).performClick();
            // The main looper is idled after each click, so posted page changes and their
            // listeners finish before the next click and before the checks.
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(2, ((ViewPager) activity.findViewById(R.id.vp_onboarding)).getCurrentItem());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_lets_digin).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.skip_button).getVisibility());
    }

    @Test
    public void firstRunGoesToThePermissionScreenAndLaterRunsToTheScanner() {
        OnBoardingActivity first = Robolectric.setupActivity(OnBoardingActivity.class);
        first.findViewById(R.id.skip_button).performClick();

        assertEquals(PermissionActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());
        // Skipping must store false for the first-run flag; the default of true here would come
        // back if the flag were absent, so false proves it was written.
        assertFalse(SharedPreferencesManager.getInstance().getBoolean(first.getString(R.string.is_first_run), true));

        // This second instance reads the flag stored by the first, so in the same test it goes to
        // the scanner instead.
        OnBoardingActivity later = Robolectric.setupActivity(OnBoardingActivity.class);
        later.findViewById(R.id.btn_lets_digin).performClick();

        assertEquals(CaptureActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
        assertTrue(later.isFinishing());
    }
}
