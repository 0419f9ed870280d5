/*
 * Stand-in for the dynamic-link service, which can't be had here: it builds the long link itself and
 * shortens it to a path computed from it, with no network. Only the members the app calls.
 */
package com.google.firebase.dynamiclinks;

public class FirebaseDynamicLinks {

    private static final FirebaseDynamicLinks instance = new FirebaseDynamicLinks();

    public static FirebaseDynamicLinks getInstance() {
        return instance;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }
}
