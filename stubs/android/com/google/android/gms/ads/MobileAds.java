/*
 * Stand-in for the AdMob SDK, which is not served here: only the members the app calls. There is
 * no ad network here, so every load reports failure to its listener, posted on the main looper as
 * the SDK does; only a test's own call to MobileAds.fillForTests(true) makes loads succeed.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {

    static boolean fill = false;

    public static void initialize(Context context) {
    }

    /**
     * For tests only: true makes every later load report loaded, and show report opened then
     * closed; false (the default) makes loads fail again.
     */
    public static void fillForTests(boolean fill) {
        MobileAds.fill = fill;
    }

    static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    static void report(AdListener adListener) {
        if (adListener == null) {
            return;
        }
        if (fill) {
            adListener.onAdLoaded();
        } else {
            adListener.onAdFailedToLoad(new LoadAdError());
        }
    }
}
