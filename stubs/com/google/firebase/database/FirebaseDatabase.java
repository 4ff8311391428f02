// Stand-in for Firebase Realtime Database's FirebaseDatabase: one in-memory tree of values by path (no registry serves Firebase).
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private final List<Listening> listenings = new CopyOnWriteArrayList<>();
    private Object data;

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    static String join(String path, String child) {
        return String.join("/", keys(path + "/" + child));
    }

    private static String[] keys(String path) {
        return Arrays.stream(path.split("/")).filter(key -> !key.isEmpty()).toArray(String[]::new);
    }

    static Object at(Object node, String path) {
        for (String key : keys(path)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    static Object copy(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        TreeMap<String, Object> map = new TreeMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
            map.put((String) entry.getKey(), copy(entry.getValue()));
        }
        return map;
    }

    private static Object normalize(Object value) {
        if (value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Number) {
            double number = ((Number) value).doubleValue();
            return number == (long) number ? (Object) (long) number : number;
        }
        if (value instanceof Map) {
            TreeMap<String, Object> map = new TreeMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = normalize(entry.getValue());
                if (child != null) {
                    map.put(String.valueOf(entry.getKey()), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        throw new IllegalArgumentException("Unsupported value type: " + value.getClass().getName());
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, String[] keys, int index, Object value) {
        if (index == keys.length) {
            return value;
        }
        if (!(node instanceof Map) && value == null) {
            return node;
        }
        TreeMap<String, Object> map = node instanceof Map ? (TreeMap<String, Object>) node : new TreeMap<>();
        Object child = put(map.get(keys[index]), keys, index + 1, value);
        if (child == null) {
            map.remove(keys[index]);
        } else {
            map.put(keys[index], child);
        }
        return map.isEmpty() ? null : map;
    }

    synchronized Object read(String path) {
        return copy(at(data, path));
    }

    synchronized Task<Void> write(String path, Map<String, Object> update) {
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            data = put(data, keys(join(path, entry.getKey())), 0, normalize(entry.getValue()));
        }
        for (Listening listening : listenings) {
            Object now = listening.query.read();
            if (!Objects.equals(now, listening.last)) {
                listening.last = now;
                deliver(listening, false);
            }
        }
        return Tasks.forResult(null);
    }

    synchronized void listen(Query query, ValueEventListener listener, boolean keep) {
        Listening listening = new Listening(query, listener);
        if (keep) {
            listenings.add(listening);
        }
        deliver(listening, !keep);
    }

    void unlisten(Query query, ValueEventListener listener) {
        listenings.removeIf(listening -> listening.listener == listener && listening.query.path.equals(query.path));
    }

    private void deliver(Listening listening, boolean once) {
        DataSnapshot snapshot = new DataSnapshot(new DatabaseReference(this, listening.query.path), listening.last);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (once || listenings.contains(listening)) {
                listening.listener.onDataChange(snapshot);
            }
        });
    }

    private static final class Listening {
        final Query query;
        final ValueEventListener listener;
        Object last;

        Listening(Query query, ValueEventListener listener) {
            this.query = query;
            this.listener = listener;
            this.last = query.read();
        }
    }
}
