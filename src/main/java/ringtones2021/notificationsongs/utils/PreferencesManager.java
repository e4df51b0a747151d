/*
 * A lazily created singleton wraps one private SharedPreferences file holding three values: the
 * open-from-rate flag, whether to show the cookies dialog, and an interaction counter. Each getter
 * returns a default when its key is unset, and each setter writes with apply.
 */
package ringtones2021.notificationsongs.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesManager {

    private final String SHARED_PREFERENCES_FILENAME = "preferencesRingtonesFile";

    private final String PREFERENCES_OPEN_FROM_RATE = "preferences_open_from_rate";

    private final String PREFERENCES_FIRST_RUN = "preferences_first_run";

    private final String PREFERENCES_NUMBER_INTERACTIONS = "preferences_number_interactions";

    protected static PreferencesManager instance;

    private SharedPreferences sharedPreferences;

    private Context context;

    private PreferencesManager(Context context) {
        this.context = context;
        this.sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_FILENAME, Context.MODE_PRIVATE);
    }

    public static PreferencesManager getInstance(Context context) {
        // Only the first call builds the instance, so the Context from that call is kept for the
        // life of the process and later arguments are ignored.
        if (instance == null) {

            PreferencesManager.instance = new PreferencesManager(context);
        }

        return instance;
    }

    public boolean isOpenFromRate() {
        return this.sharedPreferences.getBoolean(PREFERENCES_OPEN_FROM_RATE, false);
    }

    public void setOpenFromRate(boolean isOpenFromRate) {
        // apply updates the in-memory value at once and writes to disk in the background, so an
        // isOpenFromRate call right after already sees the new value.
        this.sharedPreferences.edit()
                .putBoolean(PREFERENCES_OPEN_FROM_RATE, isOpenFromRate)
                .apply();
    }

    /**
     * Stored under the first-run key with a default of true, so the dialog keeps showing until
     * setShowCookiesDialog(false) is called.
     */
    public boolean isShowCookiesDialog() {
        return this.sharedPreferences.getBoolean(PREFERENCES_FIRST_RUN, true);
    }

    public void setShowCookiesDialog(boolean isShowCookesDialog) {
        this.sharedPreferences.edit()
                .putBoolean(PREFERENCES_FIRST_RUN, isShowCookesDialog)
                .apply();
    }

    public int getNumberOfInteractions() {
        return this.sharedPreferences.getInt(PREFERENCES_NUMBER_INTERACTIONS, 0);
    }

    public void setNumberOfInteractions(int numberOfInteractions) {
        this.sharedPreferences.edit()
                .putInt(PREFERENCES_NUMBER_INTERACTIONS, numberOfInteractions)
                .apply();
    }

}
