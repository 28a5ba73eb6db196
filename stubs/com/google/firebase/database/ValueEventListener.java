// Stand-in for Firebase Realtime Database's ValueEventListener (the game server is not rebuilt here).
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
