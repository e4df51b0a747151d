/*
 * The splash activity calls this contract for its startup checks, the remote config fetch, the
 * first-run cookies dialog and the delayed or timed-out move to the sound list.
 */
package ringtones2021.notificationsongs.presentation.splash;

public interface ISplashPresenter {

    void initialize(ISplashView view);

    boolean isOpenFromRateNotification();

    void exitApplication();

    void getBackendConfig();

    boolean isShowCookiesDialog();

    void showCookiesDialog();

    void delayedChangeOfActivity(int time);

    void startSoundListActivity();

    boolean networkConnection();

    void setTimeoutToChangeActivity(int timeout);
}
