package c7;

/** Stand-in for a Google Play services parcel (outside code, renamed): the fields its creator reads. */
public final class TimedValueParcel {
    public final int firstInt;
    public final int secondInt;
    public final long longValue;
    public final String text;

    public TimedValueParcel(int firstInt, int secondInt, long longValue, String text) {
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.longValue = longValue;
        this.text = text;
    }
}
