// Stand-in for Firebase Auth's AuthCredential: holds a Google ID token (no registry serves Firebase).
package com.google.firebase.auth;

public class AuthCredential {
    final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }
}
