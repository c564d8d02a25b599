/*
 * A contract with a single release method that each implementer defines.
 */
package handle;

public interface Releasable {
    void release();
}
