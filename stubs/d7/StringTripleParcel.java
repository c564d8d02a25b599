package d7;

/** Stand-in for a Google Play services parcel (outside code, renamed): the fields its creator reads. */
public final class StringTripleParcel {
    public final String first;
    public final String second;
    public final String third;

    public StringTripleParcel(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
