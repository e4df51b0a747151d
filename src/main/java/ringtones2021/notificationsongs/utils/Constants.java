/*
 * Holds shared constants: the backend base URL, request codes for permissions and activity
 * results, action codes, handler delays, intent extra keys and a Play Store URL template.
 */
package ringtones2021.notificationsongs.utils;

public class Constants {

    //HTTP CONSTANTS
    public static final String API_URL = "https://api.sample-backend.example/";

    //OTHERS INTENT CONSTANTS
    public static final int SETTINGS_INTENT_RESULT_CODE = 69;
    /**
     * Request codes must stay distinct so that results can be told apart.
     */
    public static final int CONTACTS_INTENT_RESULT_CODE = 70;

    //PERMISSIONS
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 113;
    public static final int REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION = 112;

    //SHARED ACTIONS
    public static final int ACTION_SET_AS_SHARE_SOUND = 30;
    public static final int ACTION_DOWNLOAD_SOUND = 31;

    //HANDLER TIMES
    public static final int SPLASH_SCREEN_TIME = 2000;
    public static final int TIMEOUT_SPLASH_SCREEN = 7000;

    //ACTIVITY PARAMETERS
    public static final String ACTIVITY_PARAMETER_SOUND_RESOURCE_ID = "SOUND_RESOURCE_ID";
    /**
     * Senders and readers of this extra must both use the constant, because the key string is not
     * the same as the field name.
     */
    public static final String ACTIVITY_PARAMETER_SOUND_TITLE = "SOUND_TITTLE";
    public static final String GOOGLE_PLAY_RATE_URL = "market://details?id=%s";

    public static final long EXIT_AFTER_AD_TIME = 500;
}
