package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import java.util.LinkedHashSet;
import java.util.Set;

/** Stand-in for Firebase Cloud Messaging's topic API: no server, it records the subscribed topics. */
public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    public final Set<String> topics = new LinkedHashSet<>();

    public static FirebaseMessaging getInstance() { return INSTANCE; }

    public Task<Void> subscribeToTopic(String topic) {
        topics.add(topic);
        return new Task<>();
    }
}
