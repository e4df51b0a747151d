/* Stand-in for Audience Network, which is not served here: only the members the app calls. */
package com.facebook.ads;

public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);
}
