/*
 * Stand-in for Firebase Messaging (the push service), which is served here only in versions that
 * need AndroidX and Google Play services. It keeps the topics subscribed, so a run can tell.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();
    private final Set<String> topics = new LinkedHashSet<>();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public Task<Void> subscribeToTopic(String topic) {
        topics.add(topic);
        return Tasks.forResult(null);
    }

    /** The topics subscribed so far in this process. */
    public Set<String> getSubscribedTopics() {
        return topics;
    }
}
