// Stand-in for Firebase's instance id (push messaging is not rebuilt): this install's token, made
// once at random and kept.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        // Never null, unlike Firebase before a token exists.
        return token;
    }
}
