/*
 * Stand-in for the OneSignal push SDK, which is not served here: only the members the app calls,
 * and no push service behind them. init() keeps the opened handler; the tags sent are kept on the
 * device, in the app's own preferences, and getTags answers them (null when none). One entry is
 * the device's part: openNotification delivers an opened notification to the handler the app
 * registered.
 */
package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

public class OneSignal {

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public interface GetTagsHandler {
        void tagsAvailable(JSONObject tags);
    }

    private static SharedPreferences tagsStore;
    private static NotificationOpenedHandler notificationOpenedHandler;

    public static Builder startInit(Context context) {
        tagsStore = context.getSharedPreferences("onesignal_tags", Context.MODE_PRIVATE);
        return new Builder();
    }

    public static void getTags(GetTagsHandler handler) {
        JSONObject tags = null;
        if (!tagsStore.getAll().isEmpty()) {
            tags = new JSONObject(tagsStore.getAll());
        }
        handler.tagsAvailable(tags);
    }

    public static void sendTag(String key, String value) {
        tagsStore.edit().putString(key, value).apply();
    }

    /**
     * The device's part: the user opened a notification through the action button actionID.
     */
    public static void openNotification(String actionID) {
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.action = new OSNotificationAction();
        result.action.actionID = actionID;
        notificationOpenedHandler.notificationOpened(result);
    }

    public static class Builder {
        private NotificationOpenedHandler handler;

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.handler = handler;
            return this;
        }

        public void init() {
            notificationOpenedHandler = handler;
        }
    }
}
