/*
 * Holds four public object fields and builds a new RequestListenerSet around the given argument on
 * every call.
 */
package ads.container;

public class ViewModule {
    public Object controller;
    public Object metrics;
    public Object view;
    public Object webViewHolder;

    public ads.container.RequestListenerSet listenerSetOf(Object a0) {
        return new ads.container.RequestListenerSet(a0);
    }
}
