// Stand-in for Firebase's FirebaseApp (no registry serves Firebase).
package com.google.firebase;

public class FirebaseApp {
}
