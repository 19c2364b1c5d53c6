package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Authentication: e-mail accounts held in memory, created and signed in
 * with their password. Answers through play-services Tasks, as Firebase does.
 */
public class FirebaseAuth {

    private static final FirebaseAuth instance = new FirebaseAuth();

    private final Map<String, String> passwords = new HashMap<>();

    public static FirebaseAuth getInstance() {
        return instance;
    }

    /** Creates an account; Firebase refuses a taken e-mail and a password under 6 characters. */
    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (passwords.containsKey(email)) {
            return Tasks.forException(new Exception("The email address is already in use by another account."));
        }
        if (password.length() < 6) {
            return Tasks.forException(new Exception("The given password is invalid."));
        }
        passwords.put(email, password);
        return Tasks.forResult(new AuthResult());
    }

    /** Signs in with e-mail and password: only an account created with that password. */
    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (password.equals(passwords.get(email))) {
            return Tasks.forResult(new AuthResult());
        }
        return Tasks.forException(new Exception("The password is invalid or the user does not have a password."));
    }
}
