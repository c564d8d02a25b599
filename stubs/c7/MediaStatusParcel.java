package c7;

import android.location.Location;
import android.os.Bundle;
import java.util.List;

/** Stand-in for a Google Play services parcel (outside code, renamed): the fields its creator reads. */
public final class MediaStatusParcel {
    public final int firstInt;
    public final long firstLong;
    public final Bundle firstBundle;
    public final int secondInt;
    public final List firstList;
    public final boolean firstFlag;
    public final int thirdInt;
    public final boolean secondFlag;
    public final String firstString;
    public final StringValueParcel stringValue;
    public final Location location;
    public final String secondString;
    public final Bundle secondBundle;
    public final Bundle thirdBundle;
    public final List secondList;
    public final String thirdString;
    public final String fourthString;
    public final boolean thirdFlag;
    public final StringPairParcel stringPairParcel;
    public final int fourthInt;
    public final String fifthString;
    public final List thirdList;
    public final int fifthInt;
    public final String sixthString;
    public final int sixthInt;
    public final long secondLong;

    public MediaStatusParcel(int firstInt, long firstLong, Bundle firstBundle, int secondInt, List firstList, boolean firstFlag, int thirdInt, boolean secondFlag, String firstString, StringValueParcel stringValue, Location location, String secondString, Bundle secondBundle, Bundle thirdBundle, List secondList, String thirdString, String fourthString, boolean thirdFlag, StringPairParcel stringPairParcel, int fourthInt, String fifthString, List thirdList, int fifthInt, String sixthString, int sixthInt, long secondLong) {
        this.firstInt = firstInt;
        this.firstLong = firstLong;
        this.firstBundle = firstBundle;
        this.secondInt = secondInt;
        this.firstList = firstList;
        this.firstFlag = firstFlag;
        this.thirdInt = thirdInt;
        this.secondFlag = secondFlag;
        this.firstString = firstString;
        this.stringValue = stringValue;
        this.location = location;
        this.secondString = secondString;
        this.secondBundle = secondBundle;
        this.thirdBundle = thirdBundle;
        this.secondList = secondList;
        this.thirdString = thirdString;
        this.fourthString = fourthString;
        this.thirdFlag = thirdFlag;
        this.stringPairParcel = stringPairParcel;
        this.fourthInt = fourthInt;
        this.fifthString = fifthString;
        this.thirdList = thirdList;
        this.fifthInt = fifthInt;
        this.sixthString = sixthString;
        this.sixthInt = sixthInt;
        this.secondLong = secondLong;
    }
}
