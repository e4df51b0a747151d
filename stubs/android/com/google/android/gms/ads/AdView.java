/*
 * Stand-in for the AdMob SDK, which is not served here: only the members the app calls. There is
 * no ad network here, so every load reports failure to its listener, posted on the main looper as
 * the SDK does; only a test's own call to MobileAds.fillForTests(true) makes loads succeed.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * A real View, so the app can add it to a layout: a banner's place, 50dp high, that shows nothing.
 */
public class AdView extends View {

    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), Math.round(50 * getResources().getDisplayMetrics().density));
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        MobileAds.post(() -> MobileAds.report(adListener));
    }
}
