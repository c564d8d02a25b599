package c7;

/** Stand-in for a Google Play services parcel (outside code, renamed): the fields its creator reads. */
public final class IntValueParcel {
    public final int value;

    public IntValueParcel(int value) {
        this.value = value;
    }
}
