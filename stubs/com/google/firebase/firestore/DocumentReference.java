// Stand-in for the hosted document store (not served here): reads and writes complete at once.
// Whole numbers are stored as Long, as the real store keeps them.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore db;
    private final String path;

    DocumentReference(FirebaseFirestore db, String path) {
        this.db = db;
        this.path = path;
    }

    public Task<DocumentSnapshot> get() {
        synchronized (db.documents) {
            Map<String, Object> data = db.documents.get(path);
            return Tasks.forResult(new DocumentSnapshot(data == null ? null : new HashMap<>(data)));
        }
    }

    /**
     * Merges the fields into the stored document; fails when there is none.
     */
    public Task<Void> update(Map<String, Object> data) {
        synchronized (db.documents) {
            Map<String, Object> stored = db.documents.get(path);
            if (stored == null)
                return Tasks.forException(new IllegalStateException("No document to update: " + path));
            stored.putAll(normalize(data));
            return Tasks.forResult(null);
        }
    }

    public Task<Void> set(Map<String, Object> data) {
        synchronized (db.documents) {
            db.documents.put(path, normalize(data));
            return Tasks.forResult(null);
        }
    }

    private static Map<String, Object> normalize(Map<String, Object> data) {
        Map<String, Object> copy = new HashMap<>();
        for (Map.Entry<String, Object> e : data.entrySet()) {
            Object v = e.getValue();
            if (v instanceof Integer || v instanceof Short || v instanceof Byte)
                v = ((Number) v).longValue();
            copy.put(e.getKey(), v);
        }
        return copy;
    }
}
