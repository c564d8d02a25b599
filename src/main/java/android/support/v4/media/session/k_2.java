package android.support.v4.media.session;

/** A pair: s is the first value (e.g. a channel name), k the second (e.g. its transport). */
public class k_2 {
    public final Object s;
    public final Object k;

    public k_2(Object s, Object k) {
        this.s = s;
        this.k = k;
    }
}
