/* Stand-in for Cloud Firestore (see FirebaseFirestore): the documents a query matched, in order. */
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class QuerySnapshot implements Iterable<DocumentSnapshot> {
    private final List<DocumentSnapshot> documents;

    QuerySnapshot(List<DocumentSnapshot> documents) {
        this.documents = documents;
    }

    public boolean isEmpty() {
        return documents.isEmpty();
    }

    public List<DocumentChange> getDocumentChanges() {
        List<DocumentChange> changes = new ArrayList<>();
        for (DocumentSnapshot document : documents) {
            changes.add(new DocumentChange(document));
        }
        return changes;
    }

    /**
     * Yields plain DocumentSnapshot in this stub, whereas Firestore's QuerySnapshot iterates
     * QueryDocumentSnapshot, whose documents always exist.
     */
    @Override
    public Iterator<DocumentSnapshot> iterator() {
        return documents.iterator();
    }
}
