/*
 * Empty class that declares no fields or methods of its own.
 */
package client;

public class AdListenerParcel {
}
