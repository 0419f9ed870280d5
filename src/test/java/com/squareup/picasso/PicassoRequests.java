package com.squareup.picasso;

import android.widget.ImageView;

/**
 * Reads which address Picasso was asked to load into a view, before the load ends.
 */
public final class PicassoRequests {

    private PicassoRequests() {
    }

    public static String requestedUri(ImageView target) {
        return Picasso.get().targetToAction.get(target).getRequest().uri.toString();
    }
}
