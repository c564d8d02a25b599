/*
 * Holds one mutable object in the public field s and nothing else.
 */
package android.support.v4.media;

public final class d_2 {
    public Object s;
}
