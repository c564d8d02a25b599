/*
 * Empty marker interface that declares no methods, constants or supertypes.
 */
package app.util2;

public interface MarkerA {
}
