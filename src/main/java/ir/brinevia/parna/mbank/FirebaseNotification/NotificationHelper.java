/*
 * A stateless static helper that accepts any Context; App's broadcast receiver calls it to clear
 * the status bar.
 */
package ir.brinevia.parna.mbank.FirebaseNotification;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationHelper {

    /**
     * Removes every notification this app has in the status bar.
     */
    public static void cancelAllNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }
}
