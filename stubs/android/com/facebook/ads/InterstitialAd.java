/*
 * Stand-in for Audience Network, which is not served here: only the members the app calls. There
 * is no ad network here, so every load reports onError to its listener, posted on the main looper
 * as the SDK does; only a test's own call to AudienceNetworkAds.fillForTests(true) makes loads
 * succeed.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    private InterstitialAdListener adListener;
    private boolean loaded = false;

    public InterstitialAd(Context context, String placementId) {
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        adListener = config.adListener;
        AudienceNetworkAds.post(() -> {
            loaded = AudienceNetworkAds.fill;
            AudienceNetworkAds.report(this, adListener);
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        AudienceNetworkAds.post(() -> {
            if (adListener != null) {
                adListener.onInterstitialDisplayed(this);
                adListener.onInterstitialDismissed(this);
            }
        });
        return true;
    }

    public class InterstitialAdLoadConfigBuilder {
        private InterstitialAdListener adListener;

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(adListener);
        }
    }

    public static class InterstitialLoadAdConfig {
        private final InterstitialAdListener adListener;

        InterstitialLoadAdConfig(InterstitialAdListener adListener) {
            this.adListener = adListener;
        }
    }
}
