/*
 * Supplies the onboarding pager with its pages, building a new fragment each time the adapter asks
 * for a position.
 */
package com.evvivan.qr.scanner.onBoarding;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The three onboarding pages, in order.
 */
public class OnBoardViewPager extends FragmentPagerAdapter {

    public OnBoardViewPager(FragmentManager fragmentManager) {
        // With this behavior only the page on screen reaches the resumed state; the other pages
        // stop at started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new FirstScreenFragment();
            case 1:
                return new SecondScreenFragment();
            default:
                return new ThirdScreenFragment();
        }
    }

    @Override
    public int getCount() {
        return 3;
    }
}
