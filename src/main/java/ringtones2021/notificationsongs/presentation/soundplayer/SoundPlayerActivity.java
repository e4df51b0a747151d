/*
 * Plays one bundled sound and lets the user set it as ringtone, notification, alarm or contact
 * ringtone, share it, download it, or open a promoted store page. It also shows a rate-app dialog
 * and a banner area. The activity acts as the view for the presenter: onCreate hands itself to the
 * presenter and delegates the startup steps, and the presenter then calls back the interface
 * methods for resources, dialogs, snackbars, permission checks and intents. The action field
 * carries the pending choice across permission requests and the return from the write-settings
 * screen, where onRequestPermissionsResult and onActivityResult resume it. The dialog fields keep
 * each created dialog so its own button listeners can cancel it.
 */
package ringtones2021.notificationsongs.presentation.soundplayer;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import ringtones2021.notificationsongs.NotificationSoundsApplication;
import ringtones2021.notificationsongs.R;
import ringtones2021.notificationsongs.model.SetSoundAsListItem;
import ringtones2021.notificationsongs.utils.Constants;
import ringtones2021.notificationsongs.utils.PreferencesManager;

public class SoundPlayerActivity extends AppCompatActivity implements ISoundPlayerView {

    /**
     * Filled by ButterKnife.bind in onCreate through the generated binding, so these fields are
     * null before that call and after unbind.
     */
    @BindView(R.id.placeSnackBar)
    CoordinatorLayout placeSnackBar;
    @BindView(R.id.imageView_playButtonPlayer)
    ImageView playButtonPlayer;
    @BindView(R.id.imageView_setAsButton)
    ImageView setAsButton;
    @BindView(R.id.imageView_downloadSoundButton)
    ImageView downloadSoundButton;
    @BindView(R.id.imageView_goBackButton)
    ImageView goBackButton;
    @BindView(R.id.linearLayout_banner_soundPlayer)
    LinearLayout layoutBannerSoundPlayer;


    /**
     * Assigned only in createSetSoundAsDialog; setSetSoundAsListAdapter and the list-item listener
     * both read it, so the dialog must be created first.
     */
    private RecyclerView recyclerViewSetSoundAsList;
    /**
     * Built by createSetAsListAdapter but attached to the list only when setSetSoundAsListAdapter
     * runs.
     */
    private SetSoundAsListAdapter setSoundAsListAdapter;
    /**
     * Pending action code, kept across a permission round trip so the result handler can resume
     * it: a RingtoneManager type, or the share or download action. The contact option never sets
     * it.
     */
    private int action;
    /**
     * The three dialog fields keep the last dialog each create method built, so the button
     * listeners can cancel that same instance.
     */
    private AlertDialog setSoundAsDialog;
    private AlertDialog settingsPermissionDialog;
    private AlertDialog rateAppDialog;
    /**
     * Created with the activity, but it gets its view reference only in onCreate through
     * initialize(this).
     */
    private ISoundPlayerPresenter presenter = new SoundPlayerPresenter();
    /**
     * Stored for the presenter, which sets it through setExit and reads it back through getExit;
     * the activity itself never branches on it.
     */
    private boolean exit = false;


    /******************************************************
     *                   Methods
     ******************************************************/


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter receives the view before any of the presenter calls below, which call back
        // into this activity.
        presenter.initialize(this);
        setContentView(R.layout.activity_sound_player);
        // Binding must come before the setOnClickListener calls below, because the button fields
        // stay null until then.
        ButterKnife.bind(this);


        presenter.manageAdsInitialization();
        presenter.getSoundListItemInfo();
        presenter.getReadyToPlaySound();
        presenter.shouldRateApp();

        playButtonPlayer.setOnClickListener(listenerPlayButton());
        setAsButton.setOnClickListener(listenerSetAsButton());
        downloadSoundButton.setOnClickListener(listenerDownloadSoundButton());
        goBackButton.setOnClickListener(listenerGoBackButton());

    }

    @Override
    public String getSongTittle() {
        // With no extras at all, a fixed fallback title is returned; with extras but no title key,
        // getString yields null.
        if (getIntent().getExtras() == null)
            return "cool_ringtone";
        return getIntent().getExtras().getString(Constants.ACTIVITY_PARAMETER_SOUND_TITLE);
    }

    @Override
    public int getSongResId() {
        // Requires the starting intent to carry extras: unlike the title, there is no fallback
        // here, and a missing key gives 0.
        return getIntent().getExtras().getInt(Constants.ACTIVITY_PARAMETER_SOUND_RESOURCE_ID);

    }

    @Override
    public String getAppName() {
        return getResources().getText(R.string.app_name).toString();
    }

    @Override
    public MediaPlayer getSelectedSound(int sondResId) {
        // MediaPlayer.create returns null when the resource cannot be prepared, so callers get
        // either a ready player or null.
        return MediaPlayer.create(this, sondResId);
    }

    @Override
    public void setPlayStopButtonImage(int resIdImage) {
        // Any exception from changing the image is swallowed, leaving the previous play or stop
        // image on screen.
        try {
            playButtonPlayer.setImageResource(resIdImage);
        } catch (Exception e) {

        }

    }

    /*****************************************************************************
     *                              ONCLICK LISTENERS
     *****************************************************************************/

    private View.OnClickListener listenerPlayButton() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.playSound();
            }
        };
    }

    private View.OnClickListener listenerSetAsButton() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.showSetAsDialog();
            }
        };
    }

    @Override
    public AlertDialog createSetSoundAsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The layout is inflated with no parent because the dialog builder attaches it through
        // setView.
        View layout = getLayoutInflater().inflate(R.layout.set_sound_as_dialog, null);

        // The list view is stored before populateSetSoundAsOptions is called, so
        // setSetSoundAsListAdapter finds it assigned if it runs during that call.
        recyclerViewSetSoundAsList = layout.findViewById(R.id.recyclerView_setSoundAs);

        presenter.populateSetSoundAsOptions();
        builder.setView(layout);
        setSoundAsDialog = builder.create();

        return setSoundAsDialog;
    }


    @Override
    public void createSetAsListAdapter(List<SetSoundAsListItem> list) {
        // Each item click goes to listenerSetSoundAsListItem, which maps the clicked row position
        // to an action.
        setSoundAsListAdapter = new SetSoundAsListAdapter(list, listenerSetSoundAsListItem());
    }

    @Override
    public void setSetSoundAsListAdapter() {
        // Needs both the list view from createSetSoundAsDialog and the adapter from
        // createSetAsListAdapter; either one missing leaves nothing to attach.
        recyclerViewSetSoundAsList.setAdapter(setSoundAsListAdapter);
        recyclerViewSetSoundAsList.setLayoutManager(new LinearLayoutManager(NotificationSoundsApplication.getContext(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public List<SetSoundAsListItem> getSetSoundAsOptions() {
        // The order of these items matters: positions 0 to 5 are the cases in
        // listenerSetSoundAsListItem, so reordering here changes what each row does.
        List<SetSoundAsListItem> list = new ArrayList<>();

        list.add(new SetSoundAsListItem(R.drawable.set_as_ringtone, NotificationSoundsApplication.getContext().getString(R.string.set_as_ringtone)));
        list.add(new SetSoundAsListItem(R.drawable.set_as_notification, NotificationSoundsApplication.getContext().getString(R.string.set_as_notification)));
        list.add(new SetSoundAsListItem(R.drawable.set_as_alarm, NotificationSoundsApplication.getContext().getString(R.string.set_as_alarm)));
        list.add(new SetSoundAsListItem(R.drawable.set_as_contact, NotificationSoundsApplication.getContext().getString(R.string.set_as_contact_sound)));
        list.add(new SetSoundAsListItem(R.drawable.set_as_share_sound, NotificationSoundsApplication.getContext().getString(R.string.set_as_share_sound)));

        // The sixth entry, at position 5, appears only when the config flag is set; otherwise the
        // list has five rows and case 5 is never reached.
        if (NotificationSoundsApplication.config.isShowRefCruzada())
            list.add(new SetSoundAsListItem(R.drawable.set_as_more_sounds, NotificationSoundsApplication.getContext().getString(R.string.set_as_more_sounds)));

        return list;
    }


    @Override
    public void showDialog(AlertDialog dialog) {
        dialog.show();
    }

    private View.OnClickListener listenerDownloadSoundButton() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action is recorded before the permission check so that a grant in
                // onRequestPermissionsResult resumes the download instead of another action.
                action = Constants.ACTION_DOWNLOAD_SOUND;
                if (presenter.checkWriteExternalStoragePermission() != PackageManager.PERMISSION_GRANTED)
                    presenter.makeWriteExternalStoragePermissionRequest();
                else
                    presenter.downloadSound();
            }
        };
    }

    private View.OnClickListener listenerGoBackButton() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The go-back button passes true, while onBackPressed passes false for the same
                // presenter call.
                presenter.prepareToChangeActivity(true);

            }
        };
    }


    private View.OnClickListener listenerSetSoundAsListItem() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is closed first, and the row is then identified by its adapter
                // position; RecyclerView.NO_POSITION (-1) matches no case, so nothing happens.
                setSoundAsDialog.cancel();
                int position = recyclerViewSetSoundAsList.getChildAdapterPosition(view);

                switch (position) {
                    case 0:
                        // The RingtoneManager type is stored as the pending action so both the
                        // permission result and the return from the write-settings screen can
                        // resume this choice.
                        action = RingtoneManager.TYPE_RINGTONE;
                        if (presenter.checkWriteExternalStoragePermission() != PackageManager.PERMISSION_GRANTED)
                            presenter.makeWriteExternalStoragePermissionRequest();
                        else
                            presenter.setSoundAsRingtone();
                        break;
                    case 1:
                        action = RingtoneManager.TYPE_NOTIFICATION;
                        if (presenter.checkWriteExternalStoragePermission() != PackageManager.PERMISSION_GRANTED)
                            presenter.makeWriteExternalStoragePermissionRequest();
                        else
                            presenter.setSoundAsNotification();
                        break;
                    case 2:
                        action = RingtoneManager.TYPE_ALARM;
                        if (presenter.checkWriteExternalStoragePermission() != PackageManager.PERMISSION_GRANTED)
                            presenter.makeWriteExternalStoragePermissionRequest();
                        else
                            presenter.setSoundAsAlarm();
                        break;
                    case 3:
                        // The contact option uses its own permission list and request code
                        // instead of the action field.
                        List<String> permissions = presenter.checkNeededPermissionsForSoundAsContact();
                        if (!permissions.isEmpty())
                            presenter.makeRequiredPermissionRequest(permissions);
                        else
                            presenter.selectContactFromContactList();
                        break;
                    case 4:
                        // Sharing also needs storage write access, so it goes through the same
                        // action and permission path as the download button.
                        action = Constants.ACTION_SET_AS_SHARE_SOUND;
                        if (presenter.checkWriteExternalStoragePermission() != PackageManager.PERMISSION_GRANTED)
                            presenter.makeWriteExternalStoragePermissionRequest();
                        else
                            presenter.setAsShareSound();
                        break;
                    case 5:
                        // This option needs no permission and leaves the pending action unchanged.
                        presenter.setAsMoreSounds();
                        break;
                }

            }
        };
    }

    @Override
    public String getAppPackageName() {
        return this.getPackageName();
    }

    @Override
    public MediaPlayer setSoundDataSource(MediaPlayer mediaPlayer, Uri resourceUri) throws IOException {
        // Sets the source on the player passed in and returns that same instance; an IOException
        // from setDataSource goes to the caller.
        mediaPlayer.setDataSource(this, resourceUri);
        return mediaPlayer;
    }

    /*****************************************************************************
     *                              Permission Methods
     *****************************************************************************/

    @Override
    public int checkWriteExternalStoragePermission() {
        // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED, which the callers
        // compare against PERMISSION_GRANTED.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void makeWriteExternalStorageRequestPermission() {
        // The request code is matched in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constants.REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Constants.REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION) {
            // An empty result array, which Android delivers when the request is interrupted, is
            // treated the same as a denial.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                presenter.createSnackbarWrittingPermissionRetry();
            } else {
                // Resumes whatever the action field held when the request was made; for example,
                // TYPE_NOTIFICATION (2) goes to setSoundAsNotification, and any unknown value
                // falls back to ringtone.
                switch (action) {
                    case RingtoneManager.TYPE_RINGTONE:
                        presenter.setSoundAsRingtone();
                        break;
                    case RingtoneManager.TYPE_NOTIFICATION:
                        presenter.setSoundAsNotification();
                        break;
                    case RingtoneManager.TYPE_ALARM:
                        presenter.setSoundAsAlarm();
                        break;
                    case Constants.ACTION_DOWNLOAD_SOUND:
                        presenter.downloadSound();
                        break;
                    case Constants.ACTION_SET_AS_SHARE_SOUND:
                        presenter.setAsShareSound();
                        break;
                    default:
                        presenter.setSoundAsRingtone();
                        break;
                }

            }
        } else if (requestCode == Constants.REQUEST_ID_MULTIPLE_PERMISSIONS) {
            // Every entry must be granted: for results [GRANTED, DENIED] the loop sets granted to
            // false and the retry snackbar is shown.
            boolean granted = true;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED)
                    granted = false;
            }

            // The empty-array check is needed because the loop never runs on zero results, which
            // would otherwise leave granted true.
            if (grantResults.length == 0 || !granted) {
                presenter.createSnackbarMultiplePermissionRetry();
            } else
                presenter.selectContactFromContactList();
        }

    }

    @Override
    public void createSnackbarRetryWrittingPermissions() {
        Snackbar snackbar = Snackbar
                .make(placeSnackBar, NotificationSoundsApplication.getContext().getString(R.string.snackbar_error_writting_permissions), Snackbar.LENGTH_LONG)
                .setAction(NotificationSoundsApplication.getContext().getString(R.string.snackbar_retry), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The retry requests the permission again directly; action keeps its
                        // earlier value, so a grant then resumes the same choice.
                        makeWriteExternalStorageRequestPermission();
                    }
                });
        snackbar.show();
    }

    @Override
    public InputStream getInputStream(int resId) {
        // Opens a new stream over the raw resource each call; the caller is responsible for
        // closing it.
        return getBaseContext().getResources().openRawResource(resId);
    }

    @Override
    public ContentResolver getTheContentResolver() {
        return getContentResolver();
    }

    @Override
    public boolean isSettingPermissionConceded() {
        // Write-settings access is a runtime grant only from API 23 (M); on older versions it is
        // reported as always granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.System.canWrite(this);
        }
        return true;
    }

    @Override
    public void setActualDefaultRingtoneUri(int type, Uri uri) {
        // Any exception from the system call is swallowed, so the caller gets no sign of failure
        // from this method.
        try {
            RingtoneManager.setActualDefaultRingtoneUri(NotificationSoundsApplication.getContext(), type, uri);
        } catch (Exception ex) {

        }
    }

    @Override
    public String getTextDone() {
        return NotificationSoundsApplication.getContext().getString(R.string.snackbar_done);
    }

    @Override
    public String getTextUnespectedError() {
        return getResources().getString(R.string.snackbar_unespected_error);
    }

    @Override
    public String getTextSoundDownloaded(String fileDirectory, String soundFileName) {
        // The parts are joined directly, so fileDirectory must end with a separator: "dir/" and
        // "a.mp3" give the message followed by "dir/a.mp3".
        return getResources().getString(R.string.snackbar_sound_downloaded) + fileDirectory + soundFileName;
    }

    @Override
    public void createSnackbarInformation(String message) {
        // Looks the container up by id instead of using the bound placeSnackBar field; both refer
        // to the same view.
        Snackbar.make(findViewById(R.id.placeSnackBar), message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public AlertDialog createSettingsPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View layout = getLayoutInflater().inflate(R.layout.settings_permission_dialog, null);

        Button continueButton = layout.findViewById(R.id.button_settingsPermissionDialog);
        continueButton.setOnClickListener(onClickSettingsPermissionDialogButton());

        // Not cancelable, so the continue button is the only way to dismiss this dialog.
        builder.setView(layout)
                .setCancelable(false);

        settingsPermissionDialog = builder.create();
        return settingsPermissionDialog;


    }

    private View.OnClickListener onClickSettingsPermissionDialogButton() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On versions before API 23 the button only closes the dialog, since
                // isSettingPermissionConceded already reports access there.
                settingsPermissionDialog.cancel();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    // The "package:" URI limits the write-settings screen to this application.
                    intent.setData(Uri.parse("package:" + NotificationSoundsApplication.getContext().getPackageName()));
                    try {
                        // The request code is matched in onActivityResult, where write access is
                        // checked again.
                        startActivityForResult(intent, Constants.SETTINGS_INTENT_RESULT_CODE);

                    } catch (Exception ex) {

                    }
                }


            }
        };
    }

    @Override
    public void createSnackbarRetryBecauseUnespectedError(int typeSetSoundAs) {
        Snackbar snackbar = Snackbar
                .make(placeSnackBar, NotificationSoundsApplication.getContext().getString(R.string.snackbar_unespected_error), Snackbar.LENGTH_LONG)
                .setAction(NotificationSoundsApplication.getContext().getString(R.string.snackbar_retry), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The retry reuses the type captured when the snackbar was created, not
                        // the current value of the action field.
                        presenter.setSoundAsRingtoneOrNotificationOrAlarm(typeSetSoundAs);
                    }
                });
        snackbar.show();
    }

    @Override
    public int checkWriteContactsPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS);
    }

    @Override
    public int checkReadContactsPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
    }

    @Override
    public void makeRequiredPermissionsRequest(List<String> permissionsList) {
        // The request code is matched in onRequestPermissionsResult, where all results must be
        // granted.
        ActivityCompat.requestPermissions(this, permissionsList.toArray(new String[permissionsList.size()]), Constants.REQUEST_ID_MULTIPLE_PERMISSIONS);
    }

    @Override
    public void createSnackbarRetryMultiplePermission() {
        Snackbar snackbar = Snackbar
                .make(placeSnackBar, NotificationSoundsApplication.getContext().getString(R.string.snackbar_error_multple_permissions), Snackbar.LENGTH_LONG)
                .setAction(NotificationSoundsApplication.getContext().getString(R.string.snackbar_retry), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The needed permissions are checked again at retry time, so only those
                        // still missing are requested.
                        List<String> permissions = presenter.checkNeededPermissionsForSoundAsContact();
                        presenter.makeRequiredPermissionRequest(permissions);
                    }
                });
        snackbar.show();


    }

    @Override
    public void makeIntentToSelectContact() {
        try {
            // Both intents use the same request code and return a contact URI to onActivityResult.
            // The phone-number picker is used only if the first start throws.
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
            startActivityForResult(intent, Constants.CONTACTS_INTENT_RESULT_CODE);
        } catch (Exception ex) {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
            startActivityForResult(intent, Constants.CONTACTS_INTENT_RESULT_CODE);
        }
    }

    @Override
    public void shareSound(String downloadFileDirectory, String soundFileName) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + downloadFileDirectory + soundFileName));
        intent.setType("audio/*");
        try {
            // A failure to start the chooser is only logged; the user sees no message.
            startActivity(Intent.createChooser(intent, "Share sound"));

        } catch (Exception ex) {
            Log.e("ringtonesrepository", "Error sharing the sound");
        }

    }

    @Override
    public void startActivityPromotedApp() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The store URL is filled in from the promoted link held in the app config.
        intent.setData(Uri.parse(String.format(Constants.GOOGLE_PLAY_RATE_URL, NotificationSoundsApplication.config.getPromotedAppLink())));
        try {
            startActivity(intent);
        } catch (Exception ex) {
            Log.e("ringtonesrepository", "Error opening the store");
        }
    }

    @Override
    public int getNumberOfInteractions() {
        // The interaction counter is persisted through PreferencesManager, so it survives across
        // launches of this activity.
        return PreferencesManager.getInstance(this).getNumberOfInteractions();
    }

    @Override
    public void setNumberOfInteractions(int number) {
        PreferencesManager.getInstance(this).setNumberOfInteractions(number);
    }

    @Override
    public AlertDialog createDialogRateApp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View layout = getLayoutInflater().inflate(R.layout.rate_app_dialog, null);

        Button button_accept_rateAppDialog = layout.findViewById(R.id.button_accept_rateAppDialog);
        Button button_cancel_rateAppDialog = layout.findViewById(R.id.button_cancel_rateAppDialog);

        button_accept_rateAppDialog.setOnClickListener(onClickRateAppAcceptButton());
        button_cancel_rateAppDialog.setOnClickListener(onClickRateAppCancelButton());


        // Not cancelable, so only the accept or cancel button closes the rate dialog.
        builder.setView(layout).setCancelable(false);

        rateAppDialog = builder.create();

        return rateAppDialog;
    }

    private View.OnClickListener onClickRateAppAcceptButton() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateAppDialog.cancel();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The store page opened is this application's own, using its package name.
                intent.setData(Uri.parse(String.format(Constants.GOOGLE_PLAY_RATE_URL, getApplicationContext().getPackageName())));
                try {
                    startActivity(intent);
                } catch (Exception ex) {
                    Log.e("ringtonesrepository", "Error opening the store");
                }
            }
        };
    }

    private View.OnClickListener onClickRateAppCancelButton() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateAppDialog.cancel();
                // Declining resets the stored interaction counter to 0.
                PreferencesManager.getInstance(NotificationSoundsApplication.getContext()).setNumberOfInteractions(0);
            }
        };
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returning from the write-settings screen: access is checked again and, if given, the
        // pending action is handed to the presenter.
        if (requestCode == Constants.SETTINGS_INTENT_RESULT_CODE) {
            if (isSettingPermissionConceded())

                presenter.handleSettingsPermission(action);
            else
                Snackbar.make(placeSnackBar, NotificationSoundsApplication.getContext().getString(R.string.snackbar_settings_permission_requiered), Snackbar.LENGTH_LONG).show();
        } else if (requestCode == Constants.CONTACTS_INTENT_RESULT_CODE && resultCode == RESULT_OK) {

            try {
                // data.getData() is the picked contact's URI. Any failure here shows the error
                // message.
                presenter.setSoundAsContactRingtone(data.getData());
            } catch (Exception ex) {
                createSnackbarInformation(getTextUnespectedError());
            }
        }

    }

    @Override
    public void onBackPressed() {
        // The superclass call runs first, so the activity is already finishing when the presenter
        // is told, with false, about the change.
        super.onBackPressed();
        presenter.prepareToChangeActivity(false);
    }

    @Override
    public ConnectivityManager getConnectivityManager() {
        // getSystemService returns Object, so the result is cast to ConnectivityManager.
        return (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    public ISoundPlayerPresenter getPresenter() {
        return presenter;
    }

    //TODO QUIZA SE DEBE CAMBIAR EL NOMBRE A ESTE METODO.
    @Override
    public void finishActivity() {
        // Ends this activity when the presenter asks; this is its only effect.
        this.finish();
    }

    @Override
    public LinearLayout getBannerLayout() {
        // Returns the container itself, so callers that add views to it change the screen
        // directly.
        return layoutBannerSoundPlayer;
    }

    @Override
    public void removeBannerLayoutViews() {
        // Empties the banner container, undoing anything placed there through getBannerLayout.
        layoutBannerSoundPlayer.removeAllViews();
    }

    @Override
    public void setExit(boolean exit) {
        this.exit = exit;
    }

    @Override
    public boolean getExit() {
        return exit;
    }

}
