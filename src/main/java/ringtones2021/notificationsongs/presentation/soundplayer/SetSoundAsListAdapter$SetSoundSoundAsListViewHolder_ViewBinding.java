/*
 * Butter Knife view binding for the set-as list's row holder. The constructor looks up the icon
 * and text views by id inside the row view and stores them in the holder's fields. unbind nulls
 * those fields, and a second unbind throws because target is already cleared.
 */
package ringtones2021.notificationsongs.presentation.soundplayer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ringtones2021.notificationsongs.R;

public class SetSoundAsListAdapter$SetSoundSoundAsListViewHolder_ViewBinding implements Unbinder {
  private SetSoundAsListAdapter.SetSoundSoundAsListViewHolder target;

  @UiThread
  public SetSoundAsListAdapter$SetSoundSoundAsListViewHolder_ViewBinding(SetSoundAsListAdapter.SetSoundSoundAsListViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name goes into that error.
    target.setSoundAsItemIcon = Utils.findRequiredViewAsType(source, R.id.imageView_setAsItemIcon, "field 'setSoundAsItemIcon'", ImageView.class);
    target.setSoundAsItemText = Utils.findRequiredViewAsType(source, R.id.textView_setAsItemText, "field 'setSoundAsItemText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetSoundAsListAdapter.SetSoundSoundAsListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeat unbind fail at the check above.
    this.target = null;

    target.setSoundAsItemIcon = null;
    target.setSoundAsItemText = null;
  }
}
