/*
 * Connects the four @BindView fields of SoundListActivity to views in its layout and clears them
 * again. ButterKnife.bind(activity) finds this class by the target's class name plus
 * "_ViewBinding" and calls the one-argument constructor, which searches the window's decor view.
 * unbind nulls the fields and works only once.
 */
package ringtones2021.notificationsongs.presentation.soundlist;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ringtones2021.notificationsongs.R;

public class SoundListActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: unbind sets it to null.
   */
  private SoundListActivity target;

  @UiThread
  public SoundListActivity_ViewBinding(SoundListActivity target) {
    // Searches the whole window, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SoundListActivity_ViewBinding(SoundListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is
    // missing or the view has another type, so the layout must contain all four ids with these
    // types.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.layoutMoreSounds = Utils.findRequiredViewAsType(source, R.id.linearLayout_moreSounds, "field 'layoutMoreSounds'", LinearLayout.class);
    target.recyclerViewSoundList = Utils.findRequiredViewAsType(source, R.id.recyclerView_soundList, "field 'recyclerViewSoundList'", RecyclerView.class);
    target.layoutBannerSoundList = Utils.findRequiredViewAsType(source, R.id.linearLayout_banner_soundList, "field 'layoutBannerSoundList'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SoundListActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.layoutMoreSounds = null;
    target.recyclerViewSoundList = null;
    target.layoutBannerSoundList = null;
  }
}
