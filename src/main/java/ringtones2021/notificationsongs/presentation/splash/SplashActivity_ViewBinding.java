/*
 * Binds the splash activity's root linear layout to its field when constructed, and clears that
 * field on unbind; an instance holds its target only until unbind, and a second unbind throws.
 */
package ringtones2021.notificationsongs.presentation.splash;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ringtones2021.notificationsongs.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the given view tree lacks this id or the view found there
    // is not a LinearLayout.
    target.linearLayoutSplashScreen = Utils.findRequiredViewAsType(source, R.id.linearLayout_splashScreen, "field 'linearLayoutSplashScreen'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayoutSplashScreen = null;
  }
}
