package ringtones2021.notificationsongs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Runs the app under Robolectric, its host, as a device would: the Application from the manifest
 * (Robolectric creates it), then the launcher activity, the main looper run in time, every activity
 * the app starts in its own package brought up on top, and a finished one taken off. Intents for
 * other apps (the store, the chooser, the settings screen, the contact picker) are kept in
 * {@link #sentToOtherApps}. The device's part: every sound is playable media of one second, and
 * the MediaStore is a {@link LegacyMediaStore}.
 *
 * <p>main() prints the screen the app lands on, then does each step given and prints the screen
 * again: a text or a view id name to tap, "back", "scroll" (the shown list, one screen down), "allow" or
 * "deny" (the pending permission request), or "wait:ms".
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    private static final long STEP_MILLIS = 2500;

    public final Application application = RuntimeEnvironment.getApplication();
    public final List<Intent> sentToOtherApps = new ArrayList<>();
    public final LegacyMediaStore mediaStore = new LegacyMediaStore();
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private int reported = 0;

    /**
     * Starts the launcher activity of the manifest and runs the main looper until it shows a
     * dialog or gives way (ten seconds at most, in real time, for its HTTP call).
     */
    public static AppHost launch() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        AppHost host = new AppHost();
        ShadowContentResolver.registerProviderInternal("media", host.mediaStore);
        Intent launcher = host.application.getPackageManager().getLaunchIntentForPackage(host.application.getPackageName());
        host.bringUp(launcher);
        long deadline = System.nanoTime() + Duration.ofSeconds(10).toNanos();
        while (host.screen() != null && host.screen().getClass().getName().equals(launcher.getComponent().getClassName())
                && host.dialog() == null && System.nanoTime() < deadline) {
            host.run(100);
        }
        return host;
    }

    public Activity screen() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /**
     * Runs the main looper for the given time (0: what is due now), letting background work (HTTP)
     * post back.
     */
    public AppHost run(long millis) {
        long done = 0;
        do {
            long step = Math.min(100, millis - done);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            follow();
            done += step;
            if (step > 0) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        } while (done < millis);
        return this;
    }

    /** The dialog shown on top of the screen, if any. */
    public Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Taps the shown view with this text or id name: in the dialog on top, else on the screen. */
    public AppHost tap(String target) {
        View view = find(top(), shown -> shown.getId() != View.NO_ID && target.equals(idName(shown))
                || shown instanceof TextView && target.contentEquals(((TextView) shown).getText()));
        if (view == null) {
            throw new IllegalArgumentException("Nothing to tap called '" + target + "' on\n" + describe());
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        follow();
        return this;
    }

    /** Scrolls the shown list (in the dialog on top, else on the screen) one screen down, as a swipe does. */
    public AppHost scroll() {
        View list = find(top(), shown -> shown.canScrollVertically(1) || shown.canScrollVertically(-1));
        if (list == null) {
            throw new IllegalArgumentException("Nothing to scroll on\n" + describe());
        }
        list.scrollBy(0, list.getHeight());
        follow();
        return this;
    }

    public AppHost back() {
        screen().onBackPressed();
        follow();
        return this;
    }

    /**
     * Answers the screen's pending permission request as the user would, the way the system does:
     * one answer for every permission, or one each.
     */
    public AppHost answerPermissions(boolean... allow) {
        ShadowActivity.PermissionsRequest request = shadowOf(screen()).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            if (allow[Math.min(i, allow.length - 1)]) {
                shadowOf(application).grantPermissions(request.requestedPermissions[i]);
            } else {
                results[i] = PackageManager.PERMISSION_DENIED;
            }
        }
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        shadowOf(screen()).internalCallDispatchActivityResult(
                "@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, answer);
        follow();
        return this;
    }

    /**
     * The screen's activity, then every shown text (a tappable image by its id and image names),
     * then the dialog's.
     */
    public String describe() {
        StringBuilder out = new StringBuilder("== " + (screen() == null ? "(app closed)" : screen().getClass().getSimpleName()) + "\n");
        if (screen() != null) {
            texts(screen().getWindow().getDecorView(), out);
        }
        if (dialog() != null) {
            out.append("-- dialog\n");
            texts(dialog().getWindow().getDecorView(), out);
        }
        for (; reported < sentToOtherApps.size(); reported++) {
            Intent intent = sentToOtherApps.get(reported);
            out.append("-> sent to another app: ").append(intent.getAction()).append(' ').append(intent.getData()).append('\n');
        }
        return out.toString();
    }

    private void bringUp(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            stack.push(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void follow() {
        for (Intent next; (next = shadowOf(application).getNextStartedActivity()) != null; ) {
            ComponentName component = next.getComponent();
            if (component != null && component.getPackageName().equals(application.getPackageName())) {
                bringUp(next);
            } else if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                sentToOtherApps.add(next);
            }
        }
        for (Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> controller = it.next();
            if (controller.get().isFinishing()) {
                controller.pause().stop().destroy();
                it.remove();
            }
        }
    }

    /** The window on top: the dialog's, else the screen's. */
    private View top() {
        return (dialog() != null ? dialog().getWindow() : screen().getWindow()).getDecorView();
    }

    /** The first shown view, depth first from view, that matches. */
    private static View find(View view, Predicate<View> matches) {
        if (!view.isShown()) {
            return null;
        }
        if (matches.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), matches);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void texts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ImageView && view.hasOnClickListeners()) {
            int image = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
            out.append("  [").append(idName(view)).append(": ").append(view.getResources().getResourceEntryName(image)).append("]\n");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    @Test
    public void runSteps() {
        AppHost host = launch().run(STEP_MILLIS);
        System.out.print(host.describe());
        for (String step : System.getProperty("apphost.steps", "").split("\n")) {
            if (step.isEmpty()) {
                continue;
            }
            System.out.println("> " + step);
            if (step.equals("back")) {
                host.back().run(STEP_MILLIS);
            } else if (step.equals("scroll")) {
                host.scroll().run(STEP_MILLIS);
            } else if (step.equals("allow") || step.equals("deny")) {
                host.answerPermissions(step.equals("allow")).run(STEP_MILLIS);
            } else if (step.startsWith("wait:")) {
                host.run(Long.parseLong(step.substring(5)));
            } else {
                host.tap(step).run(STEP_MILLIS);
            }
            System.out.print(host.describe());
        }
    }

    public static void main(String[] args) {
        System.setProperty("apphost.steps", String.join("\n", args));
        Result result = new JUnitCore().run(Request.method(AppHost.class, "runSteps"));
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
