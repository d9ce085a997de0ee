/* Stand-in for Cloud Firestore (see FirebaseFirestore): one document and its sub-collections. */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String collectionPath;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collectionPath, String id) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.id = id;
    }

    /** Answers a snapshot whose exists() is false when there is no such document. */
    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(new DocumentSnapshot(id, firestore.documents(collectionPath).get(id)));
    }

    /** Sets one field of an existing document; a missing document fails the task, as in Firestore. */
    public Task<Void> update(String field, Object value) {
        Map<String, Object> data = firestore.documents(collectionPath).get(id);
        if (data == null) {
            return Tasks.forException(new IllegalStateException("NOT_FOUND: No document to update: " + collectionPath + "/" + id));
        }
        data.put(field, value);
        return Tasks.forResult(null);
    }

    public CollectionReference collection(String collectionPath) {
        return firestore.collection(this.collectionPath + "/" + id + "/" + collectionPath);
    }
}
