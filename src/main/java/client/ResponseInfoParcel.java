/*
 * Empty class; instances carry no data.
 */
package client;

public class ResponseInfoParcel {
}
