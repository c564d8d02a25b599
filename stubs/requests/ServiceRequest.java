/*
 * Plain holder of six fields, stored as given, whose creator is ParcelCreator kind 19.
 */
package requests;

import android.os.Parcelable;

/** Stand-in for a Google Play services parcel (outside code, renamed): the fields its creator reads. */
public final class ServiceRequest {
    public static final Parcelable.Creator CREATOR = new parcel.creators.ParcelCreator(19);

    public final AuthRequest authRequest;
    public final boolean enableA;
    public final boolean enableB;
    public final int[] scopeNumbers;
    public final int timeout;
    public final int[] requiredFeatures;

    public ServiceRequest(AuthRequest authRequest, boolean enableA, boolean enableB, int[] scopeNumbers, int timeout, int[] requiredFeatures) {
        this.authRequest = authRequest;
        this.enableA = enableA;
        this.enableB = enableB;
        this.scopeNumbers = scopeNumbers;
        this.timeout = timeout;
        this.requiredFeatures = requiredFeatures;
    }
}
