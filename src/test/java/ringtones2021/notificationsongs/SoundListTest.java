/*
 * Drives the app through AppHost, on the fresh static state AppTest sets before each test, and
 * checks the sound list screen: the 73 sounds in fixed order, the referral row and header, opening
 * the player, the interstitial on every Nth tap, the exit ad's delayed close, and the banner with
 * its fallback between providers. Tests that set the config in code go offline before launching.
 * The others serve a JSON config from the local backend and run the looper 100 ms after startAgain
 * before they tap.
 */
package ringtones2021.notificationsongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;

import org.junit.Test;

import ringtones2021.notificationsongs.model.SoundListItem;
import ringtones2021.notificationsongs.presentation.soundlist.SoundListActivity;
import ringtones2021.notificationsongs.presentation.soundlist.SoundListAdapter;
import ringtones2021.notificationsongs.presentation.soundplayer.SoundPlayerActivity;

/** Jobs 8-12: the sound list, opening a sound, the promoted app, leaving, the banners. */
public class SoundListTest extends AppTest {

    /**
     * The adapter of the list's RecyclerView on whichever activity is on top, so callers must have
     * the list screen showing.
     */
    private static SoundListAdapter adapter(AppHost host) {
        return (SoundListAdapter) ((RecyclerView) host.screen().findViewById(R.id.recyclerView_soundList)).getAdapter();
    }

    /**
     * The header's visibility, VISIBLE or GONE, which the tests use to tell whether the
     * promoted-app header is offered.
     */
    private static int header(AppHost host) {
        return host.screen().findViewById(R.id.linearLayout_moreSounds).getVisibility();
    }

    @Test
    public void listShowsTheToolbarAndEverySoundInTheCodesOrder() {
        offline();
        AppHost host = startAgain();

        assertEquals(app.getString(R.string.app_name), ((AppCompatActivity) host.screen()).getSupportActionBar().getTitle());
        SoundListAdapter sounds = adapter(host);
        // With no referral row there are 73 entries; indexes 0, 1 and 72 pin the start and the end
        // of the order the code lists the sounds in.
        assertEquals(73, sounds.getItemCount());
        assertEquals("Glass Broken", sounds.getItem(0).getSoundTitle());
        assertEquals(R.raw.notificationsongs_efectos_cortos_glass_broken, sounds.getItem(0).getSongResourceId());
        assertEquals("Bicycle Ring", sounds.getItem(1).getSoundTitle());
        assertEquals("Cricket", sounds.getItem(72).getSoundTitle());
        assertEquals(R.raw.notificationsongs_cricket, sounds.getItem(72).getSongResourceId());
        assertEquals(View.GONE, header(host));
    }

    @Test
    public void referralRowAndHeaderOnlyWithRefCruzadaAndAPromotedLink() {
        offline();
        NotificationSoundsApplication.config.setShowRefCruzada(true);
        // An empty promoted link keeps both the row and the header hidden even with cross-referral
        // on, so both settings are needed.
        NotificationSoundsApplication.config.setPromotedAppLink("");
        AppHost host = startAgain();
        assertEquals(73, adapter(host).getItemCount());
        assertEquals(View.GONE, header(host));

        // The list is built when the screen is created, so the changed link takes effect only on
        // the second launch: the referral goes in at index 1, giving 74 items, and its resource id
        // is -99 rather than a raw sound.
        NotificationSoundsApplication.config.setPromotedAppLink("com.example.more");
        host = AppHost.launch();
        SoundListItem referral = adapter(host).getItem(1);
        assertEquals(74, adapter(host).getItemCount());
        assertEquals("Top Sounds!!", referral.getSoundTitle());
        assertEquals(-99, referral.getSongResourceId());
        assertEquals(View.VISIBLE, header(host));
    }

    @Test
    public void aTapOpensThePlayerWithTheTitleAndTheSound() {
        offline();
        // tap climbs from the matching text to its nearest parent with a click listener, so this
        // clicks the list row holding that title.
        AppHost host = startAgain().tap("Bicycle Ring");

        Intent opened = host.screen().getIntent();
        assertTrue(host.screen() instanceof SoundPlayerActivity);
        assertEquals("Bicycle Ring", opened.getStringExtra("SOUND_TITTLE"));
        assertEquals(R.raw.notificationsongs_efectos_cortos_bicicle_ring, opened.getIntExtra("SOUND_RESOURCE_ID", 0));
    }

    @Test
    public void onTheNthTapTheInterstitialComesFirstAndThePlayerWhenItCloses() throws Exception {
        // With soundListToSoundPlayer 2 and ads filling, the first tap opens the player at once;
        // the second tap is the Nth, so the list stays on top with the counter back at 0, and the
        // player appears only once the looper runs again.
        serveConfig("{\"soundListToSoundPlayer\":2,\"showAppirater\":false}");
        MobileAds.fillForTests(true);
        AppHost host = startAgain().run(100);

        host.tap("Glass Broken");
        assertTrue(host.screen() instanceof SoundPlayerActivity);
        host.back().run(0).tap("Glass Broken");
        assertTrue(host.screen() instanceof SoundListActivity);
        assertEquals(0, NotificationSoundsApplication.soundListToSoundPlayerTransitions);
        host.run(0);
        assertTrue(host.screen() instanceof SoundPlayerActivity);
    }

    @Test
    public void withNoInterstitialLoadedThePlayerOpensAtOnceAndTheAdReloads() throws Exception {
        // Ads fill only after the config has loaded, so any interstitial load made during launch
        // fails; with N = 1 the first tap is due but finds nothing loaded, opens the player at
        // once, and run(0) then lets a new load succeed.
        serveConfig("{\"soundListToSoundPlayer\":1,\"showAppirater\":false}");
        AppHost host = startAgain().run(100);
        MobileAds.fillForTests(true);

        host.tap("Glass Broken");
        assertTrue(host.screen() instanceof SoundPlayerActivity);
        assertEquals(0, NotificationSoundsApplication.soundListToSoundPlayerTransitions);
        host.run(0);
        assertTrue(NotificationSoundsApplication.interstitialSoundListAdmob.isLoaded());
    }

    @Test
    public void headerReferralRowAndPlayerOptionOpenThePromotedApp() {
        offline();
        NotificationSoundsApplication.config.setShowRefCruzada(true);
        NotificationSoundsApplication.config.setPromotedAppLink("com.example.more");
        AppHost host = startAgain();

        // Three routes to the store: the header, the referral row, and the "More sounds" option of
        // the player's set-as dialog. Each sends ACTION_VIEW to another package, so AppHost
        // records it rather than starting it.
        host.tap("linearLayout_moreSounds").tap("Top Sounds!!");
        host.tap("Glass Broken").tap("imageView_setAsButton").run(0).tap("More sounds");
        assertEquals(3, host.sentToOtherApps.size());
        for (Intent store : host.sentToOtherApps) {
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("market://details?id=com.example.more", store.getDataString());
        }
    }

    @Test
    public void backShowsTheExitAdAndClosesHalfASecondAfterItCloses() throws Exception {
        // After back, the list is still open at 0 ms and at 400 ms and is finishing by 500 ms,
        // which is the half second the test name gives.
        serveConfig("{\"showExitAd\":true}");
        MobileAds.fillForTests(true);
        AppHost host = startAgain().run(100);
        Activity list = host.screen();

        host.back().run(0);
        assertFalse(list.isFinishing());
        host.run(400);
        assertFalse(list.isFinishing());
        host.run(100);
        assertTrue(list.isFinishing());
    }

    @Test
    public void backWithoutTheExitAdClosesAtOnce() throws Exception {
        serveConfig("{\"showExitAd\":false}");
        MobileAds.fillForTests(true);
        // Without the exit ad, back finishes the list at once; follow() destroys it, the stack
        // empties and screen() returns null.
        assertNull(startAgain().run(100).back().screen());
    }

    @Test
    public void theBannerOfTheConfiguredProviderIsAdded() throws Exception {
        // The config names the other provider, and that provider's banner view becomes the first
        // child of the list's banner holder.
        serveConfig("{\"adProvider\":\"facebook\"}");
        AudienceNetworkAds.fillForTests(true);
        AppHost host = startAgain().run(100);

        LinearLayout banner = host.screen().findViewById(R.id.linearLayout_banner_soundList);
        assertSame(NotificationSoundsApplication.bannerSoundListFacebook, banner.getChildAt(0));
    }

    @Test
    public void aFailedBannerFallsBackToTheOtherProviderEachWay() throws Exception {
        // With no config served and only this provider filling, the banner shown is this
        // provider's. The second half reverses it: the config names this provider, it does not
        // fill, and the banner falls back to bannerSoundListAdmob.
        AudienceNetworkAds.fillForTests(true);
        AppHost host = startAgain().run(100);
        LinearLayout banner = host.screen().findViewById(R.id.linearLayout_banner_soundList);
        assertSame(NotificationSoundsApplication.bannerSoundListFacebook, banner.getChildAt(0));

        serveConfig("{\"adProvider\":\"facebook\"}");
        AudienceNetworkAds.fillForTests(false);
        MobileAds.fillForTests(true);
        // launch rather than startAgain: the cookies preference is already set, and this second
        // launch reads the newly served config.
        host = AppHost.launch().run(100);
        banner = host.screen().findViewById(R.id.linearLayout_banner_soundList);
        assertSame(NotificationSoundsApplication.bannerSoundListAdmob, banner.getChildAt(0));
    }
}
