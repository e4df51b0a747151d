/*
 * Handles taps on OneSignal notifications. When the tapped action button has id "id0", it sets the
 * open-from-rate flag in PreferencesManager and then opens the app's Play Store listing. Any other
 * action does nothing.
 */
package ringtones2021.notificationsongs.utils;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

public class AppNotificationHandler implements OneSignal.NotificationOpenedHandler {
    private final Application application;

    public AppNotificationHandler(Application application) {
        this.application = application;
    }

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        try {
            // A null action or action id throws a NullPointerException here, and the catch below
            // logs it.
            if (result.action.actionID.equals("id0")) {
                PreferencesManager.getInstance(application).setOpenFromRate(true);

                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(String.format(Constants.GOOGLE_PLAY_RATE_URL, application.getPackageName())));

                // Needed because the activity is started from an Application context, which has no
                // task of its own.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                application.startActivity(intent);
            }

        } catch (NullPointerException | ActivityNotFoundException e) {

            e.printStackTrace();
        }
    }
}
