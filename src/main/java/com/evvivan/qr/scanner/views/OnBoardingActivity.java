/*
 * Runs a swipeable onboarding pager with a page indicator, skip and next buttons, and a final
 * start button. The skip and start buttons share one rule. On the first run they clear the "is
 * first run" flag and open PermissionActivity; later they launch the scanner. Either way they
 * finish this screen. `count` connects the pager and the next button: page scrolls overwrite it,
 * and each next tap uses it as the target page and then advances it. Position 2 is treated as the
 * last page, where the indicator, skip and next buttons are hidden and the start button is shown.
 */
package com.evvivan.qr.scanner.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.evvivan.qr.scanner.R;
import com.evvivan.qr.scanner.ScaneModule.zxing.integration.android.IntentIntegrator;
import com.evvivan.qr.scanner.databinding.ActivityOnBoardingBinding;
import com.evvivan.qr.scanner.manager.AnalyticsManager;
import com.evvivan.qr.scanner.manager.SharedPreferencesManager;
import com.evvivan.qr.scanner.onBoarding.OnBoardViewPager;

import java.util.ArrayList;
import java.util.List;

public class OnBoardingActivity extends AppCompatActivity implements View.OnClickListener {

    ActivityOnBoardingBinding binding;

    private OnBoardViewPager adapter;

    private List<Integer> dataList = new ArrayList<>();

    /**
     * Page the next tap will move to. onPageScrolled sets it to the scrolled position plus one,
     * and onClick increments it after moving.
     */
    private int count = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_on_boarding);

        adapter = new OnBoardViewPager(getSupportFragmentManager());
        count = 0;

        binding.vpOnboarding.setAdapter(adapter);
        // The indicator is tied to the pager after the adapter is set, so it can read the page
        // count.
        binding.indicator.setViewPager(binding.vpOnboarding);
        binding.nextButton.setOnClickListener(this);

        AnalyticsManager.getInstance().sendAnalytics("OnBoarding_Activity", "openOnBoarding");

        binding.btnLetsDigin.setOnClickListener(view -> {
            // getBoolean defaults to true, so a missing flag counts as the first run. The flag is
            // cleared before navigating, so later launches go straight to the scanner.
            if (SharedPreferencesManager.getInstance().getBoolean(getString(R.string.is_first_run),true)){
                SharedPreferencesManager.getInstance().setBoolean(getString(R.string.is_first_run),false);
                startActivity(new Intent(OnBoardingActivity.this,PermissionActivity.class));
                finish();
            }else {
                IntentIntegrator intentIntegrator =new IntentIntegrator(OnBoardingActivity.this);
                intentIntegrator.initiateScan();
                finish();
            }
        });

        binding.skipButton.setOnClickListener(view -> {
            // Same rule as the start button, so skipping also completes onboarding.
            if (SharedPreferencesManager.getInstance().getBoolean(getString(R.string.is_first_run),true)){
                SharedPreferencesManager.getInstance().setBoolean(getString(R.string.is_first_run),false);
                startActivity(new Intent(OnBoardingActivity.this,PermissionActivity.class));
                finish();
            }else {
            IntentIntegrator intentIntegrator =new IntentIntegrator(OnBoardingActivity.this);
            intentIntegrator.initiateScan();
            finish();
            }
        });

        binding.vpOnboarding.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // `i` is the position of the leftmost visible page. After a swipe settles on page
                // 1 the last call has i = 1, so count becomes 2 and the next tap goes to page 2.
                count = i+1;
                // Controls switch only when position 2 is reached. While dragging back from page
                // 2, `i` is already 1, so skip and next reappear at once.
                if (i == 2){
                    binding.indicator.setVisibility(View.INVISIBLE);
                    binding.skipButton.setVisibility(View.INVISIBLE);
                    binding.nextButton.setVisibility(View.INVISIBLE);
                    binding.btnLetsDigin.setVisibility(View.VISIBLE);
                }else {
                    binding.indicator.setVisibility(View.VISIBLE);
                    binding.skipButton.setVisibility(View.VISIBLE);
                    binding.nextButton.setVisibility(View.VISIBLE);
                    binding.btnLetsDigin.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    public void onClick(View view) {

        // Only the next button is registered with this listener in onCreate.
        switch (view.getId()){
            case R.id.next_button:
                // Values of count above 2 match no case, so extra taps do nothing.
                switch (count){
                    case 0:
                        binding.vpOnboarding.setCurrentItem(count, true);
                        count++;
                        break;
                    case 1:
                        binding.vpOnboarding.setCurrentItem(count, true);
                        count++;
                        break;
                    case 2:
                        // Moving to position 2 also hides the navigation controls and shows the
                        // start button, the same as onPageScrolled does for that page.
                        binding.vpOnboarding.setCurrentItem(count, true);
                        count++;
                        binding.indicator.setVisibility(View.INVISIBLE);
                        binding.skipButton.setVisibility(View.INVISIBLE);
                        binding.nextButton.setVisibility(View.INVISIBLE);
                        binding.btnLetsDigin.setVisibility(View.VISIBLE);
                        break;
                }
                break;
        }

    }
}
