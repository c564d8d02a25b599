/*
 * Holds eleven final values, each set once from the constructor argument of the same name, in the
 * same order.
 */
package ads;

/** Stand-in for a Google Play services parcel (outside code, renamed): the fields its creator reads. */
public final class AdSettings {
    public final String strA;
    public final String strB;
    public final v8.y5_2 info;
    public final long longA;
    public final boolean enableA;
    public final String strC;
    public final AdEntry entryA;
    public final long longB;
    public final AdEntry entryB;
    public final long longC;
    public final AdEntry entryC;

    public AdSettings(String strA, String strB, v8.y5_2 info, long longA, boolean enableA, String strC, AdEntry entryA, long longB, AdEntry entryB, long longC, AdEntry entryC) {
        this.strA = strA;
        this.strB = strB;
        this.info = info;
        this.longA = longA;
        this.enableA = enableA;
        this.strC = strC;
        this.entryA = entryA;
        this.longB = longB;
        this.entryB = entryB;
        this.longC = longC;
        this.entryC = entryC;
    }
}
