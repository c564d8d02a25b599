/*
 * Plain holder of nine fields, stored as given, whose creator is ParcelCreator kind 13.
 */
package requests;

import android.os.Parcelable;

/** Stand-in for a Google Play services parcel (outside code, renamed): the fields its creator reads. */
public final class ScopeRequest {
    public static final Parcelable.Creator CREATOR = new parcel.creators.ParcelCreator(13);

    public final int flags;
    public final int earliest;
    public final int eResp;
    public final long earlyTime;
    public final long lateTime;
    public final String stuff;
    public final String agentPkgName;
    public final int sResp;
    public final int reason;

    public ScopeRequest(int flags, int earliest, int eResp, long earlyTime, long lateTime, String stuff, String agentPkgName, int sResp, int reason) {
        this.flags = flags;
        this.earliest = earliest;
        this.eResp = eResp;
        this.earlyTime = earlyTime;
        this.lateTime = lateTime;
        this.stuff = stuff;
        this.agentPkgName = agentPkgName;
        this.sResp = sResp;
        this.reason = reason;
    }
}
