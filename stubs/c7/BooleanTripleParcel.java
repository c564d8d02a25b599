package c7;

/** Stand-in for a Google Play services parcel (outside code, renamed): the fields its creator reads. */
public final class BooleanTripleParcel {
    public final boolean first;
    public final boolean second;
    public final boolean third;

    public BooleanTripleParcel(boolean first, boolean second, boolean third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
