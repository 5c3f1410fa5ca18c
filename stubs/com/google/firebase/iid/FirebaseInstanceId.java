// Stand-in for Firebase's FirebaseInstanceId: the token of this install, made once and kept for
// the life of the process, since there is no Firebase server to issue one.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    /**
     * Never null and never refreshed here, unlike Firebase's token.
     */
    public String getToken() {
        return token;
    }
}
