/*
 * Holds the splash logic behind the activity. It reads launch flags through the view, fetches
 * remote config asynchronously and builds the app-wide ad objects from it. It schedules the move
 * to the sound list by posting Handler messages 200 and 300 through the view. Both config
 * callbacks store a Config in the application's static field before any ad object is built. When
 * the cookies dialog is due, it is shown instead of scheduling the move, and its button schedules
 * the move later.
 */
package ringtones2021.notificationsongs.presentation.splash;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ringtones2021.notificationsongs.NotificationSoundsApplication;
import ringtones2021.notificationsongs.R;
import ringtones2021.notificationsongs.helper.retrofit.client.GetBackendConfigClient;
import ringtones2021.notificationsongs.model.Config;
import ringtones2021.notificationsongs.utils.AdsManager;

public class SplashPresenter implements ISplashPresenter{

    private ISplashView view;

    public SplashPresenter() {}

    @Override
    public void initialize(ISplashView view) {
        this.view = view;
    }

    @Override
    public boolean isOpenFromRateNotification() {
        return view.isOpenFromRate();
    }

    @Override
    public void exitApplication() {
        view.preferencesSetOpenFromRate(false);
        view.exitApp();
    }

    @Override
    public boolean networkConnection() {
        ConnectivityManager cm = view.getConnectivityManager();
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return ((networkInfo!=null) && networkInfo.isConnected());
    }

    @Override
    public void getBackendConfig() {
        // The app number comes from a string resource. The result arrives in a callback, so
        // onCreate returns before config is known.
        GetBackendConfigClient.getBackendConfigService().getConfig(NotificationSoundsApplication.getContext().getString(R.string.config_backend_app_number), new Callback<Config>() {
            @Override
            public void success(Config config, Response response) {
                Log.i("Ringtones", "Config successfully retrieved!");
                // Stored before the ad objects are built, since they read their ids from this
                // static config.
                NotificationSoundsApplication.config = config;
                initializeFacebookAds();
                // A link containing "http" is cut to the text after its first '=', e.g.
                // "http-x?id=a.b" becomes "a.b". Without an '=', indexOf gives -1 and substring(0)
                // keeps the whole link.
                if(config.getPromotedAppLink().contains("http"))
                    config.setPromotedAppLink(config.getPromotedAppLink().substring(config.getPromotedAppLink().indexOf("=")+1));
                if(isShowCookiesDialog()) {
                    showCookiesDialog();
                }else {
                    // Posts 200 with no delay, so the splash wait is skipped once config arrives.
                    changeOfActivity();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.e("Ringtones", "Error getting config. Error: " + error.getMessage());
                // A default Config takes the missing one's place, and its ad ids are filled from
                // string resources before the ad objects are built.
                NotificationSoundsApplication.config = new Config();
                initializeFacebookConfigValues();
                initializeFacebookAds();
                // On this path the splash interstitial load also starts here, ahead of message
                // 200.
                AdsManager.loadInterstitialSplash();
                if(isShowCookiesDialog()) {
                    showCookiesDialog();
                }else{
                    changeOfActivity();
                }
            }
        });
    }

    @Override
    public boolean isShowCookiesDialog() {
        return view.isFirstRun();
    }

    @Override
    public void showCookiesDialog() {
        AlertDialog cookieDialog = view.createCookiesDialog();
        // Any exception while showing the dialog is swallowed.
        try {
            view.showDialog(cookieDialog);
        }catch(Exception e){

        }
    }

    @Override
    public void delayedChangeOfActivity(int milisecondsToChange) {
        // Message 200 arrives after the given number of milliseconds.
        view.initializeHandler().sendEmptyMessageDelayed(200, milisecondsToChange);
    }

    private void changeOfActivity() {
        // Even with zero delay the message goes through the queue, so it is handled after the
        // current code returns, not inline.
        view.initializeHandler().sendEmptyMessageDelayed(200, 0);
    }

    @Override
    public void startSoundListActivity(){
        view.startActivity();
    }

    private void initializeFacebookAds(){
        // The sound list and sound player interstitials share the list ad id, and both banners
        // share the banner id.
        NotificationSoundsApplication.interstitialSplashFacebook = new InterstitialAd(NotificationSoundsApplication.getContext(), NotificationSoundsApplication.config.getSplashAdId());
        NotificationSoundsApplication.interstitialSoundListFacebook = new InterstitialAd(NotificationSoundsApplication.getContext(), NotificationSoundsApplication.config.getListAdId());
        NotificationSoundsApplication.interstitialSoundPlayerFacebook = new InterstitialAd(NotificationSoundsApplication.getContext(), NotificationSoundsApplication.config.getListAdId());
        NotificationSoundsApplication.interstitialExitFacebook = new InterstitialAd(NotificationSoundsApplication.getContext(), NotificationSoundsApplication.config.getExitAdId());
        NotificationSoundsApplication.bannerSoundListFacebook = new AdView(NotificationSoundsApplication.getContext(), NotificationSoundsApplication.config.getBannerAdId(), AdSize.BANNER_HEIGHT_50);
        NotificationSoundsApplication.bannerSoundPlayerFacebook = new AdView(NotificationSoundsApplication.getContext(), NotificationSoundsApplication.config.getBannerAdId(), AdSize.BANNER_HEIGHT_50);
    }

    /**
     * Only the four ad ids are filled; every other Config value keeps its default.
     */
    private void initializeFacebookConfigValues(){
        NotificationSoundsApplication.config.setSplashAdId(NotificationSoundsApplication.getContext().getString(R.string.facebook_interstitial_splash));
        NotificationSoundsApplication.config.setListAdId(NotificationSoundsApplication.getContext().getString(R.string.facebook_interstitial_list));
        NotificationSoundsApplication.config.setExitAdId(NotificationSoundsApplication.getContext().getString(R.string.facebook_interstitial_exit));
        NotificationSoundsApplication.config.setBannerAdId(NotificationSoundsApplication.getContext().getString(R.string.facebook_banner));
    }

    @Override
    public void setTimeoutToChangeActivity(int timeout) {
        // Message 300 arrives after timeout milliseconds. The activity ignores it once
        // exitAfterTimeout is false.
        view.initializeHandler().sendEmptyMessageDelayed(300, timeout);
    }

}
