/*
 * Stand-in for Google Mobile Ads (an ad service, not rebuilt here): a full-screen ad; once
 * loaded, show() opens it as the ad activity, carrying its ad unit id.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.content.Intent;

public final class InterstitialAd {
    public static final String AD_ACTIVITY = "com.google.android.gms.ads.AdActivity";
    public static final String EXTRA_AD_UNIT_ID = "adUnitId";

    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        request.answer(context, adListener, () -> loaded = true);
    }

    public void show() {
        if (loaded) {
            context.startActivity(new Intent().setClassName(context, AD_ACTIVITY)
                    .putExtra(EXTRA_AD_UNIT_ID, adUnitId));
        }
    }
}
