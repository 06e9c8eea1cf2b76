/*
 * Stand-in for Google Mobile Ads (an ad service, not rebuilt here): the listener that an ad
 * calls back once its request has been answered.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
