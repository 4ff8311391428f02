// Stand-in for Firebase Realtime Database's Query: reads and listens on the in-memory tree (no registry serves Firebase).
package com.google.firebase.database;

import java.util.Map;
import java.util.TreeMap;

public class Query {
    final FirebaseDatabase db;
    final String path;
    private final String orderBy;
    private final String equalTo;

    Query(FirebaseDatabase db, String path, String orderBy, String equalTo) {
        this.db = db;
        this.path = path;
        this.orderBy = orderBy;
        this.equalTo = equalTo;
    }

    public Query orderByChild(String path) {
        return new Query(db, this.path, path, equalTo);
    }

    public Query equalTo(String value) {
        return new Query(db, path, orderBy, value);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        db.listen(this, listener, true);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        db.listen(this, listener, false);
    }

    public void removeEventListener(ValueEventListener listener) {
        db.unlisten(this, listener);
    }

    Object read() {
        Object value = db.read(path);
        if (orderBy == null || equalTo == null) {
            return value;
        }
        TreeMap<String, Object> hits = new TreeMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> child : ((Map<?, ?>) value).entrySet()) {
                if (equalTo.equals(FirebaseDatabase.at(child.getValue(), orderBy))) {
                    hits.put((String) child.getKey(), child.getValue());
                }
            }
        }
        return hits.isEmpty() ? null : hits;
    }
}
