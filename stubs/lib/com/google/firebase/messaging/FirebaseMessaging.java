/*
 * Stand-in for Firebase Cloud Messaging's com.google.firebase.messaging.FirebaseMessaging
 * (com.google.firebase:firebase-messaging is served, but cannot run here: it needs a FirebaseApp
 * made from the project's google-services settings, which the code does not have, Google Play
 * services, and Firebase's servers). It keeps the topics this app subscribes to, so that
 * FirebaseMessagingService passes on only the topic messages the app asked for. When messaging
 * first starts in the app (FirebaseInitProvider, as the app starts) it makes the app's token and
 * hands it to the app's messaging service, once: the token is kept in its own preferences.
 */
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class FirebaseMessaging {

    private static final String TOPIC_PREFIX = "/topics/";
    static final String NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final Set<String> topics = Collections.synchronizedSet(new HashSet<>());

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /**
     * Makes the app's token if it has none yet, and starts the service that handles the app's
     * MESSAGING_EVENT with it.
     */
    public static void start(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
        if (prefs.contains("token")) {
            return;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        prefs.edit().putString("token", token).apply();
        ResolveInfo service = context.getPackageManager().resolveService(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName()), 0);
        if (service != null) {
            context.startService(new Intent(NEW_TOKEN).setClassName(context, service.serviceInfo.name).putExtra("token", token));
        }
    }

    public Task<Void> subscribeToTopic(String topic) {
        topics.add(topic);
        return Tasks.forResult(null);
    }

    /** A message sent to a topic is for this app only once it has subscribed; any other is sent to it. */
    boolean isFor(RemoteMessage message) {
        String from = message.getFrom();
        return from == null || !from.startsWith(TOPIC_PREFIX) || topics.contains(from.substring(TOPIC_PREFIX.length()));
    }
}
