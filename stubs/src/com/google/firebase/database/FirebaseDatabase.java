package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * Stand-in for the Firebase Realtime Database server and its client: the database is one in-memory
 * tree (String, Long, Double and Boolean leaves, and maps of children in key order) that starts from
 * the JSON file named by the system property "firebase.database" (default stubs/database.json).
 * A change replaces the nodes along its path, and the listeners hear of it on the main thread.
 */
public class FirebaseDatabase {

    /** Stands for "nothing seen yet" when a listener is added, so that it hears the whole node. */
    private static final Object NONE = new Object();

    private static FirebaseDatabase instance;

    private Object root;
    /** What each listener watches, in the order the listeners were added. */
    private final Map<Object, Watch> watches = new LinkedHashMap<>();

    private interface Watch {
        void changed(Object before, Object after);
    }

    private FirebaseDatabase(Object root) {
        this.root = root;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            String file = System.getProperty("firebase.database", "stubs/database.json");
            try {
                String json = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
                instance = new FirebaseDatabase(read(new JSONObject(json)));
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("cannot read the database file " + file, e);
            }
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    synchronized void setValue(List<String> path, Object value) {
        Object before = root;
        root = put(root, path, 0, value);
        for (Watch watch : new ArrayList<>(watches.values())) {
            watch.changed(before, root);
        }
    }

    /** With once, the listener hears the node as it is now and is then removed. */
    void watchValue(List<String> path, ValueEventListener listener, boolean once) {
        watch(listener, (before, after) -> {
            Object value = valueAt(after, path);
            if (before == NONE || !Objects.equals(valueAt(before, path), value)) {
                if (once) {
                    unwatch(listener);
                }
                post(() -> listener.onDataChange(new DataSnapshot(value)));
            }
        });
    }

    void watchChildren(List<String> path, ChildEventListener listener) {
        watch(listener, (before, after) -> {
            Map<String, Object> was = children(valueAt(before, path));
            Map<String, Object> now = children(valueAt(after, path));
            for (Map.Entry<String, Object> child : was.entrySet()) {
                if (!now.containsKey(child.getKey())) {
                    post(() -> listener.onChildRemoved(new DataSnapshot(child.getValue())));
                }
            }
            String previous = null;
            for (Map.Entry<String, Object> child : now.entrySet()) {
                String previousKey = previous;
                DataSnapshot snapshot = new DataSnapshot(child.getValue());
                if (!was.containsKey(child.getKey())) {
                    post(() -> listener.onChildAdded(snapshot, previousKey));
                } else if (!was.get(child.getKey()).equals(child.getValue())) {
                    post(() -> listener.onChildChanged(snapshot, previousKey));
                }
                previous = child.getKey();
            }
        });
    }

    private synchronized void watch(Object listener, Watch watch) {
        watches.put(listener, watch);
        watch.changed(NONE, root);
    }

    synchronized void unwatch(Object listener) {
        watches.remove(listener);
    }

    private static void post(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }

    private static Object valueAt(Object node, List<String> path) {
        for (String key : path) {
            node = children(node).get(key);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> children(Object node) {
        return node instanceof Map ? (Map<String, Object>) node : Collections.emptyMap();
    }

    /** A copy of node with value at path; an empty map, like a null value, is no node at all. */
    private static Object put(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) {
            return value;
        }
        String key = path.get(index);
        Map<String, Object> copy = new TreeMap<>(children(node));
        Object child = put(copy.get(key), path, index + 1, value);
        if (child == null) {
            copy.remove(key);
        } else {
            copy.put(key, child);
        }
        return copy.isEmpty() ? null : copy;
    }

    private static Object read(Object json) throws JSONException {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            Map<String, Object> children = new TreeMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object child = read(object.get(key));
                if (child != null) {
                    children.put(key, child);
                }
            }
            return children.isEmpty() ? null : children;
        }
        if (json instanceof Integer) {
            return ((Integer) json).longValue();
        }
        return json == JSONObject.NULL ? null : json;
    }
}
