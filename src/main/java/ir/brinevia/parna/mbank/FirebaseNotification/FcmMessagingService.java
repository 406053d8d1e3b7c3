package ir.brinevia.parna.mbank.FirebaseNotification;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Hands each push to the open screens: as an FcmResponse on EventBus, and as the
 * "pushNotification" broadcast that the merchant and supporter screens listen for.
 */
public class FcmMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();
        EventBus.getDefault().post(new FcmResponse(data.get("title"), data.get("notificationType")));
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("pushNotification"));
    }
}
