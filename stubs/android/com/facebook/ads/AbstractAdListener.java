/* Stand-in for Audience Network, which is not served here: only the members the app calls. */
package com.facebook.ads;

public abstract class AbstractAdListener implements InterstitialAdListener {

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }
}
