/*
 * Value listener whose three constructors only choose a variant number; every variant casts the
 * value to EventData and returns.
 */
package ads.container;

/**
 * Listener that does nothing with the value beyond checking that it is an {@link EventData}.
 */
public final class NoOpConsumer implements ValueListener {
    public NoOpConsumer() {
        variant = 0;
    }

    public NoOpConsumer(int ignored) {
        variant = 1;
    }

    public NoOpConsumer(Object ignored) {
        variant = 2;
    }

    @Override
    public void accept(Object obj) {
        switch (variant) {
            case 0: {
                // The cast throws ClassCastException for a non-null value of another type; null
                // passes.
                EventData proto = (EventData) obj;
                return;
            }
            case 1: {
                EventData proto = (EventData) obj;
                return;
            }
            default: {
                EventData proto = (EventData) obj;
                return;
            }
        }
    }

    public final int variant;
}
