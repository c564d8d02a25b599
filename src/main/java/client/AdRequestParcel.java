/*
 * Empty class with no fields, constructors or methods declared.
 */
package client;

public class AdRequestParcel {
}
