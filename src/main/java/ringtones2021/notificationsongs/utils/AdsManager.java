/*
 * Routes the app's ad requests for the splash, sound list, sound player and exit screens to either
 * the AdMob or the Facebook Audience Network SDK, choosing by the provider string in the
 * application config on each call. Each public method is a two-way switch over private provider
 * variants that act on ad objects held as static fields of NotificationSoundsApplication. For
 * Facebook interstitials, a listener must be stored by the matching set method before the load
 * method reads it. A failed load switches once to the other provider, and a show call uses the
 * other provider's ad when only that one is loaded.
 */
package ringtones2021.notificationsongs.utils;

import android.util.Log;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import ringtones2021.notificationsongs.NotificationSoundsApplication;
import ringtones2021.notificationsongs.presentation.soundlist.ISoundListPresenter;
import ringtones2021.notificationsongs.presentation.soundlist.ISoundListView;
import ringtones2021.notificationsongs.presentation.soundplayer.ISoundPlayerView;
import ringtones2021.notificationsongs.presentation.splash.ISplashPresenter;
import ringtones2021.notificationsongs.presentation.splash.SplashActivity;

/**
 * Every member is static, so the four Facebook listener fields and the ad objects they act on are
 * shared by every screen that calls in; a later set call replaces the listener an earlier screen
 * stored.
 */
public class AdsManager {

    /**
     * Matched with equals against config.getAdProvider(). Any other value selects the Facebook
     * branch in the public switches, and the fallback checks below use the same comparison to
     * decide which way a retry may go.
     */
    private final static String admob = "admob";

    /**
     * Written by setInterstitialSplashListenerFacebook and read when
     * loadInterstitialSplashFacebook builds its load config; until a set call runs, the load
     * passes the initial null.
     */
    private static InterstitialAdListener interstitialSplashListenerFacebook;
    /**
     * Must run before loadInterstitialSplash: the AdMob path attaches the listener to the ad
     * object directly, while the Facebook path only stores it for the later load call to pick up.
     */
    public static void setInterstitialSplashListener(ISplashPresenter presenter){
        if (NotificationSoundsApplication.config.getAdProvider().equals(admob)) {
            setInterstitialSplashListenerAdmob(presenter);
        } else {
            setInterstitialSplashListenerFacebook(presenter);
        }
    }

    /**
     * There is no public show method for the splash ad: both splash listeners show it from their
     * loaded callback, so a load is all the splash screen requests.
     */
    public static void loadInterstitialSplash(){
        if (NotificationSoundsApplication.config.getAdProvider().equals(admob)) {
            loadInterstitialSplashAdmob();
        } else {
            loadInterstitialSplashFacebook();
        }
    }

    /**
     * Banners need no separate set step, because each provider variant builds its listener inside
     * the load call and binds it to the view passed here.
     */
    public static void loadBannerSoundList(ISoundListView view){
        if (NotificationSoundsApplication.config.getAdProvider().equals(admob)) {
            loadBannerSoundListAdmob(view);
        } else {
            loadBannerSoundListFacebook(view);
        }
    }


    /**
     * Read by loadInterstitialSoundListFacebook at load time, so setInterstitialSoundListListener
     * must have run for the Facebook path to reach the presenter.
     */
    private static InterstitialAdListener interstitialSoundListListenerFacebook;
    /**
     * Both provider listeners call presenter.chageToActivitySoundPLayer when the ad is closed or
     * dismissed, so after a successful show the navigation is left to the listener.
     */
    public static void setInterstitialSoundListListener(ISoundListPresenter presenter){
        if (NotificationSoundsApplication.config.getAdProvider().equals(admob)) {
            setInterstitialSoundListListenerAdmob(presenter);
        } else {
            setInterstitialSoundListListenerFacebook(presenter);
        }
    }

    public static void loadInterstitialSoundList(){
        if (NotificationSoundsApplication.config.getAdProvider().equals(admob)) {
            loadInterstitialSoundListAdmob();
        } else {
            loadInterstitialSoundListFacebook();
        }
    }

    /**
     * Reports only the configured provider's ad, while the show method below also accepts the
     * other provider's loaded ad; with config "admob", AdMob unloaded and Facebook loaded, this
     * returns false but showInterstitialSoundList returns true.
     */
    public static boolean isInterstitialSoundListLoaded(){
        if (NotificationSoundsApplication.config.getAdProvider().equals(admob)) {
            return isInterstitialSoundListLoadedAdmob();
        } else {
            return isInterstitialSoundListLoadedFacebook();
        }
    }

    /**
     * Returns true when an ad was shown, from the configured provider first and otherwise from the
     * other one; false means neither was loaded, so no close or dismiss callback follows from this
     * call.
     */
    public static boolean showInterstitialSoundList()
    {
        if (NotificationSoundsApplication.config.getAdProvider().equals(admob)) {
            return showInterstitialSoundListAdmob();
        } else {
            return showInterstitialSoundListFacebook();
        }
    }

    /**
     * Both variants call view.getExit() when the banner arrives and skip attaching it when that
     * returns true.
     */
    public static void loadBannerSoundPlayer(ISoundPlayerView view){
        if (NotificationSoundsApplication.config.getAdProvider().equals(admob)) {
            loadBannerSoundPlayerAdmob(view);
        } else {
            loadBannerSoundPlayerFacebook(view);
        }
    }

    /**
     * Read by loadInterstitialSoundPlayerFacebook at load time, like the other Facebook listener
     * fields.
     */
    private static InterstitialAdListener interstitialSoundPlayerListenerFacebook;
    /**
     * Takes no presenter: the sound player listeners only request the next ad after a close and
     * never navigate.
     */
    public static void setInterstitialSoundPlayerListener(){
        if (NotificationSoundsApplication.config.getAdProvider().equals(admob)) {
            setInterstitialSoundPlayerListenerAdmob();
        } else {
            setInterstitialSoundPlayerListenerFacebook();
        }
    }

    public static void loadInterstitialSoundPlayer(){
        if (NotificationSoundsApplication.config.getAdProvider().equals(admob)) {
            loadInterstitialSoundPlayerAdmob();
        } else {
            loadInterstitialSoundPlayerFacebook();
        }
    }

    public static boolean isInterstitialSoundPlayerLoaded(){
        if (NotificationSoundsApplication.config.getAdProvider().equals(admob)) {
            return isInterstitialSoundPlayerLoadedAdmob();
        } else {
            return isInterstitialSoundPlayerLoadedFacebook();
        }
    }

    /**
     * Same contract as showInterstitialSoundList: true when either provider's ad was shown, false
     * when neither was loaded.
     */
    public static boolean showInterstitialSoundPlayer(){
        if (NotificationSoundsApplication.config.getAdProvider().equals(admob)) {
            return showInterstitialSoundPlayerAdmob();
        } else {
            return showInterstitialSoundPlayerFacebook();
        }
    }

    /**
     * Read by loadInterstitialExitFacebook at load time, so the presenter set here is the one
     * whose delayedExit runs after a Facebook exit ad.
     */
    private static InterstitialAdListener interstitialExitListenerFacebook;
    /**
     * This listener calls presenter.delayedExit after the ad is closed. It never requests another
     * exit ad.
     */
    public static void setInterstitialExitListener(ISoundListPresenter presenter){
        if (NotificationSoundsApplication.config.getAdProvider().equals(admob)) {
            setInterstitialExitListenerAdmob(presenter);
        } else {
            setInterstitialExitListenerFacebook(presenter);
        }
    }

    public static void loadInterstitialExit(){
        if (NotificationSoundsApplication.config.getAdProvider().equals(admob)) {
            loadInterstitialExitAdmob();
        } else {
            loadInterstitialExitFacebook();
        }
    }

    /**
     * Like the other loaded checks, only the configured provider is asked, even though
     * showInterstitialExit may still show the other provider's ad.
     */
    public static boolean isInterstitialExitLoaded(){
        if (NotificationSoundsApplication.config.getAdProvider().equals(admob)) {
            return isInterstitialExitLoadedAdmob();
        } else {
            return isInterstitialExitLoadedFacebook();
        }
    }

    public static boolean showInterstitialExit(){
        if (NotificationSoundsApplication.config.getAdProvider().equals(admob)) {
            return showInterstitialExitAdmob();
        } else {
            return showInterstitialExitFacebook();
        }
    }

    /**
     * Sends a fresh default AdRequest; the result arrives through whatever listener was last set
     * on interstitialSplashAdmob.
     */
    private static void loadInterstitialSplashAdmob(){
        NotificationSoundsApplication.interstitialSplashAdmob.loadAd(
                new AdRequest.Builder().build());
    }
    /**
     * Replaces any earlier listener on the AdMob splash ad; the Facebook fallback path calls this
     * again right before loading, so the presenter captured here is the current one.
     */
    private static void setInterstitialSplashListenerAdmob(ISplashPresenter presenter){
        NotificationSoundsApplication.interstitialSplashAdmob.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.i("RingtonesApplication", "onAdLoaded InterstitialSplashAdmob");
                // if the activity is finished then don't show the ad.
                if(!SplashActivity.activityFinished) {
                    // exitAfterTimeout is cleared on each path in this listener that leads to
                    // startSoundListActivity, here before the show, whose close leads there
                    // through onAdClosed.
                    SplashActivity.exitAfterTimeout = false;
                    showInterstitialSplashAdmob();
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                super.onAdFailedToLoad(error);
                Log.i("RingtonesApplication", "onAdFailedToLoad InterstitialSplashAdmob");
                // if the config file specifies admob, fall back to facebook ads.
                if (NotificationSoundsApplication.config.getAdProvider().equals(admob))
                {
                    // Trace with config "admob": AdMob fails, so the Facebook listener is stored
                    // and Facebook loads; if that also fails, its onError sees "admob" and goes to
                    // the sound list instead of retrying AdMob, so the chain stops after two
                    // providers.
                    setInterstitialSplashListenerFacebook(presenter);
                    loadInterstitialSplashFacebook();
                }
                else
                {
                    // With a config other than "admob", this listener is reached through
                    // Facebook's onError fallback, so no provider is left and the splash moves on
                    // at once.
                    SplashActivity.exitAfterTimeout = false; // the ad failed to load, so let's do the action now.
                    presenter.startSoundListActivity();
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // if the activity is finished then don't do the action.
                if(!SplashActivity.activityFinished) {
                    SplashActivity.exitAfterTimeout = false;
                    // The activityFinished check keeps a close that arrives after the splash has
                    // finished from starting the sound list again.
                    presenter.startSoundListActivity();
                }
            }
        });
    }
    /**
     * Does nothing when the ad object is null or not loaded, so a load callback racing a missing
     * ad is harmless.
     */
    private static void showInterstitialSplashAdmob(){
        if (NotificationSoundsApplication.interstitialSplashAdmob != null &&
                NotificationSoundsApplication.interstitialSplashAdmob.isLoaded()) {
            Log.i("RingtonesApplication", "show InterstitialSplashAdmob");
            NotificationSoundsApplication.interstitialSplashAdmob.show();
        }
    }

    /**
     * Builds the request, sets the listener, then loads, so the listener is in place before any
     * result arrives; each call installs a new listener bound to this view.
     */
    private static void loadBannerSoundListAdmob(ISoundListView view){
        AdRequest adRequest = new AdRequest.Builder().build();
        NotificationSoundsApplication.bannerSoundListAdmob.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                try {
                    Log.i("RingtonesApplication", "onAdLoaded BannerSoundListAdmob");
                    // Any exception from getBannerLayout or addView is caught and dropped, for
                    // example when the banner view already has a parent, so the callback ends
                    // quietly.
                    view.getBannerLayout().addView(NotificationSoundsApplication.bannerSoundListAdmob);
                } catch (Exception e) {}
            }
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                super.onAdFailedToLoad(error);
                // Banner fallback follows the same one-hop rule as the interstitials: AdMob errors
                // retry on Facebook only under an AdMob config, and Facebook errors retry on AdMob
                // only under any other config, so two failures stop without further requests.
                Log.i("RingtonesApplication", "onAdFailedToLoad BannerSoundListAdmob");
                // if the config file specifies admob, fall back to facebook ads.
                if (NotificationSoundsApplication.config.getAdProvider().equals(admob))
                    loadBannerSoundListFacebook(view);
            }
        });
        NotificationSoundsApplication.bannerSoundListAdmob.loadAd(adRequest);
    }

    /**
     * Null-safe check shared by both sound list show methods; the SDK's isLoaded decides the rest.
     */
    private static boolean isInterstitialSoundListLoadedAdmob(){
        return NotificationSoundsApplication.interstitialSoundListAdmob != null &&
                NotificationSoundsApplication.interstitialSoundListAdmob.isLoaded();
    }
    /**
     * Handles only failure, open and close; a load success needs no action because showing is left
     * to showInterstitialSoundList.
     */
    private static void setInterstitialSoundListListenerAdmob(ISoundListPresenter presenter){
        NotificationSoundsApplication.interstitialSoundListAdmob.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                super.onAdFailedToLoad(error);
                Log.i("RingtonesApplication", "onAdFailedToLoad InterstitialSoundListAdmob");
                // if the config file specifies admob, fall back to facebook ads.
                if (NotificationSoundsApplication.config.getAdProvider().equals(admob)) {
                    setInterstitialSoundListListenerFacebook(presenter);
                    loadInterstitialSoundListFacebook();
                }
            }
            @Override
            public void onAdOpened(){
                // Reloading when the ad opens, while it is still on screen, lets the next one
                // arrive before the following show; the reload goes through the public switch, so
                // it targets the configured provider even when AdMob was only the fallback.
                super.onAdOpened();
                // load the next ad as soon as this one is opened.
                loadInterstitialSoundList();
            }
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Log.i("RingtonesApplication", "onAdClosed InterstitialSoundListAdmob");

                // let's change to the sound player activity.
                presenter.chageToActivitySoundPLayer();
            }
        });
    }
    private static void loadInterstitialSoundListAdmob(){
        NotificationSoundsApplication.interstitialSoundListAdmob.loadAd(
                new AdRequest.Builder().build());
    }
    /**
     * Trace: AdMob not loaded, Facebook loaded, so showInterstitialSoundListFacebook runs, finds
     * its ad loaded and returns true; each show method calls the other only after checking that
     * side is loaded, so they do not bounce back and forth.
     */
    private static boolean showInterstitialSoundListAdmob() {
        // returns whether an ad was shown.
        if (isInterstitialSoundListLoadedAdmob()) {
            Log.i("RingtonesApplication", "show InterstitialSoundListAdmob");
            NotificationSoundsApplication.interstitialSoundListAdmob.show();
            return true;
        } else {
            // fall back to the facebook ad if it is loaded.
            if (isInterstitialSoundListLoadedFacebook()) {
                return showInterstitialSoundListFacebook();
            } else {
                Log.i("RingtonesApplication", "The interstitial InterstitialSoundListAdmob nor Facebook wasn't loaded yet.");
                return false;
            }
        }
    }



    /**
     * Same order and fallback as the sound list banner, with an extra getExit check before the
     * banner is attached.
     */
    private static void loadBannerSoundPlayerAdmob(ISoundPlayerView view){
        AdRequest adRequest = new AdRequest.Builder().build();
        NotificationSoundsApplication.bannerSoundPlayerAdmob.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // A true getExit leaves the loaded banner unattached; otherwise attaching follows
                // the same catch-and-drop handling as the sound list banner.
                if (!view.getExit())
                {
                    try{
                        Log.i("RingtonesApplication", "onAdLoaded BannerSoundPlayerAdmob");
                        view.getBannerLayout().addView(NotificationSoundsApplication.bannerSoundPlayerAdmob);
                    } catch (Exception e) {}
                }
            }
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                super.onAdFailedToLoad(error);
                Log.i("RingtonesApplication", "onAdFailedToLoad BannerSoundPlayerAdmob");
                // if the config file specifies admob, fall back to facebook ads.
                if (NotificationSoundsApplication.config.getAdProvider().equals(admob))
                    loadBannerSoundPlayerFacebook(view);
            }
        });
        NotificationSoundsApplication.bannerSoundPlayerAdmob.loadAd(adRequest);

    }

    /**
     * Each close requests the next sound player ad through the public switch, so the ad is
     * replaced without the screen asking again; nothing here handles a load success.
     */
    private static void setInterstitialSoundPlayerListenerAdmob(){
        NotificationSoundsApplication.interstitialSoundPlayerAdmob.setAdListener(new AdListener(){
            @Override
            public void onAdClosed(){
                super.onAdClosed();
                Log.i("RingtonesApplication", "onAdClosed InterstitialSoundPlayerAdmob");
                loadInterstitialSoundPlayer();
            }
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                super.onAdFailedToLoad(error);
                Log.i("RingtonesApplication", "onAdFailedToLoad InterstitialSoundPlayerAdmob");
                // if the config file specifies admob, fall back to facebook ads.
                if (NotificationSoundsApplication.config.getAdProvider().equals(admob)) {
                    setInterstitialSoundPlayerListenerFacebook();
                    loadInterstitialSoundPlayerFacebook();
                }
            }
        });
    }
    private static void loadInterstitialSoundPlayerAdmob(){
        NotificationSoundsApplication.interstitialSoundPlayerAdmob.loadAd(
                new AdRequest.Builder().build());
    }
    private static boolean isInterstitialSoundPlayerLoadedAdmob(){
        return NotificationSoundsApplication.interstitialSoundPlayerAdmob != null &&
                NotificationSoundsApplication.interstitialSoundPlayerAdmob.isLoaded();
    }
    /**
     * Same fallback shape as showInterstitialSoundListAdmob: the configured AdMob ad first, then a
     * loaded Facebook ad, otherwise false.
     */
    private static boolean showInterstitialSoundPlayerAdmob(){
        if (isInterstitialSoundPlayerLoadedAdmob()) {
            Log.i("RingtonesApplication", "Show InterstitialSoundPlayerAdmob");
            NotificationSoundsApplication.interstitialSoundPlayerAdmob.show();
            return true;
        } else {

            // fall back to the facebook ad if it is loaded.
            if (isInterstitialSoundPlayerLoadedFacebook()) {
                return showInterstitialSoundPlayerFacebook();
            } else {
                Log.i("RingtonesApplication", "The interstitialSoundPlayerAdmob nor Facebook wasn't loaded yet!");
                return false;
            }
        }
    }


    private static boolean isInterstitialExitLoadedAdmob(){
        return NotificationSoundsApplication.interstitialExitAdmob != null &&
                NotificationSoundsApplication.interstitialExitAdmob.isLoaded();
    }
    /**
     * The presenter captured here is also the one used when this listener is installed as the
     * fallback from the Facebook exit listener's onError.
     */
    private static void setInterstitialExitListenerAdmob(ISoundListPresenter presenter){
        NotificationSoundsApplication.interstitialExitAdmob.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                super.onAdFailedToLoad(error);
                Log.i("RingtonesApplication", "onAdFailedToLoad InterstitialExitAdmob");
                // if the config file specifies admob, fall back to facebook ads.
                if (NotificationSoundsApplication.config.getAdProvider().equals(admob)) {
                    setInterstitialExitListenerFacebook(presenter);
                    loadInterstitialExitFacebook();
                }
            }
            @Override
            public void onAdClosed() {
                Log.i("RingtonesApplication", "onAdClosed InterstitialExitAdmob");
                super.onAdClosed();
                // After the close, presenter.delayedExit runs. A second exit ad requires another
                // loadInterstitialExit call.
                presenter.delayedExit();
            }
        });
    }
    private static void loadInterstitialExitAdmob(){
        NotificationSoundsApplication.interstitialExitAdmob.loadAd(
                new AdRequest.Builder().build());
    }
    /**
     * Same shape as the other AdMob show methods; a false return means no ad was shown and
     * delayedExit will not be called by this class.
     */
    private static boolean showInterstitialExitAdmob(){
        // returns whether an ad was shown.
        if (isInterstitialExitLoadedAdmob()) {
            Log.i("RingtonesApplication", "Show InterstitialExitAdmob");
            NotificationSoundsApplication.interstitialExitAdmob.show();
            return true;
        } else {
            // fall back to the facebook ad if it is loaded.
            if (isInterstitialExitLoadedFacebook()) {
                return showInterstitialExitFacebook();
            } else {
                Log.i("RingtonesApplication", "The InterstitialExitAdmob nor Facebook wasn't loaded yet.");
                return false;
            }
        }
    }

    /**
     * Only builds and stores the listener; nothing loads until loadInterstitialSplashFacebook,
     * which reads the field at call time, so calling load first would pass the previous or null
     * listener.
     */
    private static void setInterstitialSplashListenerFacebook(ISplashPresenter presenter){
        interstitialSplashListenerFacebook = new AbstractAdListener(){
            @Override
            public void onError(Ad ad, AdError error) {
                Log.i("RingtonesApplication", "onError InterstitialSplashFacebook: " + error.getErrorMessage());

                // if the config file doesn't specify admob, fall back to admob ads.
                if (!NotificationSoundsApplication.config.getAdProvider().equals(admob)) {
                    // Mirror of the AdMob rule: a Facebook failure retries on AdMob only when
                    // Facebook was the configured choice, and setting the AdMob listener before
                    // loading keeps the presenter in place.
                    setInterstitialSplashListenerAdmob(presenter);
                    loadInterstitialSplashAdmob();
                } else {
                    // Config says AdMob, so Facebook was already the fallback and the splash
                    // proceeds without an ad.
                    SplashActivity.exitAfterTimeout = false; // the ad failed to load, so let's do the action now.
                    presenter.startSoundListActivity();
                }
            }
            @Override
            public void onAdLoaded(Ad ad){
                Log.i("RingtonesApplication", "onAdLoaded InterstitialSplashFacebook");
                // if the activity is finished then don't show the ad.
                if(!SplashActivity.activityFinished) {
                    SplashActivity.exitAfterTimeout = false;
                    // Shows straight from the load callback, same as the AdMob splash path.
                    showInterstitialSplashFacebook();
                }
            }
            @Override
            public void onInterstitialDismissed(Ad ad)
            {
                Log.i("RingtonesApplication", "onInterstitialDismissed InterstitialSplashFacebook");
                // if the activity is finished then don't do the action.
                if(!SplashActivity.activityFinished) {
                    SplashActivity.exitAfterTimeout = false;
                    presenter.startSoundListActivity();
                }
            }
        };

    }
    /**
     * buildLoadAdConfig attaches the stored listener to this one load, so the listener must be set
     * before this call.
     */
    private static void loadInterstitialSplashFacebook(){
        NotificationSoundsApplication.interstitialSplashFacebook.loadAd(
                NotificationSoundsApplication.interstitialSplashFacebook.buildLoadAdConfig()
                        .withAdListener(interstitialSplashListenerFacebook)
                        .build());
    }
    private static void showInterstitialSplashFacebook(){
        if (NotificationSoundsApplication.interstitialSplashFacebook != null &&
                NotificationSoundsApplication.interstitialSplashFacebook.isAdLoaded()) {
            Log.i("RingtonesApplication", "Show InterstitialSplashFacebook");
            NotificationSoundsApplication.interstitialSplashFacebook.show();
        }
    }

    /**
     * The banner listener is a local built per call, so unlike the Facebook interstitials the
     * banner needs no stored field or set step.
     */
    private static void loadBannerSoundListFacebook(ISoundListView view){
        AbstractAdListener bannerListener = new AbstractAdListener(){
            @Override
            public void onAdLoaded(Ad ad){
                super.onAdLoaded(ad);
                try {
                    Log.i("RingtonesApplication", "onAdLoaded BannerSoundListFacebook");
                    view.getBannerLayout().addView(NotificationSoundsApplication.bannerSoundListFacebook);
                } catch (Exception e) {}
            }
            @Override
            public void onError(Ad ad, AdError error) {
                super.onError(ad, error);
                Log.i("RingtonesApplication", "onError BannerSoundListFacebook: " + error.getErrorMessage());
                // if the config file doesn't specify admob, fall back to admob ads.
                if (!NotificationSoundsApplication.config.getAdProvider().equals(admob))
                    loadBannerSoundListAdmob(view);
            }
        };
        NotificationSoundsApplication.bannerSoundListFacebook.loadAd(
                NotificationSoundsApplication.bannerSoundListFacebook.buildLoadAdConfig()
                        .withAdListener(bannerListener)
                        .build());
    }

    /**
     * Stored only; loadInterstitialSoundListFacebook reads it when the next load starts.
     */
    private static void setInterstitialSoundListListenerFacebook(ISoundListPresenter presenter){
        interstitialSoundListListenerFacebook = new AbstractAdListener(){
            @Override
            public void onError(Ad ad, AdError error) {
                super.onError(ad, error);
                Log.i("RingtonesApplication", "onError InterstitialSoundListFacebook");
                // if the config file doesn't specify admob, fall back to admob ads.
                if (!NotificationSoundsApplication.config.getAdProvider().equals(admob)) {
                    setInterstitialSoundListListenerAdmob(presenter);
                    loadInterstitialSoundListAdmob();
                }
            }
            @Override
            public void onInterstitialDismissed(Ad ad){
                super.onInterstitialDismissed(ad);
                Log.i("RingtonesApplication", "onInterstitialDismissed InterstitialSoundListFacebook");
                // The reload comes before navigation and goes through the public switch, so the
                // next ad is requested from the configured provider, which may differ from the one
                // just dismissed.
                loadInterstitialSoundList();
                presenter.chageToActivitySoundPLayer();
            }
        };
    }
    private static void loadInterstitialSoundListFacebook(){
        NotificationSoundsApplication.interstitialSoundListFacebook.loadAd(
                NotificationSoundsApplication.interstitialSoundListFacebook.buildLoadAdConfig()
                        .withAdListener(interstitialSoundListListenerFacebook)
                        .build());
    }
    private static boolean isInterstitialSoundListLoadedFacebook(){
        return NotificationSoundsApplication.interstitialSoundListFacebook != null &&
                NotificationSoundsApplication.interstitialSoundListFacebook.isAdLoaded();
    }
    /**
     * Mirror of showInterstitialSoundListAdmob with the provider order reversed: Facebook first,
     * then a loaded AdMob ad, otherwise false.
     */
    private static boolean showInterstitialSoundListFacebook(){
        if (isInterstitialSoundListLoadedFacebook()) {
            Log.i("RingtonesApplication", "show InterstitialSoundListFacebook");
            NotificationSoundsApplication.interstitialSoundListFacebook.show();
            return true;
        } else {
            // fall back to the admob ad if it is loaded.
            if (isInterstitialSoundListLoadedAdmob()) {
                return showInterstitialSoundListAdmob();
            } else {
                Log.i("RingtonesApplication", "The InterstitialSoundListFacebook nor Admob wasn't loaded yet.");
                return false;
            }
        }
    }

    /**
     * Listener is local to this call and bound to this view, with the same getExit check as the
     * AdMob sound player banner.
     */
    private static void loadBannerSoundPlayerFacebook(ISoundPlayerView view){
        AbstractAdListener bannerListener = new AbstractAdListener(){
            @Override
            public void onAdLoaded(Ad ad){
                super.onAdLoaded(ad);
                Log.i("RingtonesApplication", "onAdLoaded BannerSoundPlayerFacebook");
                if (!view.getExit()) {
                    try {
                        // Exceptions from the attach are caught and ignored, as in the other
                        // banner callbacks.
                        view.getBannerLayout().addView(NotificationSoundsApplication.bannerSoundPlayerFacebook);
                    } catch (Exception e) {
                    }
                }
            }
            @Override
            public void onError(Ad ad, AdError error) {
                super.onError(ad, error);
                Log.i("RingtonesApplication", "onError BannerSoundPlayerFacebook");
                // if the config file doesn't specify admob, fall back to admob ads.
                if (!NotificationSoundsApplication.config.getAdProvider().equals(admob))
                    loadBannerSoundPlayerAdmob(view);
            }
        };
        NotificationSoundsApplication.bannerSoundPlayerFacebook.loadAd(
                NotificationSoundsApplication.bannerSoundPlayerFacebook.buildLoadAdConfig()
                        .withAdListener(bannerListener)
                        .build());
    }

    /**
     * Stored only; loadInterstitialSoundPlayerFacebook reads it at load time, and the fallback
     * from AdMob sets it right before loading.
     */
    private static void setInterstitialSoundPlayerListenerFacebook(){
        interstitialSoundPlayerListenerFacebook = new AbstractAdListener(){
            @Override
            public void onError(Ad ad, AdError error) {
                super.onError(ad, error);
                Log.i("RingtonesApplication", "onError InterstitialSoundPlayerFacebook");
                // if the config file doesn't specify admob, fall back to admob ads.
                if (!NotificationSoundsApplication.config.getAdProvider().equals(admob)) {
                    setInterstitialSoundPlayerListenerAdmob();
                    loadInterstitialSoundPlayerAdmob();
                }
            }

            @Override
            public void onInterstitialDismissed(Ad ad){
                super.onInterstitialDismissed(ad);
                Log.i("RingtonesApplication", "onInterstitialDismissed InterstitialSoundPlayerFacebook");
                // Reloads the next sound player ad from the configured provider after each
                // dismissal, matching the AdMob onAdClosed.
                loadInterstitialSoundPlayer();
            }
        };
    }
    private static void loadInterstitialSoundPlayerFacebook(){
        NotificationSoundsApplication.interstitialSoundPlayerFacebook.loadAd(
                NotificationSoundsApplication.interstitialSoundPlayerFacebook.buildLoadAdConfig()
                        .withAdListener(interstitialSoundPlayerListenerFacebook)
                        .build());
    }
    private static boolean isInterstitialSoundPlayerLoadedFacebook(){
        return NotificationSoundsApplication.interstitialSoundPlayerFacebook != null &&
                NotificationSoundsApplication.interstitialSoundPlayerFacebook.isAdLoaded();

    }
    /**
     * Facebook first, then a loaded AdMob ad; returns false only when neither is loaded.
     */
    private static boolean showInterstitialSoundPlayerFacebook(){
        if (isInterstitialSoundPlayerLoadedFacebook()) {
            Log.i("RingtonesApplication", "show InterstitialSoundPlayerFacebook");
            NotificationSoundsApplication.interstitialSoundPlayerFacebook.show();
            return true;
        } else {
            // fall back to the admob ad if it is loaded.
            if (isInterstitialSoundPlayerLoadedAdmob()) {
                return showInterstitialSoundPlayerAdmob();
            } else {
                Log.i("RingtonesApplication", "The InterstitialSoundPlayerFacebook nor Admob wasn't loaded yet.");
                return false;
            }
        }
    }

    /**
     * Stored only; loadInterstitialExitFacebook reads it at load time.
     */
    private static void setInterstitialExitListenerFacebook(ISoundListPresenter presenter){
        interstitialExitListenerFacebook = new AbstractAdListener(){
            @Override
            public void onError(Ad ad, AdError error) {
                super.onError(ad, error);
                Log.i("RingtonesApplication", "onError InterstitialExitFacebook");
                // if the config file doesn't specify admob, fall back to admob ads.
                if (!NotificationSoundsApplication.config.getAdProvider().equals(admob)) {
                    setInterstitialExitListenerAdmob(presenter);
                    loadInterstitialExitAdmob();
                }
            }
            @Override
            public void onInterstitialDismissed(Ad ad){
                super.onInterstitialDismissed(ad);
                Log.i("RingtonesApplication", "onInterstitialDismissed InterstitialExitFacebook");
                // Same close action as the AdMob exit listener, so the exit flow does not depend
                // on which provider served the ad.
                presenter.delayedExit();
            }
        };
    }
    private static void loadInterstitialExitFacebook(){
        NotificationSoundsApplication.interstitialExitFacebook.loadAd(
                NotificationSoundsApplication.interstitialExitFacebook.buildLoadAdConfig()
                        .withAdListener(interstitialExitListenerFacebook)
                        .build());
    }
    private static boolean isInterstitialExitLoadedFacebook(){
        return NotificationSoundsApplication.interstitialExitFacebook != null &&
                NotificationSoundsApplication.interstitialExitFacebook.isAdLoaded();
    }
    /**
     * Facebook first, then a loaded AdMob exit ad; true means an ad is on screen and delayedExit
     * will follow its close.
     */
    private static boolean showInterstitialExitFacebook(){
        if (isInterstitialExitLoadedFacebook()) {
            Log.i("RingtonesApplication", "show InterstitialExitFacebook");
            NotificationSoundsApplication.interstitialExitFacebook.show();
            return true;
        } else {
            // fall back to the admob ad if it is loaded.
            if (isInterstitialExitLoadedAdmob()) {
                return showInterstitialExitAdmob();
            } else {
                Log.i("RingtonesApplication", "The InterstitialExitFacebook nor Admob wasn't loaded yet.");
                return false;
            }
        }
    }

}
