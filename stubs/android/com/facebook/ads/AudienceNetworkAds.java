/*
 * Stand-in for Audience Network, which is not served here: only the members the app calls. There
 * is no ad network here, so every load reports onError to its listener, posted on the main looper
 * as the SDK does; only a test's own call to AudienceNetworkAds.fillForTests(true) makes loads
 * succeed.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AudienceNetworkAds {

    static boolean fill = false;

    public static void initialize(Context context) {
    }

    /**
     * For tests only: true makes every later load report loaded, and show report displayed then
     * dismissed; false (the default) makes loads fail again.
     */
    public static void fillForTests(boolean fill) {
        AudienceNetworkAds.fill = fill;
    }

    static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    static void report(Ad ad, AdListener adListener) {
        if (adListener == null) {
            return;
        }
        if (fill) {
            adListener.onAdLoaded(ad);
        } else {
            adListener.onError(ad, new AdError("No fill: there is no ad network here"));
        }
    }
}
