package com.google.firebase.auth;

/** Stand-in for Firebase Authentication: no sign-in service here, so it is signed out unless a test signs a user in. */
public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() { return INSTANCE; }

    public FirebaseUser getCurrentUser() { return currentUser; }

    /** For tests only: signs the user in (null signs out). */
    public void signIn(FirebaseUser user) { currentUser = user; }
}
