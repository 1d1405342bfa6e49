// Stand-in for the class that the data-binding compiler makes from layout/activity_on_boarding.xml:
// a field for each view with an id.
package com.evvivan.qr.scanner.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evvivan.qr.scanner.R;

import me.relex.circleindicator.CircleIndicator;

public class ActivityOnBoardingBinding {

    public final ViewPager vpOnboarding;
    public final CircleIndicator indicator;
    public final TextView nextButton;
    public final TextView skipButton;
    public final TextView btnLetsDigin;

    private ActivityOnBoardingBinding(View root) {
        vpOnboarding = root.findViewById(R.id.vp_onboarding);
        indicator = root.findViewById(R.id.indicator);
        nextButton = root.findViewById(R.id.next_button);
        skipButton = root.findViewById(R.id.skip_button);
        btnLetsDigin = root.findViewById(R.id.btn_lets_digin);
    }

    /**
     * Accepts any root and leaves a field null where its id is missing, unlike the generated
     * class, which rejects such a root.
     */
    public static ActivityOnBoardingBinding bind(View root) {
        return new ActivityOnBoardingBinding(root);
    }
}
