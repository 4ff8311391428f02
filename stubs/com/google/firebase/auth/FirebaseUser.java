// Stand-in for Firebase Auth's FirebaseUser: an in-memory account (no registry serves Firebase).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import java.util.UUID;

public class FirebaseUser {
    private final String uid = UUID.randomUUID().toString().replace("-", "").substring(0, 28);
    private final String email;

    FirebaseUser(String email) {
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public Task<Void> delete() {
        return FirebaseAuth.getInstance().delete(this);
    }
}
