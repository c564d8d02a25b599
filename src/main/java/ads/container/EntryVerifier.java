/*
 * Holds one shared instance of a class with no other members.
 */
package ads.container;

public final class EntryVerifier {
    public static final EntryVerifier INSTANCE = new EntryVerifier();
}
