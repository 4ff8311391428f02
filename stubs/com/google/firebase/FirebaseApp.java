// Stand-in for Firebase's FirebaseApp (no registry serves Firebase).
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    public Context getApplicationContext() {
        return null;
    }

    public String getPersistenceKey() {
        return "[DEFAULT]";
    }
}
