/*
 * Everything the presenter may ask of the sound list screen: building and attaching the list
 * adapter, launching the player or the store, revealing the cross-referral bar, exposing the
 * banner container and connectivity service, and creating the handler used for a delayed exit.
 */
package ringtones2021.notificationsongs.presentation.soundlist;

import android.net.ConnectivityManager;
import android.os.Handler;
import android.widget.LinearLayout;

import java.util.List;

import ringtones2021.notificationsongs.model.SoundListItem;

public interface ISoundListView {
    Handler initializeExitHandler();
    void startActivitySoundPlayer();
    void prepareToChangeActivity(SoundListItem sound);
    void startActivityPromotedApp();
    void showRefCruzada();
    void createSoundListAdapter(List<SoundListItem> soundList);
    void setSoundListAdapter();
    ISoundListPresenter getPresenter();
    LinearLayout getBannerLayout();
    ConnectivityManager getConnectivityManager();
}
