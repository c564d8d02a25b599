/*
 * Empty class; instances carry no state or behaviour.
 */
package client;

public class AdErrorParcel {
}
