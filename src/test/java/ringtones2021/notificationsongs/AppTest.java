package ringtones2021.notificationsongs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import configbackend.ConfigBackend;
import ringtones2021.notificationsongs.model.Config;
import ringtones2021.notificationsongs.presentation.splash.SplashActivity;
import ringtones2021.notificationsongs.utils.PreferencesManager;

/**
 * Robolectric gives every test a new Application from the manifest, but keeps the app's static
 * state from test to test: that is set back here as a new process would have it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static final int BACKEND_PORT = URI.create(System.getProperty("config.backend.url")).getPort();

    final Application app = RuntimeEnvironment.getApplication();
    HttpServer backend;

    @Before
    public void newProcess() throws ReflectiveOperationException {
        NotificationSoundsApplication.config = new Config();
        NotificationSoundsApplication.soundListToSoundPlayerTransitions = 0;
        NotificationSoundsApplication.soundPlayerToSoundListTransitions = 0;
        SplashActivity.activityFinished = false;
        SplashActivity.exitAfterTimeout = true;
        Field preferences = PreferencesManager.class.getDeclaredField("instance");
        preferences.setAccessible(true);
        preferences.set(null, null);
        MobileAds.fillForTests(false);
        AudienceNetworkAds.fillForTests(false);
    }

    @After
    public void stopBackend() {
        if (backend != null) {
            backend.stop(0);
        }
    }

    /** The config backend stand-in serving this JSON as the app's config. */
    void serveConfig(String json) throws IOException {
        Path folder = Files.createTempDirectory("apps");
        Path config = folder.resolve(app.getString(R.string.config_backend_app_number) + ".json");
        folder.toFile().deleteOnExit();
        config.toFile().deleteOnExit();
        Files.writeString(config, json);
        backend = ConfigBackend.start(BACKEND_PORT, folder);
    }

    void offline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    PreferencesManager preferences() {
        return PreferencesManager.getInstance(app);
    }

    /** The app started again after the cookies were accepted on an earlier run. */
    AppHost startAgain() {
        preferences().setShowCookiesDialog(false);
        return AppHost.launch().run(0);
    }
}
