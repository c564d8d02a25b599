/*
 * Callback that receives an integer status code.
 */
package app.cast;

public interface StatusListener
{
    void onStatus(int status);
}
