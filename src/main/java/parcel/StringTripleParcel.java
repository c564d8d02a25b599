/*
 * Declares a type with no fields or methods of its own.
 */
package parcel;

public class StringTripleParcel {
}
