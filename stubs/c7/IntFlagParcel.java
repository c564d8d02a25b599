package c7;

/** Stand-in for a Google Play services parcel (outside code, renamed): the fields its creator reads. */
public final class IntFlagParcel {
    public final int value;

    public IntFlagParcel(int value) {
        this.value = value;
    }
}
