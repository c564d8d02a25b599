package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for AdMob's MobileAds (play-services-ads is not served): initialising does nothing. */
public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
