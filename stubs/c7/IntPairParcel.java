package c7;

/** Stand-in for a Google Play services parcel (outside code, renamed): the fields its creator reads. */
public final class IntPairParcel {
    public final int first;
    public final int second;

    public IntPairParcel(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
