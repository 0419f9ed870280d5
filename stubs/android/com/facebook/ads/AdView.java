/*
 * Stand-in for the ad service's SDK, which is not rebuilt here: only the members the screens call.
 * It shows no ads and makes no network request.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * An empty view of the banner's height.
 */
public class AdView extends View implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setMinimumHeight((int) (adSize.height * context.getResources().getDisplayMetrics().density));
    }

    /**
     * A banner is as high as its size, not as high as the room it is offered.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    public void loadAd() {
    }

    /**
     * The empty banner holds no content to release.
     */
    public void destroy() {
    }
}
