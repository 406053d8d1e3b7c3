/*
 * Stand-in for Firebase Cloud Messaging's com.google.firebase.messaging.FirebaseMessaging
 * (com.google.firebase:firebase-messaging is served, but cannot run here: it needs a FirebaseApp
 * made from the project's google-services settings, which the code does not have, Google Play
 * services, and Firebase's servers). It keeps the topics this app subscribes to, so that
 * FirebaseMessagingService passes on only the topic messages the app asked for.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class FirebaseMessaging {

    private static final String TOPIC_PREFIX = "/topics/";
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final Set<String> topics = Collections.synchronizedSet(new HashSet<>());

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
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
