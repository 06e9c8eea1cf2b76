/*
 * Stand-in for Google Mobile Ads (an ad service, not rebuilt here): a banner view declared in a
 * layout; it loads through AdRequest and tells its listener.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        request.answer(getContext(), adListener, () -> { });
    }
}
