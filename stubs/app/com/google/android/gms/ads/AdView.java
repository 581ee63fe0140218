// Stand-in for the ads SDK's banner view (the ad service is not rebuilt): a plain slot that the
// layouts give a fixed height and colour. It never reports a failure.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdRequest request;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The listener is never called, unlike the SDK, which reports each load.
     */
    public void loadAd(AdRequest request) {
        this.request = request;
        setVisibility(VISIBLE);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }
}
