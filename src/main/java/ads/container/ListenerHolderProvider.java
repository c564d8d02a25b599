/*
 * Class with one mutable public field for a listener holder.
 */
package ads.container;

public class ListenerHolderProvider {
    public Object listenerHolder;
}
