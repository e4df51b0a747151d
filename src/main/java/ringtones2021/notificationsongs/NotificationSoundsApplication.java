/*
 * Sets up process-wide state when the Android process starts: it keeps the application instance in
 * a static field for getContext, a default Config, and static ad objects and counters that any
 * screen can read. The framework calls the constructor first, so the instance exists before
 * onCreate runs. onCreate then starts the AdMob, Audience Network and OneSignal SDKs, and only
 * after that builds the AdMob interstitials and banners. The Facebook ad fields are only declared
 * in this class.
 */
package ringtones2021.notificationsongs;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.onesignal.OneSignal;

import org.json.JSONObject;

import ringtones2021.notificationsongs.model.Config;
import ringtones2021.notificationsongs.utils.AppNotificationHandler;

public class NotificationSoundsApplication extends MultiDexApplication {

    /**
     * Assigned in the constructor rather than in onCreate, so getContext returns non-null as soon
     * as the framework creates the Application; before that it is null.
     */
    private static NotificationSoundsApplication appInstance;
    //Backend Config
    public static Config config = new Config();
    //Admob ADS
    public static InterstitialAd interstitialSoundListAdmob;
    public static InterstitialAd interstitialSoundPlayerAdmob;
    public static InterstitialAd interstitialSplashAdmob;
    public static InterstitialAd interstitialExitAdmob;
    public static AdView bannerSoundListAdmob;
    public static AdView bannerSoundPlayerAdmob;
    //Facebook ADS
    public static com.facebook.ads.InterstitialAd interstitialSoundListFacebook;
    public static com.facebook.ads.InterstitialAd interstitialSoundPlayerFacebook;
    public static com.facebook.ads.AdView bannerSoundListFacebook;
    public static com.facebook.ads.AdView bannerSoundPlayerFacebook;
    public static com.facebook.ads.InterstitialAd interstitialSplashFacebook;
    public static com.facebook.ads.InterstitialAd interstitialExitFacebook;
    //Transitions
    public static int soundListToSoundPlayerTransitions = 0;
    public static int soundPlayerToSoundListTransitions = 0;

    /**
     * Returns the Application itself, which lives as long as the process, so holding it does not
     * keep any activity alive.
     */
    public static Context getContext() {
        return appInstance;
    }

    public NotificationSoundsApplication() {
        appInstance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Log.i("Ringtones", "ATTENTION!!!!!!! THE APP IS STARTING!!");

        //Initialize SDKs like admob, onesignal, etc...
        initializeSDKs(this);

        //Initialize interstitial and banner ads for admob
        initializeAdmobAds();

    }

    /**
     * Called from onCreate before initializeAdmobAds, so the ads SDK is started before any ad
     * object is built.
     */
    private void initializeSDKs(Application application) {
        MobileAds.initialize(this);
        AudienceNetworkAds.initialize(this);
        initializeOneSignal(application);
    }

    /**
     * All four interstitials use the same interstitial unit id resource and both banners use the
     * banner resource. SMART_BANNER lets the banner width follow the screen. The ads are created
     * here but not loaded.
     */
    private void initializeAdmobAds() {
        interstitialSoundListAdmob = new InterstitialAd(this);
        interstitialSoundListAdmob.setAdUnitId(getContext().getString(R.string.admob_interstitial));

        interstitialSoundPlayerAdmob = new InterstitialAd(this);
        interstitialSoundPlayerAdmob.setAdUnitId(getContext().getString(R.string.admob_interstitial));

        interstitialSplashAdmob = new InterstitialAd(this);
        interstitialSplashAdmob.setAdUnitId(getContext().getString(R.string.admob_interstitial));

        interstitialExitAdmob = new InterstitialAd(this);
        interstitialExitAdmob.setAdUnitId(getContext().getString(R.string.admob_interstitial));

        bannerSoundListAdmob = new AdView(getContext());
        bannerSoundListAdmob.setAdSize(AdSize.SMART_BANNER);
        bannerSoundListAdmob.setAdUnitId(getString(R.string.admob_banner));

        bannerSoundPlayerAdmob = new AdView(getContext());
        bannerSoundPlayerAdmob.setAdSize(AdSize.SMART_BANNER);
        bannerSoundPlayerAdmob.setAdUnitId(getString(R.string.admob_banner));
    }

    private void initializeOneSignal(Application application) {

        // Init with the open handler must finish before getTags, because the tag query below goes
        // through the same OneSignal instance.
        OneSignal.startInit(application)
                .setNotificationOpenedHandler(new AppNotificationHandler(application))
                .init();

        //Checking if any tags exist.
        OneSignal.getTags(new OneSignal.GetTagsHandler() {
            @Override
            public void tagsAvailable(JSONObject tags) {

                //If none exist we create the broadcast tag.
                if (tags == null || tags.length() == 0) {

                    OneSignal.sendTag("broadcast", "yes");
                }
            }
        });
    }


}
