/*
 * Decides what the sound list screen shows and when it leaves, talking to the activity only
 * through ISoundListView. initialize must run first, since every other method uses the stored
 * view. populateRecyclerViewSoundList builds an ordered list of titled raw sounds, adding a
 * cross-referral row when config allows. A tapped sound goes through
 * prepareChangeToActivitySoundPlayer to view.prepareToChangeActivity and back into
 * manageInterstitialAndChangeActivity, which tries an interstitial whenever a counter kept on the
 * application reaches the configured count. Ad setup and the exit ad depend on network state and
 * config flags.
 */
package ringtones2021.notificationsongs.presentation.soundlist;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import ringtones2021.notificationsongs.NotificationSoundsApplication;
import ringtones2021.notificationsongs.R;
import ringtones2021.notificationsongs.model.SoundListItem;
import ringtones2021.notificationsongs.utils.AdsManager;
import ringtones2021.notificationsongs.utils.Constants;

public class SoundListPresenter implements ISoundListPresenter {
    /**
     * Set by initialize; until then any call that uses it throws NullPointerException.
     */
    ISoundListView view;

    @Override
    public void initialize(SoundListActivity view) {
        // Takes the concrete activity but keeps it only as ISoundListView.
        this.view = view;
    }

    @Override
    public void populateRecyclerViewSoundList() {
        // Builds a fresh list on each call; the adapter has to be created before it is attached,
        // otherwise setSoundListAdapter would install an older or null adapter.
        List<SoundListItem> soundList = getSoundList();
        view.createSoundListAdapter(soundList);
        view.setSoundListAdapter();
    }

    private List<SoundListItem> getSoundList() {
        // Rows appear in the order they are added here, and a tap is mapped back to its item by
        // that index. Each item pairs a display title with the raw resource sent to the player.
        List<SoundListItem> soundList = new ArrayList<SoundListItem>();
        //Glass Broken
        SoundListItem glassBroken = new SoundListItem("Glass Broken",
                R.raw.notificationsongs_efectos_cortos_glass_broken);
        // Added first, so it keeps position 0 whether or not the cross-referral row follows.
        soundList.add(glassBroken);

        //Cross Referral
        if(NotificationSoundsApplication.config.isShowRefCruzada() &&
                NotificationSoundsApplication.config.getPromotedAppLink() != null &&
                !NotificationSoundsApplication.config.getPromotedAppLink().equals("")){

            // Reached only when the flag is on and the promoted link is neither null nor empty.
            // Revealing the more-sounds bar here ties it to the row: both appear or neither does,
            // as a side effect of building the list.
            view.showRefCruzada();
            // The row title is the promoted app name, and -99 takes the place of a raw resource
            // id; the activity's click listener tests for -99 to open the store instead of the
            // player.
            SoundListItem refCruzada = new SoundListItem(
                    NotificationSoundsApplication.config.getPromotedAppName(),
                    -99
            );
            // Inserted right after the first sound at index 1, so every later sound moves down one
            // index when it is present.
            soundList.add(refCruzada);
        }
        //Bicycle Ring Tone
        SoundListItem bicycleRingTone = new SoundListItem("Bicycle Ring",
                R.raw.notificationsongs_efectos_cortos_bicicle_ring);
        // Lands at index 1 without the cross-referral row and at index 2 with it; all following
        // rows shift the same way.
        soundList.add(bicycleRingTone);

        //Chikkiiingg!
        SoundListItem chikkinggSound = new SoundListItem("Chikkiiingg!",
                R.raw.notificationsongs_cortos_caja_registradora);
        soundList.add(chikkinggSound);

        //Drinking Beer
        SoundListItem drinkingBeerSound = new SoundListItem("Drinking Beer",
                R.raw.notificationsongs_efectos_cortos_drinking_beer);
        soundList.add(drinkingBeerSound);

        //Morning Fart
        SoundListItem morningFartSound = new SoundListItem("Morning Fart",
                R.raw.notificationsongs_pedos_morning_fart);

        soundList.add(morningFartSound);

        //Waang waang wa waa!
        SoundListItem waangWaangWwaaSound = new SoundListItem("Waang waang wa waa!",
                R.raw.notificationsongs_sound9);

        soundList.add(waangWaangWwaaSound);

        //ak47 reload
        SoundListItem ak47ReloadSound = new SoundListItem("ak47 Reload",
                R.raw.notificationsongs_ak47_reload);

        soundList.add(ak47ReloadSound);

        //Coin
        SoundListItem coinSound = new SoundListItem("Coin",
                R.raw.notificationsongs_coin);
        soundList.add(coinSound);

        //Nice Burp
        SoundListItem niceBurpSound = new SoundListItem("Nice Burp",
                R.raw.notificationsongs_nice_burp);

        soundList.add(niceBurpSound);
        //Loud Horn
        SoundListItem loudHornSound = new SoundListItem("Loud Horn",
                R.raw.notificationsongs_corneta_fuerte);

        soundList.add(loudHornSound);

        //Boingg boing
        SoundListItem boinggBoingSound = new SoundListItem("Boingg Boing",
                R.raw.notificationsongs_boing_boing);

        soundList.add(boinggBoingSound);
        //Rooster
        SoundListItem roosterSound = new SoundListItem("Rooster",
                R.raw.notificationsongs_rooster);

        soundList.add(roosterSound);

        //Looser Trumpet
        SoundListItem looserTrumpetSound = new SoundListItem("Looser Trumpet",
                R.raw.notificationsongs_looser_trumpet);

        soundList.add(looserTrumpetSound);
        //Ding
        SoundListItem DingSound = new SoundListItem("Ding",
                R.raw.notificationsongs_corto_ding);

        soundList.add(DingSound);

        //Bebé abababo
        SoundListItem babyAbababoSound = new SoundListItem("Baby abababo!",
                R.raw.notificationsongs_bebe_baby_abababo);

        soundList.add(babyAbababoSound);

        //Warning Sound
        SoundListItem warningSound = new SoundListItem("Warning Sound",
                R.raw.notificationsongs_corto_warning_tone);

        soundList.add(warningSound);

        //Belch
        SoundListItem belchSound = new SoundListItem("Belch",
                R.raw.notificationsongs_belch);

        soundList.add(belchSound);

        //Cat meww
        SoundListItem catMeww = new SoundListItem("Cat Mieww!",
                R.raw.notificationsongs_animales_maullido_de_un_gato);

        soundList.add(catMeww);

        //Hey Baby
        SoundListItem heyBabySound = new SoundListItem("Hey Baby",
                R.raw.notificationsongs_cortos_hey_baby);
        soundList.add(heyBabySound);

        //Your father calling
        SoundListItem yourFatherCallingSound = new SoundListItem("Your Father Calling",
                R.raw.notificationsongs_your_father_calling);

        soundList.add(yourFatherCallingSound);
        //Note beep
        SoundListItem noteBeepSound = new SoundListItem("Note Beep",
                R.raw.notificationsongs_note_beep);

        soundList.add(noteBeepSound);
        //Shy Fart
        SoundListItem shyFartSound = new SoundListItem("Shy Fart",
                R.raw.notificationsongs_shy_fart);
        soundList.add(shyFartSound);

        //Notification Effect
        SoundListItem notificationEffectSound = new SoundListItem("Notification Effect",
                R.raw.notificationsongs_notification_effect);
        soundList.add(notificationEffectSound);

        //Wake Up Trumpets
        SoundListItem wakeUpTrumpets = new SoundListItem("Wake Up Trumpets",
                R.raw.notificationsongs_wake_up_trumpets);
        soundList.add(wakeUpTrumpets);

        //OWl
        SoundListItem owlSound = new SoundListItem("Owl",
                R.raw.notificationsongs_ave_owl);
        soundList.add(owlSound);

        //Hahahaha
        SoundListItem hahahaha = new SoundListItem("Hahahaha!",
                R.raw.notificationsongs_cortos_risas_hahaha);
        soundList.add(hahahaha);

        //Thunder
        SoundListItem thunderSound = new SoundListItem("Thunder",
                R.raw.notificationsongs_efectos_cortos_thunder);
        soundList.add(thunderSound);

        //PuchiPuchi Puch doggie
        SoundListItem puchiPuchiSound = new SoundListItem("PuchiPuchi",
                R.raw.notificationsongs_funny_crazy_funny);
        soundList.add(puchiPuchiSound);

        //Tadaaa
        SoundListItem tadaaSound = new SoundListItem("Tadaaaa",
                R.raw.notificationsongs_cortos_tadaa);
        soundList.add(tadaaSound);

        //Scracth
        SoundListItem scrachEffect = new SoundListItem("Scracth Effect",
                R.raw.notificationsongs_corto_efecto_disc);
        soundList.add(scrachEffect);

        //WOlf
        SoundListItem wolfSound = new SoundListItem("Wolf",
                R.raw.notificationsongs_animales_wolf);
        soundList.add(wolfSound);

        //Watter Bubble
        SoundListItem watterBubbleSound = new SoundListItem("Watter Bubble",
                R.raw.notificationsongs_efectos_water_bubble);
        soundList.add(watterBubbleSound);

        //Birds Song
        SoundListItem birdsSong = new SoundListItem("Birds Song",
                R.raw.notificationsongs_animales_canto_de_un_jilguero);
        soundList.add(birdsSong);

        //Laugh Ahahaha
        SoundListItem laghAhahaha = new SoundListItem("Laugh Ahahaha",
                R.raw.notificationsongs_risas_aaa_hahahaha);
        soundList.add(laghAhahaha);

        //Sound Effect
        SoundListItem soundEffect = new SoundListItem("Sound Effect",
                R.raw.notificationsongs_sound44);
        // Another row further down has the same title with a different resource; rows are told
        // apart only by position, so equal titles are allowed.
        soundList.add(soundEffect);

        //Punch Sound
        SoundListItem punchSound = new SoundListItem("Punch Sound Effect",
                R.raw.notificationsongs_corto_efecto_punch);
        soundList.add(punchSound);

        //Tara rara Tarara
        SoundListItem taraTaraTara = new SoundListItem("Tara rara Tarara!",
                R.raw.notificationsongs_sound3);
        soundList.add(taraTaraTara);

        //Chicken Disco
        SoundListItem chickenDisco = new SoundListItem("Chicken Disco!",
                R.raw.notificationsongs_animales_chicken_disco);
        soundList.add(chickenDisco);

        //Dogs and Cats
        SoundListItem dogsAndCats = new SoundListItem("Dogs and Cats",
                R.raw.notificationsongs_animales_dog_cats2);
        soundList.add(dogsAndCats);

        //Cuco
        SoundListItem cuco = new SoundListItem("Cuco",
                R.raw.notificationsongs_animales_cuco);
        soundList.add(cuco);

        //Small Hammers
        SoundListItem smallHammers = new SoundListItem("Small Hammers",
                R.raw.notificationsongs_cortos_small_hammers);
        soundList.add(smallHammers);

        //Ghost breath
        SoundListItem ghostBreath = new SoundListItem("Ghost Breath",
                R.raw.notificationsongs_ghost_breath);
        soundList.add(ghostBreath);

        //Help me sound
        SoundListItem helpMeSound = new SoundListItem("Help Me Scary Sound",
                R.raw.notificationsongs_help_me_sound);
        soundList.add(helpMeSound);

        //Ooo oOhh oooH
        SoundListItem oooOhh = new SoundListItem("OooOhh oooH",
                R.raw.notificationsongs_ooo_oou);
        soundList.add(oooOhh);

        //Fart
        SoundListItem fart = new SoundListItem("Fart",
                R.raw.notificationsongs_corto_pedos_fart);
        soundList.add(fart);

        //Funny Tarara
        SoundListItem funnyTarara = new SoundListItem("Funny Tarara",
                R.raw.notificationsongs_cantando_ducha);
        soundList.add(funnyTarara);

        //Train
        SoundListItem train = new SoundListItem("Train",
                R.raw.notificationsongs_train);
        soundList.add(train);

        //Cash Registering
        SoundListItem cashRegistering = new SoundListItem("Cash Registering",
                R.raw.notificationsongs_cash_registerching);
        soundList.add(cashRegistering);

        //Nice Fart
        SoundListItem niceFart = new SoundListItem("Nice Fart",
                R.raw.notificationsongs_nice_fart);
        soundList.add(niceFart);

        //Cute baby laughs
        SoundListItem cuteBabyLaughs = new SoundListItem("Cute Baby Laughs",
                R.raw.notificationsongs_risas_bebe_cute_baby);
        soundList.add(cuteBabyLaughs);

        //Baby nanananana
        SoundListItem babyNananana = new SoundListItem("Baby nananana",
                R.raw.notificationsongs_bebe_sms_na_na_na);
        soundList.add(babyNananana);

        //Oh ohh!
        SoundListItem ohOh = new SoundListItem("Oh ohhh!",
                R.raw.notificationsongs_sound6);
        soundList.add(ohOh);

        //Electric Chain Machine
        SoundListItem electricChainMachine = new SoundListItem("Electric Chain Machine",
                R.raw.notificationsongs_miedo_efectos_cortos_chainsaw_sound);
        soundList.add(electricChainMachine);

        //Plaff
        SoundListItem plaff = new SoundListItem("Plaff",
                R.raw.notificationsongs_corto_efectos_plat);
        soundList.add(plaff);

        //Police Beep
        SoundListItem policeBeep = new SoundListItem("Police Beep",
                R.raw.notificationsongs_police_beep);
        soundList.add(policeBeep);

        //Cat&Dog Singing
        SoundListItem catDogSinging = new SoundListItem("Cat&Dog Singing",
                R.raw.notificationsongs_animales_cat_dog);
        soundList.add(catDogSinging);

        //Bwubububububu
        SoundListItem bwubububububu = new SoundListItem("Bwubububububu",
                R.raw.notificationsongs_corto_bwububububub);
        soundList.add(bwubububububu);

        //Funny Snoring
        SoundListItem snoring = new SoundListItem("Funny Snoring",
                R.raw.notificationsongs_ronquidos_graciosos);
        soundList.add(snoring);

        //Birds
        SoundListItem birds = new SoundListItem("Birds",
                R.raw.notificationsongs_birds);
        soundList.add(birds);

        //Fart Incoming!
        SoundListItem fartIncoming = new SoundListItem("Fart Incoming!",
                R.raw.notificationsongs_pedos_incoming);
        soundList.add(fartIncoming);

        //I See You
        SoundListItem iSeeYou = new SoundListItem("I See You",
                R.raw.notificationsongs_miedo_i_see_you);
        soundList.add(iSeeYou);

        //Dog Tone Sound
        SoundListItem dogToneSound = new SoundListItem("Dog Classic Sound",
                R.raw.notificationsongs_sound26);
        soundList.add(dogToneSound);

        //AWM single shot
        SoundListItem singleShot = new SoundListItem("AWM single shot",
                R.raw.notificationsongs_awm_single_shot);
        soundList.add(singleShot);

        //Ambulance
        SoundListItem ambulance = new SoundListItem("Loud Ambulance",
                R.raw.notificationsongs_ambulance_loud);
        soundList.add(ambulance);

        //Electricity
        SoundListItem electricity = new SoundListItem("Electricity",
                R.raw.notificationsongs_efectos_corto_ehlektrichestvo);
        soundList.add(electricity);

        //Laughs sms
        SoundListItem laughsSms = new SoundListItem("Laughs sms",
                R.raw.notificationsongs_risas_sms);
        soundList.add(laughsSms);

        //Tadaa
        SoundListItem tadaa = new SoundListItem("Tadaa!",
                R.raw.notificationsongs_corto_efecto_tadaa);
        soundList.add(tadaa);

        //Duck
        SoundListItem duck = new SoundListItem("Duck",
                R.raw.notificationsongs_cortos_animales_sonido_de_un_pato);
        soundList.add(duck);

        //Sound Effect
        SoundListItem soundToSms = new SoundListItem("Sound Effect",
                R.raw.notificationsongs_sound_effect);
        // Shares its title with an earlier row; the tap handler goes by index, so this item's own
        // resource id is the one sent to the player.
        soundList.add(soundToSms);

        //Bell Tower
        SoundListItem bellTower = new SoundListItem("Bell Tower",
                R.raw.notificationsongs_bell_tower);
        soundList.add(bellTower);

        //Wife Calling
        SoundListItem wifeCalling = new SoundListItem("Wife Calling",
                R.raw.notificationsongs_wife_calling);
        soundList.add(wifeCalling);

        //Incoming sms
        SoundListItem incomingSms = new SoundListItem("Incoming sms",
                R.raw.notificationsongs_incoming_sms);
        soundList.add(incomingSms);

        //Cricket
        SoundListItem cricket = new SoundListItem("Cricket",
                R.raw.notificationsongs_cricket);
        // Last row on screen; sounds added after it appear at the bottom and move no earlier
        // index.
        soundList.add(cricket);



        // A new mutable ArrayList on each call; the adapter keeps this exact instance.
        return soundList;
    }

    @Override
    public void openPlayStoreOfPromotedApp() {
        // Opening the store is left to the view, which owns the context needed to start
        // activities.
        view.startActivityPromotedApp();
    }

    @Override
    public void prepareChangeToActivitySoundPlayer(SoundListItem sound) {
        // The view builds the intent and raises the transition counter, then calls
        // manageInterstitialAndChangeActivity, so one tap passes through this presenter twice.
        view.prepareToChangeActivity(sound);
    }

    private boolean shouldShowInterstitial(){
        // True only when the counter equals the configured count exactly and list ads are enabled.
        // With a configured value of 3, taps 1 and 2 go straight to the player, tap 3 matches and
        // the counter is reset to 0, so tap 6 is the next one to match.
        return (NotificationSoundsApplication.soundListToSoundPlayerTransitions ==
                NotificationSoundsApplication.config.getSoundListToSoundPlayer()) &&
                NotificationSoundsApplication.config.isShowListAd();
    }

    @Override
    public boolean shouldShowExitInterstitial(){
        // Only the config flag; callers pair it with networkConnection.
        return NotificationSoundsApplication.config.isShowExitAd();
    }

    @Override
    public void delayedExit() {
        // The handler calls back into the activity's handleMessage, which finishes it once
        // EXIT_AFTER_AD_TIME milliseconds have passed, the unit sendEmptyMessageDelayed uses.
        Handler handler = view.initializeExitHandler();
        // 200 is the message what value, which handleMessage ignores.
        handler.sendEmptyMessageDelayed(200, Constants.EXIT_AFTER_AD_TIME);
    }

    private boolean shouldShowBannerAd(){
        // Checked only by manageAdsInitialization, and only while online.
        return NotificationSoundsApplication.config.isShowBannerAd();
    }

    @Override
    public void chageToActivitySoundPLayer() {
        // Relies on the intent stored by prepareToChangeActivity, so it must follow that call.
        view.startActivitySoundPlayer();
    }

    @Override
    public void manageInterstitialAndChangeActivity(){
        // When due, the counter is reset before the ad is tried, so a failed show still restarts
        // the count.
        if(shouldShowInterstitial()){ //Should show interstitial?
            NotificationSoundsApplication.soundListToSoundPlayerTransitions = 0;
            // A true result means the ad is on screen, so this method does not start the player
            // itself.
            boolean isInterstitialActive = AdsManager.showInterstitialSoundList();
            // When no ad was shown, a new load is requested and the player starts at once, so a
            // missing ad never blocks navigation.
            if(isInterstitialActive){ //is active?
                //Continue in listener
            }else { //Not Active
                //"Reload" the ad
                AdsManager.loadInterstitialSoundList();
                //move to SoundPlayer
                chageToActivitySoundPLayer();
            }
        }else { //Should Not show interstitial
            // Not due yet: go to the player straight away.
            chageToActivitySoundPLayer();
        }
    }

    @Override
    public void manageAdsInitialization(){
        // Offline, nothing is set up; this runs again only when called, as the activity does in
        // onCreate.
        if(networkConnection()) { //Connect to the network?
            // AdMob Sound List Interstitial
            AdsManager.setInterstitialSoundListListener(view.getPresenter());
            // The presenter obtained through the view is this same instance and is registered
            // before any load; a load is requested only when no ad is already loaded.
            if (!AdsManager.isInterstitialSoundListLoaded()) { //Is loaded?
                //Not loaded
                //Load it
                AdsManager.loadInterstitialSoundList();
            }

            // AdMob Exit Interstitial
            if(shouldShowExitInterstitial()) { //Should show Exit Interstitial?
                // The exit ad listener and load are set up only when the exit ad is enabled, the
                // same flag onBackPressed checks before showing it.
                AdsManager.setInterstitialExitListener(view.getPresenter());
                if (!AdsManager.isInterstitialExitLoaded()) {
                    AdsManager.loadInterstitialExit();
                }
            }

            //AdMob Banner Sound List
            if(shouldShowBannerAd()){//Should show Banner ad?
                // Receives the whole view, which exposes the bound banner container through
                // getBannerLayout.
                AdsManager.loadBannerSoundList(view);
            }
        }
    }

    @Override
    public boolean networkConnection() {
        // getActiveNetworkInfo returns null when there is no default network, hence the null
        // check; a network that exists but is not connected also counts as offline.
        ConnectivityManager connectivityManager = view.getConnectivityManager();
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }
}
