/*
 * A GraphFactory subclass that passes only 0 to the superclass constructor.
 */
package ads.container;

public class ClientInfoProvider extends ads.container.GraphFactory {

    public ClientInfoProvider() {
        super(0);
    }
}
