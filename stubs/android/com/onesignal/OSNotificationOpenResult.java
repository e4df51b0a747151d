/* Stand-in for the OneSignal push SDK, which is not served here: only the members the app calls. */
package com.onesignal;

public class OSNotificationOpenResult {

    public OSNotificationAction action;
}
