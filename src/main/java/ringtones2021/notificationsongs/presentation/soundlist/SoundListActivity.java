/*
 * Shows the scrollable list of notification sounds and acts as the view for SoundListPresenter. It
 * builds its presenter in the constructor, hands itself over in onCreate, and then lets the
 * presenter set up ads and fill the list. A tapped row goes to the presenter, which either opens
 * the store page for the cross-referral row or, through prepareToChangeActivity, stores an intent
 * that startActivitySoundPlayer launches once no interstitial is in the way. A back press may show
 * an exit interstitial instead of finishing.
 */
package ringtones2021.notificationsongs.presentation.soundlist;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import ringtones2021.notificationsongs.NotificationSoundsApplication;
import ringtones2021.notificationsongs.R;
import ringtones2021.notificationsongs.model.SoundListItem;
import ringtones2021.notificationsongs.presentation.soundplayer.SoundPlayerActivity;
import ringtones2021.notificationsongs.utils.AdsManager;
import ringtones2021.notificationsongs.utils.Constants;

public class SoundListActivity extends AppCompatActivity implements ISoundListView, Handler.Callback {
    /**
     * Created in the constructor so it exists before onCreate; it only knows this activity after
     * initialize.
     */
    private ISoundListPresenter presenter;
    //Layout Referencies
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.linearLayout_moreSounds) LinearLayout layoutMoreSounds;
    @BindView(R.id.recyclerView_soundList) RecyclerView recyclerViewSoundList;
    @BindView(R.id.linearLayout_banner_soundList) LinearLayout layoutBannerSoundList;
    /**
     * Built by createSoundListAdapter; the row click listener reads items back from it by
     * position.
     */
    private SoundListAdapter soundListAdapter; //Sound list Adapter
    /**
     * Set by prepareToChangeActivity and launched by startActivitySoundPlayer, so those two calls
     * must happen in that order; it stays null until a sound row is tapped.
     */
    private Intent soundPlayerIntent;


    public SoundListActivity() {
        this.presenter = new SoundListPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is set because every later presenter call goes through the view
        // reference stored here.
        presenter.initialize(this);

        setContentView(R.layout.activity_sound_list);
        // Fills the @BindView fields; the ad setup and list population below touch
        // layoutMoreSounds and recyclerViewSoundList, so they must come after this.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        presenter.manageAdsInitialization();

        layoutMoreSounds.setOnClickListener(listenerMoreSoundsButton());
        presenter.populateRecyclerViewSoundList();

    }

    private View.OnClickListener listenerMoreSoundsButton() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openPlayStoreOfPromotedApp();
            }
        };
    }

    @Override
    public void showRefCruzada() {
        layoutMoreSounds.setVisibility(View.VISIBLE);
    }

    @Override
    public void createSoundListAdapter(List<SoundListItem> soundList){
        soundListAdapter = new SoundListAdapter(soundList,
                listenerSoundListItem());
    }

    @Override
    public void setSoundListAdapter(){
        // The layout manager uses the application context and a vertical, non-reversed
        // orientation, so rows appear top to bottom in list order.
        recyclerViewSoundList.setAdapter(soundListAdapter);
        recyclerViewSoundList.setLayoutManager(
                new LinearLayoutManager(NotificationSoundsApplication.getContext(),
                        LinearLayoutManager.VERTICAL, false));
    }
    private View.OnClickListener listenerSoundListItem() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getChildAdapterPosition maps the tapped row view back to its adapter index,
                // which is also its index in the list the presenter built.
                SoundListItem soundItemSelected =
                        soundListAdapter.getItem(recyclerViewSoundList.getChildAdapterPosition(v));
                // -99 is the resource id the presenter gives the cross-referral row; both places
                // must use the same value.
                if(soundItemSelected.getSongResourceId() == -99){ //The Cross Referral selected
                    presenter.openPlayStoreOfPromotedApp();
                }else {
                    presenter.prepareChangeToActivitySoundPlayer(soundItemSelected);
                }
            }
        };
    }
    @Override
    public void startActivityPromotedApp() {
        try {
            Intent playStore = new Intent(Intent.ACTION_VIEW);
            // The promoted app link is put into the GOOGLE_PLAY_RATE_URL format string to build
            // the store URI.
            playStore.setData(Uri.parse(String.format(Constants.GOOGLE_PLAY_RATE_URL, NotificationSoundsApplication.config.getPromotedAppLink())));
            startActivity(playStore);
        } catch (Exception e) {
            // A failure such as ActivityNotFoundException, when no app can open the URI, is logged
            // and the list screen stays open.
            Log.e("RINGTONES", "Error!! " +e);
        }
    }

    @Override
    public void prepareToChangeActivity(SoundListItem soundToSoundPlayer) {
        // The shared counter is raised before the presenter checks it, so the first tap after a
        // reset reads 1; the presenter sets it back to 0 when an interstitial is due.
        NotificationSoundsApplication.soundListToSoundPlayerTransitions++;
        soundPlayerIntent =
                new Intent(SoundListActivity.this, SoundPlayerActivity.class);
        // The receiving activity must read the extras under the same keys.
        soundPlayerIntent.putExtra(Constants.ACTIVITY_PARAMETER_SOUND_TITLE, soundToSoundPlayer.getSoundTitle());
        soundPlayerIntent.putExtra(Constants.ACTIVITY_PARAMETER_SOUND_RESOURCE_ID, soundToSoundPlayer.getSongResourceId());

        // The intent is stored before this call because the presenter may start the player right
        // away through startActivitySoundPlayer.
        presenter.manageInterstitialAndChangeActivity();
    }
    @Override
    public void startActivitySoundPlayer() {
        startActivity(soundPlayerIntent);
    }

    @Override
    public Handler initializeExitHandler() {
        // The activity is the callback, so a message posted by delayedExit ends in handleMessage;
        // Handler(Callback) attaches to the Looper of the calling thread.
        return new Handler(this);
    }

    @Override
    public ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    public void onBackPressed() {
        // The exit ad is tried only when online and enabled in config; showInterstitialExit
        // returning false means nothing was shown, so the activity closes at once, and when it
        // returns true the activity is not finished here.
        if(presenter.networkConnection() && presenter.shouldShowExitInterstitial()){
            if(!AdsManager.showInterstitialExit()){
                finish();
            }
        }else {
            finish();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Any message finishes the activity; returning false lets the Handler's own handleMessage
        // run as well, which does nothing for a plain Handler.
        finish();
        return false;
    }

    public ISoundListPresenter getPresenter() {
        return presenter;
    }

    @Override
    public LinearLayout getBannerLayout() {
        // The bound banner container; it is null until ButterKnife.bind runs in onCreate.
        return layoutBannerSoundList;
    }
}
