/*
 * Owns one Owner, whose volatile state is seen across threads without locking.
 */
package ads.container;

public class StateSource {
    public final Owner owner = new Owner();

    public static final class Owner {
        public volatile int state;
    }
}
