/*
 * Loads AdMob banner and interstitial ads, gating interstitials with counters kept in default
 * SharedPreferences under keys suffixed by the interval. requestInterstitial loads a
 * caller-supplied ad once its counter reaches time and waits for setInterstitialShowed to restart
 * counting. showInterstitialAdsByTime creates, loads and shows a new ad every time-th call and
 * resets its own counter. Every request passes through addTestDevice.
 */
package com.easy.adutils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class UtilsAds extends AdsExtends {

    // The counter stays at time once reached; setInterstitialShowed resets it.
    public static void requestInterstitial(Context mContext,InterstitialAd mInterstitialAd,int time){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
        // A missing counter reads as 1, so with time 3 the calls go 1→2, 2→3, then the third call
        // loads; with time 1 every call loads.
        int show=sp.getInt("showAInterstitialdsssss"+time,1);
        if (show==time){
            AdRequest.Builder builder = new AdRequest.Builder();
            addTestDevice(builder);
            mInterstitialAd.loadAd(builder.build());
        }else {
            show++;
        }
        // commit writes synchronously, and the value is stored even when unchanged.
        sp.edit().putInt("showAInterstitialdsssss"+time,show).commit();

    }


    public static void setInterstitialShowed(Context mContext,int time){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
        sp.edit().putInt("showAInterstitialdsssss"+time,1).commit();
    }
    public  static void showXmlBannerAds(final View parent) {
        try {
            // Expects a view with id adView inside parent; a missing view or wrong type throws and
            // is caught below.
            final AdView mAdView = (AdView) parent.findViewById(R.id.adView);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    // Hiding the banner on failure keeps an empty ad from taking layout space.
                    mAdView.setVisibility(View.GONE);
                }
            });
            AdRequest.Builder builder = new AdRequest.Builder();
            addTestDevice(builder);
            mAdView.loadAd(builder.build());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void showInterstitialAdsByTime(final Activity activity, final String am_unit_id,int time) {
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
        // Uses a different key prefix from requestInterstitial, so the two counters never share
        // state. With time 2: call one stores 2, call two shows and stores 1.
        int show=sp.getInt("showAdsssss"+time,1);
        if (show==time){
            showInterstitialAds(activity,am_unit_id);
            show=1;
        }else {
            show++;
        }
        sp.edit().putInt("showAdsssss"+time,show).commit();
    }
    public static void showAdmobInterstitialAds(final Activity activity, final String am_unit_id) {
        showInterstitialAds(activity,am_unit_id);
    }

    public static void showInterstitialAds(final Activity activity, final String am_unit_id) {
        // A fresh ad is built per call and shown as soon as it finishes loading.
        final InterstitialAd admobAds = new InterstitialAd(activity);
        admobAds.setAdUnitId(am_unit_id);
        admobAds.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                admobAds.show();
            }
        });
        AdRequest.Builder builder = new AdRequest.Builder();
        addTestDevice(builder);
        admobAds.loadAd(builder.build());
    }
}
