/*
 * Stand-in for the dynamic-link service, which can't be had here: it builds the long link itself and
 * shortens it to a path computed from it, with no network. Only the members the app calls.
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public interface ShortDynamicLink {

    Uri getShortLink();

    interface Suffix {
        int SHORT = 2;
    }
}
