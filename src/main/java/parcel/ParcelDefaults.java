/*
 * Holds one shared static ValueSource created when the class loads.
 */
package parcel;

public class ParcelDefaults {
    public static final ads.container.ValueSource defaultInstance = new ads.container.ValueSource();
}
