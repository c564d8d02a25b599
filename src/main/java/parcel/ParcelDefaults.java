package parcel;

public class ParcelDefaults {
    public static ads.container.ValueSource defaultInstance;
}
