/*
 * Mutable holder of one int, which starts at 0.
 */
package client;

public class IntFlagParcel {
    public int value;
}
