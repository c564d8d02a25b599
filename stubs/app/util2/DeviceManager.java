package app.util2;

import java.util.Iterator;

/**
 * Stand-in for the key iterator of the embedded tag-script interpreter (outside code, renamed):
 * hands each key on as a string value.
 */
public final class DeviceManager implements Iterator {
    private final Iterator keys;

    public DeviceManager(Iterator keys) {
        this.keys = keys;
    }

    @Override
    public boolean hasNext() {
        return this.keys.hasNext();
    }

    @Override
    public Object next() {
        return new BillingLog(String.valueOf(this.keys.next()));
    }
}
