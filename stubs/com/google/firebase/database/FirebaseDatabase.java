// Stand-in for Firebase Realtime Database (the game server is not rebuilt here): one in-memory
// tree of nested maps shared by the whole process, so every screen sees what another wrote.
package com.google.firebase.database;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    final Map<String, Object> root = new LinkedHashMap<>();
    /** Each listener added by addValueEventListener, with the reference it watches. */
    final Map<ValueEventListener, DatabaseReference> watchers = new LinkedHashMap<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
