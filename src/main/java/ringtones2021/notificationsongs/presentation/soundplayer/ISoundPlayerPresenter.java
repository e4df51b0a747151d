/*
 * Presenter contract for the sound player screen. It is handed the SoundPlayerActivity through
 * initialize, then covers ads and interstitial decisions, downloading and playing the sound, and
 * setting it as ringtone, notification, alarm or contact ringtone. It also covers sharing, rating
 * prompts and permission requests with their retry snackbars.
 */
package ringtones2021.notificationsongs.presentation.soundplayer;

import android.net.Uri;

import java.util.List;

public interface ISoundPlayerPresenter {
    void initialize(SoundPlayerActivity activity);

    void manageAdsInitialization();

    void prepareToChangeActivity(boolean shouldShowInterstitial);

    boolean shouldShowInterstitial();

    void getSoundListItemInfo();

    void downloadSound();

    void getReadyToPlaySound();

    //presenters set as code
    void playSound();

    void setSoundAsRingtone();

    void setSoundAsNotification();

    void setSoundAsAlarm();

    /**
     * Takes the type as an int, beside the three setters that each name one type.
     */
    void setSoundAsRingtoneOrNotificationOrAlarm(int ringtoneType);

    void setAsShareSound();

    void setAsMoreSounds();

    //shouldRate
    void shouldRateApp();

    //data list
    void populateSetSoundAsOptions();

    void showSetAsDialog();

    //snackbar
    void createSnackbarWrittingPermissionRetry();

    void createSnackbarMultiplePermissionRetry();

    //permissions
    void makeWriteExternalStoragePermissionRequest();

    int checkWriteExternalStoragePermission();

    /**
     * Takes the same ringtone, notification or alarm type as the setter above.
     */
    void handleSettingsPermission(int ringtoneNotificationAlarmType);

    void makeRequiredPermissionRequest(List<String> neededPermissionList);

    /**
     * Returns the subset of permissions still needed, which makeRequiredPermissionRequest takes as
     * its argument.
     */
    List<String> checkNeededPermissionsForSoundAsContact();

    void selectContactFromContactList();

    void setSoundAsContactRingtone(Uri contactUri);


}
