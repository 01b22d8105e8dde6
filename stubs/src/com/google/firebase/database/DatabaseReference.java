package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for a Firebase Realtime Database reference: a path in the tree of FirebaseDatabase. */
public class DatabaseReference {

    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        for (String key : pathString.split("/")) {
            if (!key.isEmpty()) {
                childPath.add(key);
            }
        }
        return new DatabaseReference(database, childPath);
    }

    /** Replaces the node at this path; null removes it. */
    public void setValue(Object value) {
        database.setValue(path, value);
    }

    /** The listener hears the node now and after every change at or below it. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.watchValue(path, listener, false);
        return listener;
    }

    /** The listener hears the node once, now. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.watchValue(path, listener, true);
    }

    /** The listener hears each child now as added, then each child added, changed or removed. */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.watchChildren(path, listener);
        return listener;
    }

    /** The listener hears nothing more. */
    public void removeEventListener(ChildEventListener listener) {
        database.unwatch(listener);
    }
}
