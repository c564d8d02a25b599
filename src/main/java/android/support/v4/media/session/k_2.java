/*
 * The fields s and k mean different things per constructor, so each method assumes the role its
 * constructor set up. In the cache role, built from a class array, s maps service ids to
 * CallbackConnectionHolder objects, listeners maps the same ids to callbacks, and k is the
 * read-write lock over both; add and remove change both maps under the write lock, so an id sits
 * in both or neither. Only the four-argument constructor sets kind, the rest leave it at -1, so
 * onResponse acts only for calls built that way.
 */
package android.support.v4.media.session;

/**
 * A pair: s is the first value (e.g. a channel name), k the second (e.g. its transport). Also the
 * registrar's callback connection cache (s the connections by callback id, k their lock) and a
 * registrar callback call (kind 18: a service of this device removed).
 */
public class k_2 implements app.util.AsyncResponseCallback {
    public final Object s;
    public final Object k;
    public Object extra;
    public int kind = -1;
    public java.util.Map listeners;

    public k_2(Object s, Object k) {
        this.s = s;
        this.k = k;
    }

    /** The Wi-Fi network of a local route: s the route, k its SSID (null when unknown). */
    public k_2(app.cymeren.client.Route route, android.content.Context context) {
        this.s = route;
        // A missing WifiManager or missing connection info leaves k null instead of throwing.
        android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager)
                context.getApplicationContext().getSystemService(android.content.Context.WIFI_SERVICE);
        android.net.wifi.WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        this.k = info == null ? null : info.getSSID();
    }

    public String ssid() {
        // In the cache role k holds the lock, so this cast throws there.
        return (String) k;
    }

    /** A registrar callback call of the given kind on s, about device k and record extra. */
    public k_2(Object s, Object k, Object extra, int kind) {
        this.s = s;
        this.k = k;
        this.extra = extra;
        this.kind = kind;
    }

    /** The callback connection cache of a service with these dependencies. */
    public k_2(Class[] dependencies) {
        this.s = new java.util.HashMap();
        this.k = new java.util.concurrent.locks.ReentrantReadWriteLock();
        this.listeners = new java.util.HashMap();
    }

    private java.util.concurrent.locks.ReadWriteLock lock() {
        return (java.util.concurrent.locks.ReadWriteLock) k;
    }

    private static String idOf(app.cymeren.client.ServiceListener callback) {
        // All callback-taking methods key both maps by this sid, so a callback lacking a
        // description or sid is rejected with IllegalArgumentException.
        if (callback == null || callback.description == null || callback.description.sid == null) {
            throw new IllegalArgumentException("Callback has no service id");
        }
        return callback.description.sid;
    }

    /** Adds a callback: a connection to it is kept from now on. */
    public void addCallback(app.cymeren.client.ServiceListener callback, Object counterLock, Class type) {
        String id = idOf(callback);
        lock().writeLock().lock();
        try {
            // An add for an id already present is ignored, keeping the first callback and its
            // holder.
            if (!((java.util.Map) s).containsKey(id)) {
                ((java.util.Map) s).put(id, new app.discovery.CallbackConnectionHolder(callback, new app.clients.TypedClientFactory(7)));
                listeners.put(id, callback);
            }
        } finally {
            lock().writeLock().unlock();
        }
    }

    /** Removes a callback. */
    public void removeCallback(app.cymeren.client.ServiceListener callback) {
        removeCallbackById(idOf(callback));
    }

    /** Removes the callback with the id and closes its connection. */
    public void removeCallbackById(String id) {
        app.discovery.CallbackConnectionHolder holder;
        lock().writeLock().lock();
        try {
            holder = (app.discovery.CallbackConnectionHolder) ((java.util.Map) s).remove(id);
            listeners.remove(id);
        } finally {
            lock().writeLock().unlock();
        }
        // Teardown runs after the write lock is released, so closing a connection does not hold up
        // other cache calls; an unknown id gives null and nothing happens.
        if (holder != null) {
            synchronized (holder) {
                holder.active = false;
                holder.connection.close();
            }
            holder.executor.shutdown();
        }
    }

    /** Removes every callback. */
    public void removeAllCallbacks() {
        // Iterates a copy of the ids because removeCallbackById removes from listeners, which
        // would otherwise break this loop with ConcurrentModificationException.
        for (Object id : new java.util.ArrayList(listeners.keySet())) {
            removeCallbackById((String) id);
        }
    }

    /** The callbacks. */
    public java.util.Set getCallbacks() {
        lock().readLock().lock();
        try {
            // A new set is returned, so callers may iterate it while callbacks are added or
            // removed.
            return new java.util.HashSet(listeners.values());
        } finally {
            lock().readLock().unlock();
        }
    }

    /** Makes the call on the callback's client, on that callback's own thread. */
    public void invokeCallback(app.cymeren.client.ServiceListener callback, app.util.AsyncResponseCallback task) {
        app.discovery.CallbackConnectionHolder holder;
        lock().readLock().lock();
        try {
            holder = (app.discovery.CallbackConnectionHolder) ((java.util.Map) s).get(idOf(callback));
        } finally {
            lock().readLock().unlock();
        }
        // A callback not in the cache is skipped without error; the task is queued only after the
        // read lock is released.
        if (holder != null) {
            holder.executor.execute(new app.discovery.CallbackConnectTask(this, callback, task, holder, 1));
        }
    }

    @Override
    public void onResponse(Object client) throws org.apache.thrift.TException {
        // Kind 18 treats k as the device and extra as a ServiceRecord, passing that record's
        // description and a null third argument.
        if (kind == 18) {
            app.discovery.ServiceRecord record = (app.discovery.ServiceRecord) extra;
            ((app.cymeren.client.CallbackClient) client).serviceRemoved((app.cymeren.client.Device2) k, record.description, null);
        }
    }

    @Override
    public void onTimeout(int code) {
    }
}
