/*
 * Covers the app's start path through tests: application setup of the ad objects and push tags,
 * the splash that fetches its config from the local backend or falls back to string resources, the
 * cookies dialog, and notification opens. Each test launches the app and then reads the static
 * config, the saved preferences and the started intents. Push tags persist in the app's
 * preferences, so a tag sent before super.onCreate() counts as existing. Timed checks advance the
 * main looper by fixed milliseconds, so the splash delays are asserted as run time.
 */
package ringtones2021.notificationsongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;

import com.onesignal.OneSignal;

import java.nio.file.Paths;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;

import configbackend.ConfigBackend;
import ringtones2021.notificationsongs.presentation.soundlist.SoundListActivity;
import ringtones2021.notificationsongs.presentation.splash.SplashActivity;

/** Jobs 1-7: app start, the splash and its config, the cookies dialog, the rate notification. */
public class StartTest extends AppTest {

    /**
     * The one-element array lets the lambda hand back its answer. This only works because getTags
     * calls the handler before it returns. The result is null when no tag is stored.
     */
    private static JSONObject tags() {
        JSONObject[] tags = new JSONObject[1];
        OneSignal.getTags(answer -> tags[0] = answer);
        return tags[0];
    }

    @Test
    public void appStartBuildsTheAdsAndSendsTheBroadcastTag() {
        assertTrue(app instanceof NotificationSoundsApplication);
        assertNotNull(NotificationSoundsApplication.interstitialSoundListAdmob);
        assertNotNull(NotificationSoundsApplication.interstitialSoundPlayerAdmob);
        assertNotNull(NotificationSoundsApplication.interstitialSplashAdmob);
        assertNotNull(NotificationSoundsApplication.interstitialExitAdmob);
        assertSame(app, NotificationSoundsApplication.bannerSoundListAdmob.getContext());
        assertSame(app, NotificationSoundsApplication.bannerSoundPlayerAdmob.getContext());
        // With no stored tags, start-up sends exactly one tag, broadcast=yes.
        assertEquals("{\"broadcast\":\"yes\"}", tags().toString());
    }

    /** A device whose push tags were sent before this start. */
    public static class TaggedApplication extends NotificationSoundsApplication {
        /**
         * startInit must come first because it opens the preferences store that sendTag writes to.
         * The tag goes out before super.onCreate(), so the app finds tags already present.
         */
        @Override
        public void onCreate() {
            OneSignal.startInit(this);
            OneSignal.sendTag("language", "es");
            super.onCreate();
        }
    }

    @Test
    @Config(application = TaggedApplication.class)
    public void noBroadcastTagWhenTagsExist() {
        // The existing tag is kept and no broadcast tag is added beside it.
        assertEquals("{\"language\":\"es\"}", tags().toString());
    }

    @Test
    public void configFromTheBackendIsAppliedThenTheCookiesDialog() throws Exception {
        // Serves <stubs/backend/apps>/{app number}.json on the loopback address. The values
        // asserted below come from that file, not from the string defaults.
        backend = ConfigBackend.start(BACKEND_PORT, Paths.get("stubs/backend/apps"));
        AppHost host = AppHost.launch();

        assertNotNull(host.dialog());
        ringtones2021.notificationsongs.model.Config config = NotificationSoundsApplication.config;
        assertTrue(config.isShowRefCruzada());
        assertEquals("More Funny Sounds", config.getPromotedAppName());
        assertEquals("com.example.moresounds", config.getPromotedAppLink());
        assertEquals("backend_splash_placement", config.getSplashAdId());

        // Accepting dismisses the dialog, and 2000 ms of looper time then lets the splash hand
        // over to the list.
        host.tap("Accept").run(2000);
        assertTrue(host.screen() instanceof SoundListActivity);
    }

    @Test
    public void aPromotedLinkThatIsNoWebLinkIsKept() throws Exception {
        // The link has no web scheme, and the config still keeps it unchanged.
        serveConfig("{\"promotedAppLink\":\"com.example.other\"}");
        startAgain();
        assertEquals("com.example.other", NotificationSoundsApplication.config.getPromotedAppLink());
    }

    @Test
    public void failedFetchUsesTheDefaultsWithFacebookIdsFromTheStrings() {
        // No backend is started here, so the config fetch fails and the defaults apply.
        AppHost host = AppHost.launch();

        ringtones2021.notificationsongs.model.Config config = NotificationSoundsApplication.config;
        assertFalse(config.isShowRefCruzada());
        assertEquals(app.getString(R.string.facebook_interstitial_splash), config.getSplashAdId());
        assertEquals(app.getString(R.string.facebook_interstitial_list), config.getListAdId());
        assertEquals(app.getString(R.string.facebook_interstitial_exit), config.getExitAdId());
        assertEquals(app.getString(R.string.facebook_banner), config.getBannerAdId());

        // The splash is still showing at 1900 ms after Accept and hands over by 2000 ms, which
        // brackets its delay.
        host.tap("Accept").run(1900);
        assertTrue(host.screen() instanceof SplashActivity);
        host.run(100);
        assertTrue(host.screen() instanceof SoundListActivity);
        assertTrue(host.describe().contains("Glass Broken"));
    }

    @Test
    public void offlineTheListFollowsAfterTwoSeconds() {
        offline();
        preferences().setShowCookiesDialog(false);
        long start = SystemClock.uptimeMillis();
        AppHost host = AppHost.launch();

        assertTrue(host.screen() instanceof SoundListActivity);
        // The 100 ms tolerance accepts anything from 1900 to 2100 ms between launch and the list.
        assertEquals(2000, SystemClock.uptimeMillis() - start, 100);
    }

    @Test
    public void cookiesDialogUntilItsButtonIsPressedOnce() {
        offline();
        // Launching without tapping leaves the flag set, so the next launch shows the dialog
        // again.
        assertNotNull(AppHost.launch().dialog());
        AppHost host = AppHost.launch();
        assertNotNull(host.dialog());

        host.tap("Accept").run(0);
        assertNull(host.dialog());
        assertFalse(preferences().isShowCookiesDialog());
        assertTrue(AppHost.launch().screen() instanceof SoundListActivity);
    }

    @Test
    public void openedFromTheRateActionTheSplashClosesAtOnceAndClearsTheFlag() {
        preferences().setOpenFromRate(true);
        AppHost host = AppHost.launch();

        // The splash finishes without starting any activity, so no screen is left.
        assertNull(host.screen());
        assertFalse(preferences().isOpenFromRate());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void rateActionOpensTheStorePageAndOtherActionsAreIgnored() {
        // Only action "id0" is handled. Both "id1" and a null action ID leave the intents and the
        // flag untouched.
        OneSignal.openNotification("id1");
        OneSignal.openNotification(null);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(preferences().isOpenFromRate());

        OneSignal.openNotification("id0");
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=ringtones2021.notificationsongs", store.getDataString());
        // The store is opened from the application context, not an activity, so the intent needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(preferences().isOpenFromRate());

        // A device with no app for store links: the open is ignored, the app goes on.
        shadowOf(app).checkActivities(true);
        OneSignal.openNotification("id0");
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
