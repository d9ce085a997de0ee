/*
 * Stand-in for Cloud Firestore (see FirebaseFirestore): a query computed over the in-memory store.
 * Equality filters, one orderBy and a limit, as Firestore applies them: ordering leaves out
 * documents without the field, numbers sort before text, and text compares as text.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore firestore;
    final String path;
    private final Map<String, Object> filters;
    private final String orderField;
    private final Direction direction;
    private final long limit;

    Query(FirebaseFirestore firestore, String path) {
        this(firestore, path, new HashMap<String, Object>(), null, Direction.ASCENDING, -1);
    }

    private Query(FirebaseFirestore firestore, String path, Map<String, Object> filters, String orderField, Direction direction, long limit) {
        this.firestore = firestore;
        this.path = path;
        this.filters = filters;
        this.orderField = orderField;
        this.direction = direction;
        this.limit = limit;
    }

    public Query whereEqualTo(String field, Object value) {
        Map<String, Object> filters = new HashMap<>(this.filters);
        filters.put(field, value);
        return new Query(firestore, path, filters, orderField, direction, limit);
    }

    /**
     * A second orderBy replaces the first here, while Firestore adds each as a further sort key.
     */
    public Query orderBy(String field, Direction direction) {
        return new Query(firestore, path, filters, field, direction, limit);
    }

    public Query limit(long limit) {
        return new Query(firestore, path, filters, orderField, direction, limit);
    }

    public Task<QuerySnapshot> get() {
        List<DocumentSnapshot> matches = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> document : firestore.documents(path).entrySet()) {
            Map<String, Object> data = document.getValue();
            if (data.entrySet().containsAll(filters.entrySet()) && (orderField == null || data.get(orderField) != null)) {
                matches.add(new DocumentSnapshot(document.getKey(), data));
            }
        }
        if (orderField != null) {
            Collections.sort(matches, new Comparator<DocumentSnapshot>() {
                @Override
                public int compare(DocumentSnapshot a, DocumentSnapshot b) {
                    // Ties keep ascending id order even when descending; Firestore breaks ties by
                    // id in the order's direction.
                    int order = compareValues(a.get(orderField), b.get(orderField));
                    return direction == Direction.DESCENDING ? -order : order;
                }
            });
        }
        // A negative limit means none and 0 gives nothing; Firestore rejects a limit that isn't
        // positive.
        if (limit >= 0 && matches.size() > limit) {
            matches = matches.subList(0, (int) limit);
        }
        return Tasks.forResult(new QuerySnapshot(matches));
    }

    private static int compareValues(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String && b instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        return Integer.compare(rank(a), rank(b));
    }

    private static int rank(Object value) {
        // Booleans rank after text here; Firestore sorts them before numbers.
        return value instanceof Number ? 0 : value instanceof String ? 1 : 2;
    }
}
