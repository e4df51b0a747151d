/*
 * Binds and clears the title TextView of one list row holder; ButterKnife.bind(holder, itemView)
 * finds this class by the holder's nested class name, and each holder gets its own instance.
 */
package ringtones2021.notificationsongs.presentation.soundlist;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ringtones2021.notificationsongs.R;

public class SoundListAdapter$SoundLIstViewHolder_ViewBinding implements Unbinder {
  private SoundListAdapter.SoundLIstViewHolder target;

  @UiThread
  public SoundListAdapter$SoundLIstViewHolder_ViewBinding(SoundListAdapter.SoundLIstViewHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException when the row layout lacks textView_soundTittle or that view is
    // not a TextView.
    target.soundTittle = Utils.findRequiredViewAsType(source, R.id.textView_soundTittle, "field 'soundTittle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SoundListAdapter.SoundLIstViewHolder target = this.target;
    // Fails on a second call, since the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.soundTittle = null;
  }
}
