/*
 * Empty class; it declares no state or behaviour.
 */
package client;

public class CorrelatorParcel {
}
