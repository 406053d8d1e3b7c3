/*
 * Static helpers with no state: isConnected queries ConnectivityManager, and isNetworkAvailable
 * only delegates to it, so both always give the same answer.
 */
package ir.brinevia.parna.mbank.RestApi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Asks the system whether the device has a connected network before a request goes out.
 */
public class ConnectivityChecker {

    /**
     * True when the active network is connected; false when there is none.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated as offline rather than raising an error.
        if (manager == null)
            return false;
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isConnected(context);
    }
}
