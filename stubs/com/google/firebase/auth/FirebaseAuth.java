// Stand-in for Firebase Auth's FirebaseAuth: accounts kept in memory, results completed on the main looper (no registry serves Firebase).
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;
import authimpl.AuthApiClient;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import org.json.JSONObject;

public class FirebaseAuth {
    private static FirebaseAuth instance;
    private final Map<String, FirebaseUser> users = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private FirebaseUser currentUser;
    public final FirebaseApp a = new FirebaseApp();
    public final AuthApiClient e = new AuthApiClient();

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        return getInstance();
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        return signIn(() -> {
            if (users.containsKey(email)) {
                throw new FirebaseException("The email address is already in use by another account.");
            }
            passwords.put(email, password);
            return user(email);
        });
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        return signIn(() -> {
            if (!users.containsKey(email)) {
                throw new FirebaseException("There is no user record corresponding to this identifier. The user may have been deleted.");
            }
            if (!password.equals(passwords.get(email))) {
                throw new FirebaseException("The password is invalid or the user does not have a password.");
            }
            return users.get(email);
        });
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return signIn(() -> {
            String email;
            try {
                String payload = new String(Base64.decode(credential.idToken.split("\\.")[1], Base64.URL_SAFE));
                email = new JSONObject(payload).getString("email");
            } catch (Exception e) {
                throw new FirebaseException("The supplied auth credential is malformed or has expired.");
            }
            return user(email);
        });
    }

    public void signOut() {
        currentUser = null;
    }

    Task<Void> delete(FirebaseUser user) {
        return later(() -> {
            users.remove(user.getEmail());
            passwords.remove(user.getEmail());
            if (currentUser == user) {
                currentUser = null;
            }
            return null;
        });
    }

    private FirebaseUser user(String email) {
        return users.computeIfAbsent(email, FirebaseUser::new);
    }

    private Task<AuthResult> signIn(Callable<FirebaseUser> step) {
        return later(() -> {
            FirebaseUser user = step.call();
            currentUser = user;
            return () -> user;
        });
    }

    private static <T> Task<T> later(Callable<T> step) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                source.setResult(step.call());
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }
}
