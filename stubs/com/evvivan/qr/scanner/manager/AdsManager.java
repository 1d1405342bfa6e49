// Stand-in for the ad network, which is not part of this build: it loads and shows no ads.
package com.evvivan.qr.scanner.manager;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

public class AdsManager {

    public enum NativeAdType { BANNER_TYPE, REGULAR_TYPE }

    private static final AdsManager INSTANCE = new AdsManager();

    public static AdsManager getInstance() {
        return INSTANCE;
    }

    /** The ad slot stays empty. */
    public void loadNativeAppInstall(Context context, FrameLayout adContainer, NativeAdType type) {
    }

    public void showInterstitialAd() {
    }

    public void showBanner(AdView adView) {
    }
}
