/*
 * Holds one int kind, fixed at construction, and no other data.
 */
package app.model;

/** An empty protocol header that HeaderProtocol hands back where it has nothing to describe. */
public final class TypeDescriptor {
    public final int kind;

    public TypeDescriptor(int kind) {
        this.kind = kind;
    }
}
