/*
 * Operations the sound list activity calls on its presenter: setup, filling the list, moving to
 * the player or the store, ad handling, and the exit and network checks.
 */
package ringtones2021.notificationsongs.presentation.soundlist;

import ringtones2021.notificationsongs.model.SoundListItem;

public interface ISoundListPresenter {
    void openPlayStoreOfPromotedApp();
    void prepareChangeToActivitySoundPlayer(SoundListItem sound);
    void delayedExit();
    /**
     * Must be called before any other method, since each of them reaches the screen through the
     * view stored here.
     */
    void initialize(SoundListActivity view);
    void populateRecyclerViewSoundList();
    void chageToActivitySoundPLayer();
    void manageInterstitialAndChangeActivity();
    void manageAdsInitialization();
    boolean networkConnection();
    boolean shouldShowExitInterstitial();
}
