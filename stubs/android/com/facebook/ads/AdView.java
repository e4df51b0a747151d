/*
 * Stand-in for Audience Network, which is not served here: only the members the app calls. There
 * is no ad network here, so every load reports onError to its listener, posted on the main looper
 * as the SDK does; only a test's own call to AudienceNetworkAds.fillForTests(true) makes loads
 * succeed.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * A real View, so the app can add it to a layout: a banner's place, 50dp high, that shows nothing.
 */
public class AdView extends View implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), Math.round(50 * getResources().getDisplayMetrics().density));
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    public void loadAd(AdViewLoadConfig config) {
        AudienceNetworkAds.post(() -> AudienceNetworkAds.report(this, config.adListener));
    }

    public class AdViewLoadConfigBuilder {
        private AdListener adListener;

        public AdViewLoadConfigBuilder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public AdViewLoadConfig build() {
            return new AdViewLoadConfig(adListener);
        }
    }

    public static class AdViewLoadConfig {
        private final AdListener adListener;

        AdViewLoadConfig(AdListener adListener) {
            this.adListener = adListener;
        }
    }
}
