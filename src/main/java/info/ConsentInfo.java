/*
 * A plain holder for one mutable client version number.
 */
package info;

public class ConsentInfo {
    public int clientVersion;
}
