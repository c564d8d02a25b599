/*
 * Gives every ServiceContract implementation no-op lifecycle callbacks, priority 0 and a retry
 * delay of 3 whatever the transport factory is.
 */
package evvivia.service;

import app.transport.TransportFactory;

public abstract class BaseService implements ServiceContract {
    @Override
    public void onDestroy() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public int getRetryDelay(TransportFactory transportFactory) {
        return 3;
    }
}
