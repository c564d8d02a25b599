/*
 * Rebuilds a MediaInfo from a Parcel by reading tagged fields up to the bound returned by
 * SafeParcelReader.I, then passing the collected values to the MediaInfo constructor. Each field
 * starts with a header int whose low 16 bits, taken by the char cast, choose which local the field
 * fills. The whole header int is then passed to the reader call for that field. newArray only
 * allocates a typed MediaInfo array for Parcelable's array support.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.cymeren.client.SafeParcelReader;

public final class zzby implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end bounds the loop, and the same end is passed to n after the loop, so both must refer
        // to the same value.
        int end = SafeParcelReader.I(parcel);
        String str = null;
        String str2 = null;
        MediaMetadata mediaMetadata = null;
        ArrayList arrayList = null;
        TextTrackStyle textTrackStyle = null;
        String str3 = null;
        ArrayList arrayList2 = null;
        ArrayList arrayList3 = null;
        String str4 = null;
        VastAdsRequest vastAdsRequest = null;
        String str5 = null;
        String str6 = null;
        String str7 = null;
        String str8 = null;
        // A field that is absent from the parcel keeps its default: null for objects and 0 for the
        // two longs and the int, so an empty parcel yields a MediaInfo built only from nulls and
        // zeros.
        long j = 0;
        long j2 = 0;
        int i = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Ids 2 to 18 are handled here. If an id appears twice, the later read overwrites the
            // earlier value.
            switch ((char) readInt) {
                case 2:
                    str = SafeParcelReader.f(readInt, parcel);
                    break;
                case 3:
                    i = SafeParcelReader.z(readInt, parcel);
                    break;
                case 4:
                    str2 = SafeParcelReader.f(readInt, parcel);
                    break;
                case 5:
                    mediaMetadata = (MediaMetadata) SafeParcelReader.e(parcel, readInt, MediaMetadata.CREATOR);
                    break;
                case 6:
                    j = SafeParcelReader.A(readInt, parcel);
                    break;
                case 7:
                    arrayList = SafeParcelReader.j(parcel, readInt, MediaTrack.CREATOR);
                    break;
                case 8:
                    textTrackStyle = (TextTrackStyle) SafeParcelReader.e(parcel, readInt, TextTrackStyle.CREATOR);
                    break;
                case 9:
                    str3 = SafeParcelReader.f(readInt, parcel);
                    break;
                case 10:
                    arrayList2 = SafeParcelReader.j(parcel, readInt, AdBreakInfo.CREATOR);
                    break;
                case 11:
                    arrayList3 = SafeParcelReader.j(parcel, readInt, AdBreakClipInfo.CREATOR);
                    break;
                case 12:
                    str4 = SafeParcelReader.f(readInt, parcel);
                    break;
                case 13:
                    vastAdsRequest = (VastAdsRequest) SafeParcelReader.e(parcel, readInt, VastAdsRequest.CREATOR);
                    break;
                case 14:
                    j2 = SafeParcelReader.A(readInt, parcel);
                    break;
                case 15:
                    str5 = SafeParcelReader.f(readInt, parcel);
                    break;
                case 16:
                    str6 = SafeParcelReader.f(readInt, parcel);
                    break;
                case 17:
                    str7 = SafeParcelReader.f(readInt, parcel);
                    break;
                case 18:
                    str8 = SafeParcelReader.f(readInt, parcel);
                    break;
                // Any id not listed, such as 1 or 19, goes to D with its header instead of to a
                // typed read.
                default:
                    SafeParcelReader.D(readInt, parcel);
                    break;
            }
        }
        SafeParcelReader.n(end, parcel);
        // Arguments are in field-id order 2 through 18, so pointing a case at a different local
        // changes which constructor parameter receives that field.
        return new MediaInfo(str, i, str2, mediaMetadata, j, arrayList, textTrackStyle, str3, arrayList2, arrayList3, str4, vastAdsRequest, j2, str5, str6, str7, str8);
    }

    @Override
    public final Object[] newArray(int i) {
        return new MediaInfo[i];
    }
}
