/*
 * Tests UtilsAds under Robolectric, where each ad request is answered on the main looper: it fills
 * when a network is active and fails otherwise. A shown interstitial appears as a started activity
 * carrying its ad unit id. Helpers go offline by clearing the active network, idle the main looper
 * so answers arrive, and read back the next started activity. Banner tests check visibility after
 * loading, interstitial tests record which calls show or load, and the last test checks the test
 * devices added.
 */
package com.easy.adutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsAdsTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own activity and its own
     * connectivity shadow, which requests consult.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private void goOffline() {
        // With no active network info, AdRequest.answer takes its failure branch and the listener
        // gets onAdFailedToLoad.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
    }

    /** Lets the ad requests answer, then takes the ad unit id of the ad shown since, or null. */
    private String shownAdUnit() {
        // Requests post their answers to the main looper, so without idling nothing loads and
        // nothing is shown.
        shadowOf(Looper.getMainLooper()).idle();
        Intent shown = shadowOf(activity).getNextStartedActivity();
        if (shown == null) {
            return null;
        }
        // Any started activity must be the ad activity; a different one fails the test instead of
        // counting as no ad.
        assertEquals(InterstitialAd.AD_ACTIVITY, shown.getComponent().getClassName());
        return shown.getStringExtra(InterstitialAd.EXTRA_AD_UNIT_ID);
    }

    private View showBanner() {
        activity.setContentView(R.layout.utils_ads_smart_layout);
        UtilsAds.showXmlBannerAds(activity.findViewById(R.id.adViewParent));
        // Idling lets the banner's posted answer run, so the visibility read next reflects its
        // success or failure.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.adView);
    }

    @Test
    public void xmlBannerLoadsAndStaysVisible() {
        assertEquals(View.VISIBLE, showBanner().getVisibility());
    }

    @Test
    public void xmlBannerIsHiddenWhenLoadingFails() {
        goOffline();
        assertEquals(View.GONE, showBanner().getVisibility());
    }

    @Test
    public void xmlBannerWithoutAdViewThrowsNothing() {
        // A parent lacking R.id.adView must be tolerated; the test passes by throwing nothing.
        UtilsAds.showXmlBannerAds(new LinearLayout(activity));
    }

    @Test
    public void interstitialShowsOnceLoaded() {
        UtilsAds.showInterstitialAds(activity, "unit-1");
        assertEquals("unit-1", shownAdUnit());
        UtilsAds.showAdmobInterstitialAds(activity, "unit-2");
        assertEquals("unit-2", shownAdUnit());
    }

    @Test
    public void interstitialOfflineShowsNothing() {
        goOffline();
        UtilsAds.showInterstitialAds(activity, "unit-1");
        assertNull(shownAdUnit());
    }

    @Test
    public void interstitialByTimeShowsOnEveryThirdCall() {
        List<Integer> shownOn = new ArrayList<>();
        // With interval 3, seven calls are expected to show on calls 3 and 6, so the count starts
        // over after each show.
        for (int call = 1; call <= 7; call++) {
            UtilsAds.showInterstitialAdsByTime(activity, "unit", 3);
            if (shownAdUnit() != null) {
                shownOn.add(call);
            }
        }
        assertEquals(Arrays.asList(3, 6), shownOn);
    }

    @Test
    public void requestInterstitialLoadsFromTheThirdCallUntilShowed() {
        final List<Integer> loadedOn = new ArrayList<>();
        // A one-element array lets the anonymous listener read the loop's current call number.
        final int[] call = {0};
        InterstitialAd ad = new InterstitialAd(activity);
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                loadedOn.add(call[0]);
            }
        });
        // showInterstitialAdsByTime's counter runs beside it and is not touched.
        UtilsAds.showInterstitialAdsByTime(activity, "unit", 3);
        UtilsAds.showInterstitialAdsByTime(activity, "unit", 3);
        // Loads are expected on calls 3 and 4 only: the third call reaches the interval, and
        // setInterstitialShowed before call 5 stops further loads.
        for (call[0] = 1; call[0] <= 6; call[0]++) {
            if (call[0] == 5) {
                UtilsAds.setInterstitialShowed(activity, 3);
            }
            UtilsAds.requestInterstitial(activity, ad, 3);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList(3, 4), loadedOn);
        // This third by-time call shows, proving the by-time count stayed at 2 through the loop.
        UtilsAds.showInterstitialAdsByTime(activity, "unit", 3);
        assertEquals("unit", shownAdUnit());
    }

    @Test
    public void testModeAddsBothTestDevicesOnlyWhenOn() {
        AdRequest.Builder builder = new AdRequest.Builder();
        UtilsAds.addTestDevice(builder);
        // The same builder is reused, so with test mode off nothing may be added and the later set
        // holds only ids added while on.
        assertEquals(Collections.emptySet(), builder.build().getTestDevices());
        // isTestMode is static and shared by all tests, so the finally resets it even if
        // addTestDevice throws.
        UtilsAds.isTestMode = true;
        try {
            UtilsAds.addTestDevice(builder);
        } finally {
            UtilsAds.isTestMode = false;
        }
        assertEquals(new HashSet<>(Arrays.asList("9968AD17515F385285A41F57652F7093",
                "B116F664D0EB57936486D065358476CF")), builder.build().getTestDevices());
    }
}
