/*
 * Declares a callback with one no-argument, no-result execute method.
 */
package ads.container;

public interface ActionCallback
{
    void execute();
}
