/*
 * Checks the sound player screen through AppHost: play and stop, each "set as" option with its
 * permission requests, the write-settings detour, share, download, the rate prompt, and leaving
 * with its interstitial and banner. The actions that store the sound copy the raw sound to one
 * fixed file under external storage. The set-as options also record that file in the
 * LegacyMediaStore AppHost registers, so the tests check the file's bytes, the store's rows, and
 * the Settings.System or contact value built from the row's id. Permission requests are answered
 * through AppHost.answerPermissions, and the app's MediaPlayer is caught by ShadowMediaPlayer's
 * create listener.
 */
package ringtones2021.notificationsongs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;

import ringtones2021.notificationsongs.presentation.soundlist.SoundListActivity;

/** Jobs 13-19: play, set as, contact ringtone, share, download, the rate prompt, leaving. */
public class SoundPlayerTest extends AppTest {

    /**
     * The MediaPlayer the app creates, set by the create listener in player() so tests can read
     * its playing state and shadow state.
     */
    private MediaPlayer sound;

    /** The player of Glass Broken, opened from the list, offline. */
    private AppHost player() {
        // Offline keeps the config set in code; the listener is installed before the tap so the
        // player created when the screen opens is caught.
        offline();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sound = player);
        return startAgain().tap("Glass Broken").run(0);
    }

    private File stored() {
        // The fixed path where the app stores Glass Broken; tests compare its bytes with the raw
        // resource and look up its media row by this absolute path.
        return new File(Environment.getExternalStorageDirectory(), "Notification Sounds/Glass_Broken.mp3");
    }

    /**
     * The URI the app is expected to write: the media content URI for this path plus the row id
     * LegacyMediaStore gave it, for example ending in /1 for the first insert. It throws if no row
     * exists.
     */
    private String mediaUri(AppHost host) {
        ContentValues row = host.mediaStore.find(stored().getAbsolutePath());
        return MediaStore.Audio.Media.getContentUriForPath(stored().getAbsolutePath()) + "/" + row.getAsLong(MediaStore.MediaColumns._ID);
    }

    /**
     * Opens the set-as dialog, runs the looper so the dialog is showing, then taps the option by
     * its text and runs the looper again.
     */
    private AppHost setAs(AppHost host, String option) {
        return host.tap("imageView_setAsButton").run(0).tap(option).run(0);
    }

    /**
     * The resource the play button's drawable was created from, which tells the play image from
     * the stop image.
     */
    private int image(AppHost host) {
        ImageView play = host.screen().findViewById(R.id.imageView_playButtonPlayer);
        return shadowOf(play.getDrawable()).getCreatedFromResId();
    }

    /**
     * Sets the app-op that decides write-settings access for this app's uid, so a test can make it
     * errored or allowed.
     */
    private void writeSettings(int mode) {
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), mode);
    }

    @Test
    public void playShowsStopAndStopPreparesTheSoundAgain() {
        AppHost host = player();

        host.tap("imageView_playButtonPlayer");
        assertTrue(sound.isPlaying());
        assertEquals(R.xml.stop_button_player, image(host));
        host.tap("imageView_playButtonPlayer");
        assertFalse(sound.isPlaying());
        // Stopping leaves the player PREPARED rather than stopped, so the next play needs no new
        // prepare.
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(sound).getState());
        assertEquals(R.xml.play_button_player, image(host));

        // AppHost makes every sound last 1000 ms, so after running that long the sound has
        // completed and the button shows play again.
        host.tap("imageView_playButtonPlayer").run(1000);
        assertFalse(sound.isPlaying());
        assertEquals(R.xml.play_button_player, image(host));
    }

    @Test
    public void eachSetAsTypeAsksForStorageThenReplacesTheRowWithItsFlagAndMakesItTheDefault() throws IOException {
        AppHost host = player();
        String[][] types = {
                {"Set as ringtone", MediaStore.Audio.Media.IS_RINGTONE, Settings.System.RINGTONE},
                {"Set as notification", MediaStore.Audio.Media.IS_NOTIFICATION, Settings.System.NOTIFICATION_SOUND},
                {"Set as alarm", MediaStore.Audio.Media.IS_ALARM, Settings.System.ALARM_ALERT}};
        // Storage is denied again at the start of each round, so every option asks for it; 112 is
        // the request code asserted for all three.
        for (String[] type : types) {
            shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            setAs(host, type[0]);
            assertEquals(112, shadowOf(host.screen()).getLastRequestedPermission().requestCode);
            host.answerPermissions(true).run(0);

            try (InputStream raw = app.getResources().openRawResource(R.raw.notificationsongs_efectos_cortos_glass_broken)) {
                assertArrayEquals(raw.readAllBytes(), Files.readAllBytes(stored().toPath()));
            }
            // Still one row after three options: each option replaces the row for the same path,
            // and LegacyMediaStore would answer null to a second insert of it.
            assertEquals(1, host.mediaStore.rows.size());
            ContentValues row = host.mediaStore.find(stored().getAbsolutePath());
            assertTrue(type[1], row.getAsBoolean(type[1]));
            assertEquals("Glass Broken", row.getAsString(MediaStore.MediaColumns.TITLE));
            // The system default for this type holds the media URI ending in the current row's id.
            assertEquals(mediaUri(host), Settings.System.getString(app.getContentResolver(), type[2]));
            assertTrue(host.describe().contains("Done!"));
        }
    }

    @Test
    public void deniedStorageShowsARetryThatAsksAgain() {
        // Denying storage shows the permission snackbar and writes no file; its Retry asks again,
        // and granting stores the file.
        AppHost host = player().tap("imageView_downloadSoundButton").answerPermissions(false).run(0);
        assertTrue(host.describe().contains(app.getString(R.string.snackbar_error_writting_permissions)));
        assertFalse(stored().exists());

        host.tap("Retry").answerPermissions(true).run(0);
        assertTrue(stored().exists());
    }

    @Test
    public void withoutWriteSettingsAccessTheSystemScreenIsOfferedAndTheActionResumes() {
        // Storage is granted but write-settings access is errored, so "Set as alarm" adds no media
        // row and offers the settings dialog instead.
        writeSettings(AppOpsManager.MODE_ERRORED);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppHost host = setAs(player(), "Set as alarm");
        assertNull(host.mediaStore.find(stored().getAbsolutePath()));

        host.tap("button_settingsPermissionDialog");
        // The settings intent carries this package's URI and is recorded as sent to another app,
        // not started.
        Intent settings = host.sentToOtherApps.get(0);
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        assertEquals("package:ringtones2021.notificationsongs", settings.getDataString());
        writeSettings(AppOpsManager.MODE_ALLOWED);
        // The settings screen, left with back, answers cancelled whatever the user chose there.
        shadowOf(host.screen()).receiveResult(settings, Activity.RESULT_CANCELED, null);
        // Running the looper delivers the result; the alarm action then completes although the
        // result was cancelled, because access is now allowed.
        host.run(0);

        assertTrue(host.mediaStore.find(stored().getAbsolutePath()).getAsBoolean(MediaStore.Audio.Media.IS_ALARM));
        assertEquals(mediaUri(host), Settings.System.getString(app.getContentResolver(), Settings.System.ALARM_ALERT));
    }

    @Test
    public void aFailedCopyShowsAnErrorWithARetry() throws IOException {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppHost host = player();
        // A plain file where the folder should be makes the copy fail with no row written;
        // deleting it lets Retry complete the ringtone.
        File folder = stored().getParentFile();
        assertTrue(folder.createNewFile());

        setAs(host, "Set as ringtone");
        assertTrue(host.describe().contains("Unexpected error"));
        assertTrue(host.mediaStore.rows.isEmpty());

        assertTrue(folder.delete());
        host.tap("Retry").run(0);
        assertTrue(host.mediaStore.find(stored().getAbsolutePath()).getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
    }

    @Test
    public void contactRingtoneAfterThePermissionsIsSetOnThePickedContact() {
        AppHost host = setAs(player(), "Set as contact ringtone");
        // The contact option uses request code 113 and asks for three permissions at once, where
        // the other options ask for storage alone.
        assertEquals(113, shadowOf(host.screen()).getLastRequestedPermission().requestCode);
        assertEquals(List.of(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS), List.of(shadowOf(host.screen()).getLastRequestedPermission().requestedPermissions));
        host.answerPermissions(true);

        Uri contact = Uri.parse("content://com.android.contacts/contacts/5");
        // Two rounds, each picking contact 5: every round adds one update statement setting that
        // contact's custom ringtone to the media URI, and the option is then reopened. With the
        // permissions already granted, the second round goes straight to the picker.
        for (int time = 1; time <= 2; time++) {
            Intent picker = host.sentToOtherApps.get(host.sentToOtherApps.size() - 1);
            assertEquals(Intent.ACTION_PICK, picker.getAction());
            assertEquals(ContactsContract.Contacts.CONTENT_TYPE, picker.getType());
            shadowOf(host.screen()).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(contact));
            host.run(0);

            List<ShadowContentResolver.UpdateStatement> updates = shadowOf(app.getContentResolver()).getUpdateStatements();
            assertEquals(time, updates.size());
            assertEquals(contact, updates.get(time - 1).getUri());
            assertEquals(mediaUri(host), updates.get(time - 1).getContentValues().getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE));
            assertTrue(host.describe().contains("Done!"));
            setAs(host, "Set as contact ringtone");
        }
    }

    @Test
    public void contactPermissionsAreAllOrNothing() {
        // Answers are given per permission here, two granted and one denied; the denial shows the
        // multiple-permissions snackbar and no picker is sent.
        AppHost host = setAs(player(), "Set as contact ringtone").answerPermissions(true, true, false).run(0);
        assertTrue(host.describe().contains(app.getString(R.string.snackbar_error_multple_permissions)));
        assertTrue(host.sentToOtherApps.isEmpty());
    }

    @Test
    public void shareAfterTheStoragePermissionSendsTheStoredFileToAChooser() {
        AppHost host = setAs(player(), "Share sound").answerPermissions(true);

        Intent chooser = host.sentToOtherApps.get(0);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/*", send.getType());
        Uri file = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("file", file.getScheme());
        assertEquals(stored().getAbsolutePath(), file.getPath());
        assertTrue(stored().exists());
    }

    @Test
    public void downloadStoresTheSoundAndNamesItsPathOrShowsTheError() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppHost host = player().tap("imageView_downloadSoundButton").run(0);
        assertTrue(stored().exists());
        assertTrue(host.describe().contains("Sound saved in " + stored().getAbsolutePath()));

        // Replacing the stored file with a directory of the same name makes the next download fail
        // and show the error.
        assertTrue(stored().delete() && stored().mkdir());
        host.tap("imageView_downloadSoundButton").run(0);
        assertTrue(host.describe().contains("Unexpected error"));
    }

    @Test
    public void ratePromptOnTheNthOpeningAndAcceptOpensThisAppsStorePage() {
        // With appiraterViews 2, the first opening of the player shows no prompt and the second
        // shows it; accepting opens this app's store page.
        NotificationSoundsApplication.config.setAppiraterViews(2);
        AppHost host = player();
        assertNull(host.dialog());

        host.back().run(0).tap("Glass Broken").run(0);
        assertNotNull(host.dialog());
        host.tap("Rate this app");
        assertEquals("market://details?id=ringtones2021.notificationsongs", host.sentToOtherApps.get(0).getDataString());
    }

    @Test
    public void cancellingTheRatePromptSetsTheCountBackToZero() {
        // With 1, the first opening already counts 1 and shows the prompt; "Not now" sets the
        // count back to 0 and closes it.
        NotificationSoundsApplication.config.setAppiraterViews(1);
        AppHost host = player();
        assertEquals(1, preferences().getNumberOfInteractions());

        host.tap("Not now").run(0);
        assertNull(host.dialog());
        assertEquals(0, preferences().getNumberOfInteractions());
    }

    @Test
    public void leavingReleasesTheSoundCountsAndShowsTheInterstitialOnTheNthLeave() throws Exception {
        // N = 2 for leaving: the first leave releases the MediaPlayer (END), counts 1 and keeps
        // the loaded interstitial; the second leave resets the count to 0 and the interstitial is
        // no longer loaded.
        serveConfig("{\"soundPlayerToSoundList\":2,\"showAppirater\":false}");
        MobileAds.fillForTests(true);
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sound = player);
        AppHost host = startAgain().run(100).tap("Glass Broken").run(100);

        host.tap("imageView_goBackButton");
        assertTrue(host.screen() instanceof SoundListActivity);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
        assertEquals(1, NotificationSoundsApplication.soundPlayerToSoundListTransitions);
        assertTrue(NotificationSoundsApplication.interstitialSoundPlayerAdmob.isLoaded());

        // back is not followed by a looper run here, so the counter reset and the change to the
        // interstitial's loaded state happen within the back press itself.
        host.tap("Glass Broken").run(100).back();
        assertEquals(0, NotificationSoundsApplication.soundPlayerToSoundListTransitions);
        assertFalse(NotificationSoundsApplication.interstitialSoundPlayerAdmob.isLoaded());
    }

    @Test
    public void thePlayerBannerIsAddedWhenLoadedAndNotAfterThePlayerWasLeft() throws Exception {
        serveConfig("{\"showAppirater\":false}");
        MobileAds.fillForTests(true);
        AppHost host = startAgain().run(100).tap("Glass Broken").run(100);
        LinearLayout banner = host.screen().findViewById(R.id.linearLayout_banner_soundPlayer);
        assertSame(NotificationSoundsApplication.bannerSoundPlayerAdmob, banner.getChildAt(0));

        // Leaving empties the banner holder; on the second visit the player is left before any
        // looper run, and the holder stays empty after the 100 ms that follow.
        host.back();
        assertEquals(0, banner.getChildCount());
        host.tap("Glass Broken");
        banner = host.screen().findViewById(R.id.linearLayout_banner_soundPlayer);
        host.back().run(100);
        assertEquals(0, banner.getChildCount());
    }
}
