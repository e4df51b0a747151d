/*
 * Splash screen that decides at creation whether to quit, fetch remote config, show the first-run
 * cookies dialog or just wait, and then moves to the sound list. Its presenter drives the move
 * through delayed Handler messages that arrive in handleMessage. Message 200 may arm the timeout
 * and load a splash interstitial; message 300 forces the move only while exitAfterTimeout is still
 * true. startActivity always finishes this activity right after launching the list.
 */
package ringtones2021.notificationsongs.presentation.splash;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import ringtones2021.notificationsongs.NotificationSoundsApplication;
import ringtones2021.notificationsongs.R;
import ringtones2021.notificationsongs.presentation.soundlist.SoundListActivity;
import ringtones2021.notificationsongs.utils.AdsManager;
import ringtones2021.notificationsongs.utils.Constants;
import ringtones2021.notificationsongs.utils.PreferencesManager;

public class SplashActivity extends AppCompatActivity implements ISplashView, Handler.Callback {

    private ISplashPresenter presenter;

    /**
     * These are static, so they are shared beyond this instance. exitAfterTimeout is cleared when
     * message 200 has already moved on with splash ads off, so a later 300 does nothing.
     */
    public static boolean activityFinished = false;
    public static boolean exitAfterTimeout = true;

    @BindView(R.id.linearLayout_splashScreen)
    LinearLayout linearLayoutSplashScreen;

    private Intent soundListActivityIntent;
    private AlertDialog cookieDialog;

    public SplashActivity() {
        // The presenter is created here but only linked to this view in onCreate.
        this.presenter = new SplashPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initialize must come before every presenter call below, since each one reads the view.
        presenter.initialize(this);
        setContentView(R.layout.activity_splash);
        // Binding must follow setContentView so the layout field exists for
        // showLoadingSplashScreen.
        ButterKnife.bind(this);
        showLoadingSplashScreen();
        soundListActivityIntent = new Intent(this, SoundListActivity.class);
        // The order matters. A launch from the rate notification clears the flag and finishes.
        // Online launches fetch config, and its callbacks show the cookies dialog or move on.
        // Offline launches show the cookies dialog on first run; otherwise they post message 200
        // after SPLASH_SCREEN_TIME.
        if (presenter.isOpenFromRateNotification()) {
            presenter.exitApplication();
        } else if (presenter.networkConnection()) {
            presenter.getBackendConfig();
        } else if (presenter.isShowCookiesDialog()) {
            presenter.showCookiesDialog();
        } else {
           presenter.delayedChangeOfActivity(Constants.SPLASH_SCREEN_TIME);
        }
    }

    @Override
    public boolean isOpenFromRate() {
        return PreferencesManager.getInstance(this).isOpenFromRate();
    }

    @Override
    public void preferencesSetOpenFromRate(boolean value) {
        PreferencesManager.getInstance(this).setOpenFromRate(value);
    }

    @Override
    public void exitApp() {
        finish();
    }

    @Override
    public ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
    }

    @Override
    public boolean isFirstRun() {
        // "First run" means the cookies dialog has not been accepted yet; the dialog's button
        // clears this preference.
        return PreferencesManager.getInstance(this).isShowCookiesDialog();
    }

    @Override
    public AlertDialog createCookiesDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.cookies_dialog, null);
        TextView cookieLink = dialogView.findViewById(R.id.textView_textCookiesDialog);
        cookieLink.setMovementMethod(LinkMovementMethod.getInstance());
        Button buttonCookiesDialog = dialogView.findViewById(R.id.button_cookiesDialog);
        buttonCookiesDialog.setOnClickListener(onClickCookiesButton());

        // Not cancelable, so the button is the only way forward.
        alertDialogBuilder.setView(dialogView).setCancelable(false);
        // Kept in a field so the button's listener can cancel it.
        return cookieDialog = alertDialogBuilder.create();
    }

    @Override
    public void showDialog(AlertDialog dg) {
        dg.show();
    }

    private View.OnClickListener onClickCookiesButton(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the preference first makes isFirstRun false on later launches. The
                // splash delay then starts as on the non-dialog path.
                PreferencesManager.getInstance(getApplicationContext()).setShowCookiesDialog(false);
                cookieDialog.cancel();
                presenter.delayedChangeOfActivity(Constants.SPLASH_SCREEN_TIME);
            }
        };
    }

    public void showLoadingSplashScreen() {
        linearLayoutSplashScreen.setVisibility(View.VISIBLE);
    }

    @Override
    public Handler initializeHandler() {
        // Each call creates a new Handler on the calling thread's looper with this activity as
        // callback, so every posted message ends in handleMessage.
        return new Handler(this);
    }

    // 200 starts the config/ad flow, 300 is the splash timeout
    @Override
    public boolean handleMessage(Message message) {
        switch(message.what){
            case 200:
                if(presenter.networkConnection()) {
                    // Arms the splash timeout (message 300) so the splash moves on if the ad flow
                    // doesn't.
                    presenter.setTimeoutToChangeActivity(Constants.TIMEOUT_SPLASH_SCREEN);
                    if(NotificationSoundsApplication.config.isShowSplashAd()) {
                        // With splash ads on, the splash stays here while the presenter is
                        // registered as the ad listener and the load starts.
                        AdsManager.setInterstitialSplashListener(presenter);
                        AdsManager.loadInterstitialSplash();
                    }else {
                        startActivity();
                        // Cleared after leaving so the already-armed 300 message does not start
                        // the list a second time.
                        exitAfterTimeout = false;
                    }
                }else {
                    // Offline, the list starts at once and no timeout is armed.
                    startActivity();
                }
                break;
            case 300:
                // activityFinished records that the timeout path left the splash.
                if(exitAfterTimeout){
                    Log.i("RingtonesApplication", "Finishing Splash for TIMEOUT");
                    startActivity();
                    activityFinished = true;
                }
                break;
            default:
                // Any other message code also moves to the sound list.
                startActivity();
                break;
        }
        // Returning false lets the Handler run its own handleMessage as well.
        return false;
    }


    @Override
    public void startActivity() {
        startActivity(soundListActivityIntent);
        finish();
    }

}
