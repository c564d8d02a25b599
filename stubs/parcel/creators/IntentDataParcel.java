package parcel.creators;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcelable;

/** Stand-in for a Google Play services parcel (outside code, renamed): the fields its creator reads. */
public final class IntentDataParcel {
    public static final Parcelable.Creator CREATOR = new android.support.v4.media.a_2(29);

    public final String firstString;
    public final String secondString;
    public final String thirdString;
    public final String fourthString;
    public final String fifthString;
    public final String sixthString;
    public final String seventhString;
    public final Intent intent;
    public final IBinder binder;
    public final boolean flag;

    public IntentDataParcel(String firstString, String secondString, String thirdString, String fourthString, String fifthString, String sixthString, String seventhString, Intent intent, IBinder binder, boolean flag) {
        this.firstString = firstString;
        this.secondString = secondString;
        this.thirdString = thirdString;
        this.fourthString = fourthString;
        this.fifthString = fifthString;
        this.sixthString = sixthString;
        this.seventhString = seventhString;
        this.intent = intent;
        this.binder = binder;
        this.flag = flag;
    }
}
