// Stand-in for Firebase Realtime Database's ValueEventListener (no registry serves Firebase).
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
