/*
 * The splash presenter needs these from its activity: stored rate and first-run flags, finishing,
 * dialogs, connectivity, a message Handler and starting the sound list.
 */
package ringtones2021.notificationsongs.presentation.splash;

import android.net.ConnectivityManager;
import android.os.Handler;

import androidx.appcompat.app.AlertDialog;

public interface ISplashView {

    boolean isOpenFromRate();

    void preferencesSetOpenFromRate(boolean value);

    void exitApp();

    boolean isFirstRun();

    AlertDialog createCookiesDialog();

    void showDialog(AlertDialog dg);

    ConnectivityManager getConnectivityManager();

    Handler initializeHandler();

    void startActivity();

}
