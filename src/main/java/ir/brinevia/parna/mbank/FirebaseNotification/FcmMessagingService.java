/*
 * Reads only the "title" and "notificationType" keys of a push's data map; a missing key passes on
 * as null. Each push goes out in a fixed order: first the EventBus post, then the local broadcast,
 * then the status-bar notification. A new token is stored through Functionimpl.setFCMID before
 * "registrationComplete" is broadcast, so receivers of that broadcast find it already saved.
 */
package ir.brinevia.parna.mbank.FirebaseNotification;

import android.app.PendingIntent;
import android.content.Intent;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import ir.brinevia.parna.mbank.Framework.WebService.Functionimpl;
import ir.brinevia.parna.mbank.Screens.newUI.newMainActivity;

/**
 * Hands each push to the open screens: as an FcmResponse on EventBus, and as the
 * "pushNotification" broadcast that the merchant and supporter screens listen for; and posts it
 * as a notification. Keeps the push token, which registration sends.
 */
public class FcmMessagingService extends FirebaseMessagingService {

    /**
     * Creating the channel again with this same id on every push keeps a single channel; on
     * systems without channels the compat call does nothing.
     */
    static final String CHANNEL = "messages";
    /**
     * Held only in memory and starting at 0, so ids run 1, 2, 3 within a process and begin again
     * after a restart, when a new notification replaces an older one with the same id.
     */
    private static int lastId;

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();
        EventBus.getDefault().post(new FcmResponse(data.get("title"), data.get("notificationType")));
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("pushNotification"));
        notify(data.get("title"), data.get("notificationType"));
    }

    @Override
    public void onNewToken(String token) {
        new Functionimpl().setFCMID(this, token);
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("registrationComplete"));
    }

    /**
     * Its tap opens the home screen; for a taxi fare ("2") with GetNotification "1", which logs the
     * driver in there.
     */
    private void notify(String title, String type) {
        // The id serves both as the notification id and as the PendingIntent request code, so each
        // notification gets its own PendingIntent and FLAG_UPDATE_CURRENT never rewrites another
        // one's extras.
        int id = ++lastId;
        Intent open = new Intent(this, newMainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if ("2".equals(type))
            open.putExtra("GetNotification", "1");
        // The system requires a mutability flag on newer Android versions; FLAG_IMMUTABLE means
        // the extras cannot be changed after the intent is sent.
        PendingIntent tap = PendingIntent.getActivity(this, id, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManagerCompat manager = NotificationManagerCompat.from(this);
        manager.createNotificationChannel(new NotificationChannelCompat.Builder(CHANNEL, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName("پیام‌ها").build());
        manager.notify(id, new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentIntent(tap)
                .setAutoCancel(true)
                .build());
    }
}
