/*
 * View contract for the sound player screen that the presenter works against. It exposes Android
 * services and state: media player setup, content resolver, connectivity manager, package and app
 * names, permission checks, and the song resource id. It also supplies user-facing strings and
 * builds dialogs, snackbars and the set-as list adapter. getPresenter returns the paired
 * presenter, so view and presenter hold each other.
 */
package ringtones2021.notificationsongs.presentation.soundplayer;

import android.content.ContentResolver;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import ringtones2021.notificationsongs.model.SetSoundAsListItem;

public interface ISoundPlayerView {
    //presenter
    ISoundPlayerPresenter getPresenter();

    /**
     * Points the given player at resourceUri and returns a MediaPlayer; a failure to load the
     * source reaches the caller as IOException.
     */
    MediaPlayer setSoundDataSource(MediaPlayer mediaPlayer, Uri resourceUri) throws IOException;

    /**
     * Exit flag stored in the view, read and written only through this pair.
     */
    boolean getExit();

    void setExit(boolean exit);

    /**
     * Opens a stream on a song resource id such as the one from getSongResId.
     */
    InputStream getInputStream(int songResId);

    int getSongResId();

    //strings o utilizar para el setText
    String getTextDone();

    String getTextSoundDownloaded(String fileDirectory, String soundFileName);

    String getTextUnespectedError();

    //get the media player object created
    MediaPlayer getSelectedSound(int songResId);

    void setPlayStopButtonImage(int buttonImageResId);

    /**
     * Takes the set-as type that failed, which the snackbar's retry repeats, unlike
     * createSnackbarInformation, which takes ready text.
     */
    void createSnackbarRetryBecauseUnespectedError(int typeSetSoundAs);

    void createSnackbarInformation(String information);

    //interstitial -> presenter shouldShow methods
    int getNumberOfInteractions();

    ConnectivityManager getConnectivityManager();

    /**
     * Paired with getNumberOfInteractions so the count lives in the view while another class reads
     * and updates it.
     */
    void setNumberOfInteractions(int numberOfInteractions);

    //rate
    String getAppPackageName();

    //structure set as sets
    String getSongTittle();

    //set as
    List<SetSoundAsListItem> getSetSoundAsOptions();

    AlertDialog createSetSoundAsDialog();

    AlertDialog createDialogRateApp();

    AlertDialog createSettingsPermissionDialog();

    void startActivityPromotedApp();

    String getAppName();


    void setActualDefaultRingtoneUri(int type, Uri uri);

    void createSnackbarRetryMultiplePermission();

    void createSnackbarRetryWrittingPermissions();

    void showDialog(AlertDialog alertDialog);

    void makeWriteExternalStorageRequestPermission();

    boolean isSettingPermissionConceded();

    /**
     * Returns an int permission status rather than a boolean, as the two contacts checks below
     * also do.
     */
    int checkWriteExternalStoragePermission();

    void removeBannerLayoutViews();

    void shareSound(String downloadFileDirectory, String soundFileName);

    void setSetSoundAsListAdapter();

    /**
     * Builds the adapter from the given list; setSetSoundAsListAdapter takes no argument.
     */
    void createSetAsListAdapter(List<SetSoundAsListItem> setSoundAsList);

    void finishActivity();

    int checkWriteContactsPermission();

    int checkReadContactsPermission();

    void makeRequiredPermissionsRequest(List<String> neededPermissionsList);

    void makeIntentToSelectContact();

    ContentResolver getTheContentResolver();

    LinearLayout getBannerLayout();

}
