/*
 * Stand-in for Firebase instance IDs, which can't be had here in the form the app calls: it holds
 * the token last handed to FirebaseInstanceIdService, null before that.
 */
package com.google.firebase.iid;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private volatile String token;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }

    void setToken(String token) {
        this.token = token;
    }
}
