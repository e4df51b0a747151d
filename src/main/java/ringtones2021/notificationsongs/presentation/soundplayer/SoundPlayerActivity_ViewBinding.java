/*
 * Fills the six view fields of SoundPlayerActivity by id through ButterKnife and clears them again
 * on unbind. The one-argument constructor searches the window's decor view, and the other searches
 * a given root. A missing view or a view of the wrong type makes binding fail at once.
 */
package ringtones2021.notificationsongs.presentation.soundplayer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ringtones2021.notificationsongs.R;

public class SoundPlayerActivity_ViewBinding implements Unbinder {
  private SoundPlayerActivity target;

  public SoundPlayerActivity_ViewBinding(SoundPlayerActivity target) {
    // The decor view is the root of the whole window, so any view in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public SoundPlayerActivity_ViewBinding(SoundPlayerActivity target, View source) {
    this.target = target;

    // Each field name in quotes appears only in the error message that is raised when its view is
    // missing.
    target.placeSnackBar = Utils.findRequiredViewAsType(source, R.id.placeSnackBar, "field 'placeSnackBar'", CoordinatorLayout.class);
    target.playButtonPlayer = Utils.findRequiredViewAsType(source, R.id.imageView_playButtonPlayer, "field 'playButtonPlayer'", ImageView.class);
    target.setAsButton = Utils.findRequiredViewAsType(source, R.id.imageView_setAsButton, "field 'setAsButton'", ImageView.class);
    target.downloadSoundButton = Utils.findRequiredViewAsType(source, R.id.imageView_downloadSoundButton, "field 'downloadSoundButton'", ImageView.class);
    target.goBackButton = Utils.findRequiredViewAsType(source, R.id.imageView_goBackButton, "field 'goBackButton'", ImageView.class);
    target.layoutBannerSoundPlayer = Utils.findRequiredViewAsType(source, R.id.linearLayout_banner_soundPlayer, "field 'layoutBannerSoundPlayer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SoundPlayerActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so later calls see the binding as already released.
    this.target = null;

    target.placeSnackBar = null;
    target.playButtonPlayer = null;
    target.setAsButton = null;
    target.downloadSoundButton = null;
    target.goBackButton = null;
    target.layoutBannerSoundPlayer = null;
  }
}
