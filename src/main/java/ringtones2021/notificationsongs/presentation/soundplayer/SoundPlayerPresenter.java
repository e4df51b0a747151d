/*
 * Runs the sound player screen. It reads the sound's title and raw resource id from the view and
 * plays that resource through a MediaPlayer. Every "set as", share and download action first
 * copies the resource to a file in an app-named folder on external storage. After that it either
 * registers the file in the media store and makes it a system default or a contact's ringtone, or
 * it hands the path to the view. The title, resource id, derived file name and folder, and the
 * player are shared state, so getSoundListItemInfo must run before getReadyToPlaySound, and that
 * must run before any play or store call. Leaving the screen releases the player and advances a
 * global counter that decides when an interstitial ad is shown.
 */
package ringtones2021.notificationsongs.presentation.soundplayer;

import android.Manifest;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import ringtones2021.notificationsongs.NotificationSoundsApplication;
import ringtones2021.notificationsongs.R;
import ringtones2021.notificationsongs.model.SetSoundAsListItem;
import ringtones2021.notificationsongs.utils.AdsManager;

public class SoundPlayerPresenter implements ISoundPlayerPresenter{

    private ISoundPlayerView view;
    /**
     * The file name and folder are set by getReadyToPlaySound. The stored file is always
     * storedSoundPath + storedSoundFileName, and the media-store queries match on that same
     * string.
     */
    private String soundTittle, storedSoundFileName, storedSoundPath;
    private int soundResId;
    /**
     * Created by the view for soundResId. It is stopped, reset and prepared again in place to
     * rewind it, and it is released only when the screen is left.
     */
    private MediaPlayer selectedSound;

    public SoundPlayerPresenter() {}

    @Override
    public void initialize(SoundPlayerActivity view) {
        this.view = view;
    }

    @Override
    public void getSoundListItemInfo() {
        // Must run before getReadyToPlaySound, which builds the stored file name from soundTittle.
        soundTittle = view.getSongTittle();
        soundResId = view.getSongResId();
    }

    @Override
    public void getReadyToPlaySound() {
        // Spaces become underscores, e.g. the title "Bell Ding" is stored as "Bell_Ding.mp3".
        storedSoundFileName = soundTittle.replace(" ","_") +".mp3";
        // Ends with a slash, so the full path is a plain join of folder and file name.
        storedSoundPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + view.getAppName() + "/";
        // Any exception while creating the player is swallowed. playSound checks selectedSound for
        // null before starting it.
        try {
            selectedSound = view.getSelectedSound(soundResId);
            selectedSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // Puts the play image back when playback ends by itself.
                    view.setPlayStopButtonImage(R.xml.play_button_player);
                }
            });
        }catch(Exception e){}
    }

    @Override
    public void playSound() {
        // Exceptions from the player or the view are swallowed, so a failed toggle keeps whatever
        // button image was already set.
        try {
            // Works as a toggle. An idle player starts and the button shows stop; otherwise the
            // player is stopped and rebuilt.
            if (selectedSound!=null && !selectedSound.isPlaying()) {
                    view.setPlayStopButtonImage(R.xml.stop_button_player);
                    selectedSound.start();
            } else {
                view.setPlayStopButtonImage(R.xml.play_button_player);
                // A stopped MediaPlayer must be reset, given a data source and prepared again
                // before it can start. Doing this here leaves it ready for the next tap.
                selectedSound.stop();
                selectedSound.reset();
                selectedSound = view.setSoundDataSource(selectedSound, Uri.parse("android.resource://" + view.getAppPackageName() + "/" + soundResId));
                selectedSound.prepare();
            }
        }catch(Exception e){}
    }

    /**
     * Called only from prepareToChangeActivity. The field is not cleared, so the player must not
     * be used afterwards.
     */
    private void releaseSound(){
        if(selectedSound != null)
            selectedSound.release();
    }

    @Override
    public void showSetAsDialog() {
        AlertDialog dialog = view.createSetSoundAsDialog();
        view.showDialog(dialog);
    }

    @Override
    public void populateSetSoundAsOptions() {
        List<SetSoundAsListItem> data = getSetAsOptions();
        // The adapter is built from the view's option list and must exist before the view attaches
        // it.
        view.createSetAsListAdapter(data);
        view.setSetSoundAsListAdapter();
    }

    private List<SetSoundAsListItem> getSetAsOptions(){
        return view.getSetSoundAsOptions();
    }

    @Override
    public int checkWriteExternalStoragePermission() {
        return view.checkWriteExternalStoragePermission();
    }

    @Override
    public void makeWriteExternalStoragePermissionRequest() {
        view.makeWriteExternalStorageRequestPermission();
    }

    @Override
    public void createSnackbarWrittingPermissionRetry() {
        view.createSnackbarRetryWrittingPermissions();
    }

    @Override
    public void setSoundAsRingtone() {
       // The three setters differ only in the RingtoneManager type constant they pass on.
       setSoundAsRingtoneOrNotificationOrAlarm(RingtoneManager.TYPE_RINGTONE);
    }

    @Override
    public void setSoundAsNotification() {
        setSoundAsRingtoneOrNotificationOrAlarm(RingtoneManager.TYPE_NOTIFICATION);
    }

    @Override
    public void setSoundAsAlarm() {
        setSoundAsRingtoneOrNotificationOrAlarm(RingtoneManager.TYPE_ALARM);
    }

    @Override
    public void setSoundAsRingtoneOrNotificationOrAlarm(int ringtoneNotificationAlarmType) {
        // On a successful copy, any media-store row for the same path is removed so the later
        // insert does not list the sound twice. Then the settings permission decides whether the
        // sound is set now. On failure, the retry snackbar carries the same type.
        if(storeSoundOnPhone()) {
            removeSoundFromInternalSoundsTable();
            handleSettingsPermission(ringtoneNotificationAlarmType);
        }else{
            view.createSnackbarRetryBecauseUnespectedError(ringtoneNotificationAlarmType);
        }
    }

    /**
     * Reads the whole raw resource into one buffer sized by available(), then writes it over any
     * existing file at the stored path. Returns false on any IO error while reading or writing.
     */
    private boolean storeSoundOnPhone(){
        InputStream inputStream = view.getInputStream(soundResId);
        byte[] buffer;
        try {
            buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
        }catch (IOException ioe){
            return false;
        }

        File saveFolder = new File(storedSoundPath);

        if (!saveFolder.exists()) {
            // The mkdirs result is not checked. If the folder cannot be made, the FileOutputStream
            // below throws FileNotFoundException and the method returns false.
            saveFolder.mkdirs();
        }

        // try-with-resources closes the stream on every path, including the failing ones.
        try (FileOutputStream outputStream = new FileOutputStream(storedSoundPath+storedSoundFileName)) {
            outputStream.write(buffer);
            outputStream.flush();
            return true;
        }catch(FileNotFoundException fnf){
            return false;
        }catch(IOException ioe){
            return false;
        }
    }

    /**
     * Deletes media-store rows whose DATA equals the stored path. Errors are swallowed and count
     * as zero rows, and the result is only logged.
     */
    private void removeSoundFromInternalSoundsTable(){
        // getContentUriForPath picks the external or internal audio table depending on whether the
        // path lies on external storage.
        Uri ringtoneUriFromInternalTable = MediaStore.Audio.Media.getContentUriForPath(storedSoundPath+storedSoundFileName);
        int rowDeleted = 0;
        try {
            rowDeleted = view.getTheContentResolver().delete(ringtoneUriFromInternalTable, MediaStore.MediaColumns.DATA + "=?", new String[]{storedSoundPath + storedSoundFileName});
        }catch(Exception e){}
        if(rowDeleted > 0)
            Log.i("RingtonesApp","The sound has been deleted from internal table so it will not be shown twice!");
        else
            Log.i("RingtonesApp","There was not any record on internal table of this sound so don't need delete it");
    }

    @Override
    public void handleSettingsPermission(int ringtoneNotificationAlarmType) {
        // setSound runs only when the view reports the settings permission as granted. Otherwise
        // the permission dialog is shown and the type is not kept here.
        if(view.isSettingPermissionConceded()){
            setSound(ringtoneNotificationAlarmType);
        }else{
            AlertDialog dialog = view.createSettingsPermissionDialog();
            view.showDialog(dialog);
        }
    }

    /**
     * Registers the stored file in the media store, flagged for the chosen type, and makes the new
     * row the system default for that type. It relies on storeSoundOnPhone having written the
     * file, because the size is read from disk.
     */
    private void setSound(int ringtoneNotificationAlarmType) {
        File soundFile = new File(storedSoundPath, storedSoundFileName);
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DATA, soundFile.getAbsolutePath());
        contentValues.put(MediaStore.MediaColumns.TITLE, soundTittle);
        contentValues.put(MediaStore.MediaColumns.SIZE, soundFile.length());
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");

        // Any other type value falls back to the ringtone flag, e.g. 99 stores IS_RINGTONE=true.
        switch(ringtoneNotificationAlarmType){
            case RingtoneManager.TYPE_RINGTONE:
                contentValues.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                break;
            case RingtoneManager.TYPE_NOTIFICATION:
                contentValues.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
                break;
            case RingtoneManager.TYPE_ALARM:
                contentValues.put(MediaStore.Audio.Media.IS_ALARM, true);
                break;
            default:
                contentValues.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                break;
        }


        Uri uri = MediaStore.Audio.Media.getContentUriForPath(soundFile.getAbsolutePath());
        Uri newUri = view.getTheContentResolver().insert(uri, contentValues);
        // The inserted row's URI becomes the default for the same type constant that chose the
        // flag.
        view.setActualDefaultRingtoneUri(ringtoneNotificationAlarmType, newUri);
        view.createSnackbarInformation(view.getTextDone());
    }

    /**
     * Returns only the permissions not yet granted, checked in this order: write storage, read
     * contacts, write contacts. An empty list means all three are granted.
     */
    @Override
    public List<String> checkNeededPermissionsForSoundAsContact() {
        int writeExternalPermission = view.checkWriteExternalStoragePermission();
        int readContactsPermission = view.checkReadContactsPermission();
        int writeContactsPermission = view.checkWriteContactsPermission();
        List<String> perms = new ArrayList<>();

        if(writeExternalPermission != PackageManager.PERMISSION_GRANTED)
            perms.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if(readContactsPermission != PackageManager.PERMISSION_GRANTED)
            perms.add(Manifest.permission.READ_CONTACTS);
        if(writeContactsPermission != PackageManager.PERMISSION_GRANTED)
            perms.add(Manifest.permission.WRITE_CONTACTS);

        return perms;
    }

    @Override
    public void makeRequiredPermissionRequest(List<String> requiredPerms) {
        view.makeRequiredPermissionsRequest(requiredPerms);
    }

    @Override
    public void createSnackbarMultiplePermissionRetry() {
        view.createSnackbarRetryMultiplePermission();
    }

    @Override
    public void selectContactFromContactList() {
        // The contact picker opens only after the file is stored. A failed copy shows nothing.
        if(storeSoundOnPhone()) {
            view.makeIntentToSelectContact();
        }
    }

    @Override
    public void setSoundAsContactRingtone(Uri contactUri) {
        // One ContentValues carries the media columns for the insert, then also CUSTOM_RINGTONE
        // for the contact update.
        ContentValues contentValues = new ContentValues();
        File soundFile = new File(storedSoundPath, storedSoundFileName);
        contentValues.put(MediaStore.MediaColumns.DATA, soundFile.getAbsolutePath());
        contentValues.put(MediaStore.MediaColumns.TITLE, soundTittle);
        contentValues.put(MediaStore.MediaColumns.SIZE, soundFile.length());
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(soundFile.getAbsolutePath());
        Uri newInsertedUri = view.getTheContentResolver().insert(uri, contentValues);
        if (newInsertedUri == null) {
            // The sound is already in the media table, so reuse its existing row id
            Cursor cursor = view.getTheContentResolver().query(uri, null, MediaStore.MediaColumns.DATA + "=?", new String[]{storedSoundPath + storedSoundFileName}, null);
            // Uses the first matching row and appends its _ID to the table URI, e.g. the table URI
            // plus "/42".
            cursor.moveToFirst();
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            contentValues.put(ContactsContract.Contacts.CUSTOM_RINGTONE, uri.toString()+"/"+id);
            cursor.close();
        }else{
            contentValues.put(ContactsContract.Contacts.CUSTOM_RINGTONE, newInsertedUri.toString());
        }
        // The confirmation appears only when exactly one contact row was updated.
        if(view.getTheContentResolver().update(contactUri, contentValues, null, null) == 1){
            view.createSnackbarInformation(view.getTextDone());
        }
    }

    @Override
    public void setAsShareSound() {
        // Sharing needs the file on disk, so it is stored first.
        if (storeSoundOnPhone()) {
            view.shareSound(storedSoundPath, storedSoundFileName);
        }else{
            view.createSnackbarInformation(view.getTextUnespectedError());
        }
    }

    @Override
    public void setAsMoreSounds() {
        view.startActivityPromotedApp();
    }

    @Override
    public void downloadSound() {
        // Downloading is just the copy to the stored path; the snackbar reports where the file
        // went.
        if(storeSoundOnPhone()){
            view.createSnackbarInformation(view.getTextSoundDownloaded(storedSoundPath, storedSoundFileName));
        }else{
            view.createSnackbarInformation(view.getTextUnespectedError());
        }
    }

    /**
     * The counter is global and is increased in prepareToChangeActivity. With a configured count
     * of 3, the third exit qualifies.
     */
    @Override
    public boolean shouldShowInterstitial() {
        // Fires once the transition counter reaches the configured count, and list ads are enabled.
        return (NotificationSoundsApplication.soundPlayerToSoundListTransitions >= NotificationSoundsApplication.config.getSoundPlayerToSoundList() && NotificationSoundsApplication.config.isShowListAd());
    }

    @Override
    public void shouldRateApp(){
        // The stored count goes up on every call. The rate dialog appears only on the call where
        // the count equals the configured number exactly, e.g. on the fifth call for 5, and not on
        // later calls.
        int numberOfViews = view.getNumberOfInteractions() + 1;
        view.setNumberOfInteractions(numberOfViews);
        if (NotificationSoundsApplication.config.isShowAppirater() && numberOfViews == NotificationSoundsApplication.config.getAppiraterViews()) {
            AlertDialog dialog = view.createDialogRateApp();
            view.showDialog(dialog);
        }
    }

    private boolean shouldShowBannerAd(){
        return (NotificationSoundsApplication.config.isShowBannerAd());
    }

    private boolean networkConnection(){
        ConnectivityManager cm = view.getConnectivityManager();
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network, which counts as offline.
        return ((networkInfo!=null) && networkInfo.isConnected());
    }

    @Override
    public void manageAdsInitialization(){
        if(networkConnection()) {
            // The listener is set before any load. An interstitial that is already loaded is not
            // requested again.
            AdsManager.setInterstitialSoundPlayerListener();
            if (!AdsManager.isInterstitialSoundPlayerLoaded()) {
                AdsManager.loadInterstitialSoundPlayer();
            }
            if (shouldShowBannerAd()) {
                AdsManager.loadBannerSoundPlayer(view);
            }
        }
    }

    @Override
    public void prepareToChangeActivity(boolean exiting) {
        // The player is released before the counter and ads run, whatever the exiting flag is.
        releaseSound();
        // The counter goes up before the check, so this exit counts. It is reset to 0 only when an
        // interstitial is due and the device is online.
        ++NotificationSoundsApplication.soundPlayerToSoundListTransitions;
        if (networkConnection()) {
            if(shouldShowInterstitial()) {
                NotificationSoundsApplication.soundPlayerToSoundListTransitions = 0;
                // When showInterstitialSoundPlayer returns false, a new load is requested instead.
                if (!AdsManager.showInterstitialSoundPlayer()) {
                    AdsManager.loadInterstitialSoundPlayer();
                }
            }
        }
        // Only an exit finishes the activity. In both cases the view is marked as exiting and its
        // banner views are removed.
        if (exiting) {
            view.finishActivity();
        }
        view.setExit(true);
        view.removeBannerLayoutViews();
    }

}
