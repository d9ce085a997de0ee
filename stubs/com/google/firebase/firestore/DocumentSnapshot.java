/* Stand-in for Cloud Firestore (see FirebaseFirestore): the fields of one document as read. */
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

public class DocumentSnapshot {
    private final String id;
    private final Map<String, Object> data;

    DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data == null ? null : new HashMap<>(data);
    }

    public boolean exists() {
        return data != null;
    }

    public String getId() {
        return id;
    }

    public Object get(String field) {
        return data == null ? null : data.get(field);
    }

    /** Null for a missing field; a value that isn't text fails, as Firestore does. */
    public String getString(String field) {
        Object value = get(field);
        if (value != null && !(value instanceof String)) {
            throw new RuntimeException("Field '" + field + "' is not a java.lang.String");
        }
        return (String) value;
    }
}
