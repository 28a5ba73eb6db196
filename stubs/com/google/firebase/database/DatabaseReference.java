// Stand-in for Firebase Realtime Database's DatabaseReference (the game server is not rebuilt
// here). Like the real one it answers on the main thread after the call returns.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /** Merges the given children into the node at this path, making the node if it is new. */
    @SuppressWarnings("unchecked")
    public void updateChildren(Map<String, Object> children) {
        Map<String, Object> node = database.root;
        for (String key : path.split("/")) {
            Object child = node.get(key);
            if (!(child instanceof Map)) {
                child = new LinkedHashMap<String, Object>();
                node.put(key, child);
            }
            node = (Map<String, Object>) child;
        }
        node.putAll(children);
        for (Map.Entry<ValueEventListener, DatabaseReference> watcher : database.watchers.entrySet()) {
            String watchedPath = watcher.getValue().path + "/";
            if ((path + "/").startsWith(watchedPath) || watchedPath.startsWith(path + "/")) {
                watcher.getValue().deliver(watcher.getKey());
            }
        }
    }

    /** Calls back with the data now, and again after each change at, above or under this path. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.watchers.put(listener, this);
        deliver(listener);
        return listener;
    }

    /** Stops the calls to a listener added by addValueEventListener; any already posted still run. */
    public void removeEventListener(ValueEventListener listener) {
        database.watchers.remove(listener);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        deliver(listener);
    }

    private void deliver(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(new DataSnapshot(read()));
            }
        });
    }

    private Object read() {
        Object node = database.root;
        for (String key : path.split("/")) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }
}
