/*
 * Adds test device IDs to AdMob ad requests, only while the shared isTestMode flag is set.
 */
package com.easy.adutils;

import com.google.android.gms.ads.AdRequest;

class AdsExtends {
    protected static boolean isTestMode = false;

    public static void addTestDevice(AdRequest.Builder builder) {
        // isTestMode defaults to false, so requests stay unchanged unless a subclass or
        // same-package code sets it.
        if (isTestMode) {
            builder.addTestDevice("9921EE7F453B2C9B978578DD0CEAED23");
            builder.addTestDevice("B116F664D0EB57936486D065358476CF");
        }
    }

}
