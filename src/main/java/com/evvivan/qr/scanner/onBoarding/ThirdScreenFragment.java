/*
 * Supplies one onboarding page whose view is inflated from the fragment_third_screen layout; it
 * keeps no state.
 */
package com.evvivan.qr.scanner.onBoarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.evvivan.qr.scanner.R;

public class ThirdScreenFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // False lets the fragment manager attach the view; the container only supplies layout
        // parameters.
        View view = inflater.inflate(R.layout.fragment_third_screen, container, false);

        return view;
    }
}
