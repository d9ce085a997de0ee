/* Stand-in for Cloud Firestore (see FirebaseFirestore): a one-shot query reports each document as ADDED. */
package com.google.firebase.firestore;

public class DocumentChange {
    public enum Type { ADDED }

    private final DocumentSnapshot document;

    DocumentChange(DocumentSnapshot document) {
        this.document = document;
    }

    public Type getType() {
        return Type.ADDED;
    }

    public DocumentSnapshot getDocument() {
        return document;
    }
}
