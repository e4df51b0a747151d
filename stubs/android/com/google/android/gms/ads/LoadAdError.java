/* Stand-in for the AdMob SDK, which is not served here: only the members the app calls. */
package com.google.android.gms.ads;

/**
 * The app reads nothing of it: a load failed because there is no ad network here.
 */
public class LoadAdError {
}
