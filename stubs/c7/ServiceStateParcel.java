package c7;

/** Stand-in for a Google Play services parcel (outside code, renamed): the fields its creator reads. */
public final class ServiceStateParcel {
    public final String text;
    public final int firstValue;
    public final int secondValue;

    public ServiceStateParcel(String text, int firstValue, int secondValue) {
        this.text = text;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }
}
