/*
 * Stand-in for the AdMob SDK, which is not served here: only the members the app calls. There is
 * no ad network here, so every load reports failure to its listener, posted on the main looper as
 * the SDK does; only a test's own call to MobileAds.fillForTests(true) makes loads succeed.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener adListener;
    private boolean loaded = false;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        MobileAds.post(() -> {
            loaded = MobileAds.fill;
            MobileAds.report(adListener);
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        MobileAds.post(() -> {
            if (adListener != null) {
                adListener.onAdOpened();
                adListener.onAdClosed();
            }
        });
    }
}
