/*
 * Holds the values only: unlike the SDK's AdOverlayInfoParcel, which is a safe parcel with its own
 * CREATOR, this class is not Parcelable and has no creator.
 */
package com.google.android.gms.ads.internal.overlay;

import android.os.IBinder;

/** Stand-in for the Google Mobile Ads SDK's AdOverlayInfoParcel (play-services-ads is not served): the fields its creator reads. */
public final class AdOverlayInfoParcel {
    public final parcel.creators.IntentDataParcel intentData;
    public final IBinder binderA;
    public final IBinder binderB;
    public final IBinder binderC;
    public final IBinder binderD;
    public final String strA;
    public final boolean enableA;
    public final String strB;
    public final IBinder binderE;
    public final int first;
    public final int second;
    public final String strC;
    public final consent.ConsentInfo consentInfo;
    public final String tag;
    public final b7.f videoOptions;
    public final IBinder binderF;
    public final String strD;
    public final String strE;
    public final String strF;
    public final IBinder binderG;
    public final IBinder binderH;
    public final IBinder binderI;
    public final boolean enableB;

    public AdOverlayInfoParcel(parcel.creators.IntentDataParcel intentData, IBinder binderA, IBinder binderB, IBinder binderC, IBinder binderD, String strA, boolean enableA, String strB, IBinder binderE, int first, int second, String strC, consent.ConsentInfo consentInfo, String tag, b7.f videoOptions, IBinder binderF, String strD, String strE, String strF, IBinder binderG, IBinder binderH, IBinder binderI, boolean enableB) {
        this.intentData = intentData;
        this.binderA = binderA;
        this.binderB = binderB;
        this.binderC = binderC;
        this.binderD = binderD;
        this.strA = strA;
        this.enableA = enableA;
        this.strB = strB;
        this.binderE = binderE;
        this.first = first;
        this.second = second;
        this.strC = strC;
        this.consentInfo = consentInfo;
        this.tag = tag;
        this.videoOptions = videoOptions;
        this.binderF = binderF;
        this.strD = strD;
        this.strE = strE;
        this.strF = strF;
        this.binderG = binderG;
        this.binderH = binderH;
        this.binderI = binderI;
        this.enableB = enableB;
    }
}
