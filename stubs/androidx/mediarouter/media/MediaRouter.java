package androidx.mediarouter.media;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for androidx.mediarouter's MediaRouter. The served mediarouter 1.3.0 needs
 * androidx.media 1.4.1, whose android.support.v4.media classes the build already holds as other
 * stand-ins (stubs/android/support/v4/media), and no provider on this host would publish a Cast
 * route to it (Google Play services are not here). This router keeps the routes that a provider
 * publishes through publishRoute, tells the registered callbacks of added, changed and selected
 * routes (filtered by their selector as the real router does), and keeps the selected route.
 * Callbacks run at once on the caller's thread.
 */
public final class MediaRouter {
    public static final int CALLBACK_FLAG_PERFORM_ACTIVE_SCAN = 1;
    public static final int CALLBACK_FLAG_UNFILTERED_EVENTS = 2;
    public static final int UNSELECT_REASON_STOPPED = 2;
    public static final int UNSELECT_REASON_ROUTE_CHANGED = 3;

    private static MediaRouter router;

    private final List<CallbackRecord> callbacks = new ArrayList<>();
    private final List<RouteInfo> routes = new ArrayList<>();
    private RouteInfo selectedRoute;

    private MediaRouter() {
    }

    /**
     * The context and the calling thread are ignored here; androidx's getInstance throws
     * IllegalArgumentException on a null context and throws when not called on the main thread.
     */
    public static synchronized MediaRouter getInstance(Context context) {
        if (router == null) {
            router = new MediaRouter();
        }
        return router;
    }

    /**
     * A callback already registered gets the new selector in place of its old one, where androidx
     * merges the two; no discovery runs for CALLBACK_FLAG_PERFORM_ACTIVE_SCAN.
     */
    public void addCallback(MediaRouteSelector selector, Callback callback, int flags) {
        for (CallbackRecord record : callbacks) {
            if (record.callback == callback) {
                record.selector = selector;
                record.flags |= flags;
                return;
            }
        }
        callbacks.add(new CallbackRecord(callback, selector, flags));
    }

    /** The provider's side: a route appears, or an existing one (same id) changes. */
    public void publishRoute(RouteInfo route) {
        for (int i = 0; i < routes.size(); i++) {
            if (routes.get(i).id.equals(route.id)) {
                routes.set(i, route);
                for (CallbackRecord record : records(route)) {
                    record.callback.onRouteChanged(this, route);
                }
                return;
            }
        }
        routes.add(route);
        for (CallbackRecord record : records(route)) {
            record.callback.onRouteAdded(this, route);
        }
    }

    /**
     * A null route is ignored here like an unpublished one; androidx throws
     * IllegalArgumentException for null.
     */
    public void selectRoute(RouteInfo route) {
        if (route == selectedRoute || !routes.contains(route)) {
            return;
        }
        RouteInfo previous = selectedRoute;
        selectedRoute = route;
        if (previous != null) {
            for (CallbackRecord record : records(previous)) {
                record.callback.onRouteUnselected(this, previous, UNSELECT_REASON_ROUTE_CHANGED);
            }
        }
        for (CallbackRecord record : records(route)) {
            record.callback.onRouteSelected(this, route, UNSELECT_REASON_ROUTE_CHANGED, route);
        }
    }

    /** Unselects the selected route; with no default route here, none is selected after it. */
    public void unselect(int reason) {
        // Any reason is accepted here; androidx throws IllegalArgumentException for a reason
        // outside its unselect reasons.
        RouteInfo previous = selectedRoute;
        if (previous == null) {
            return;
        }
        selectedRoute = null;
        for (CallbackRecord record : records(previous)) {
            record.callback.onRouteUnselected(this, previous, reason);
        }
    }

    private List<CallbackRecord> records(RouteInfo route) {
        List<CallbackRecord> matching = new ArrayList<>();
        for (CallbackRecord record : callbacks) {
            if ((record.flags & CALLBACK_FLAG_UNFILTERED_EVENTS) != 0 || route.matchesSelector(record.selector)) {
                matching.add(record);
            }
        }
        return matching;
    }

    private static final class CallbackRecord {
        final Callback callback;
        MediaRouteSelector selector;
        int flags;

        CallbackRecord(Callback callback, MediaRouteSelector selector, int flags) {
            this.callback = callback;
            this.selector = selector;
            this.flags = flags;
        }
    }

    /** A route as its provider describes it: id, name, control categories and extras. */
    public static final class RouteInfo {
        final String id;
        final String name;
        final Bundle extras;
        final List<String> controlCategories;

        public RouteInfo(String id, String name, Bundle extras, String... controlCategories) {
            this.id = id;
            this.name = name;
            this.extras = extras;
            this.controlCategories = Arrays.asList(controlCategories);
        }

        public Bundle getExtras() {
            return extras;
        }

        public boolean isSelected() {
            return router != null && router.selectedRoute == this;
        }

        public boolean matchesSelector(MediaRouteSelector selector) {
            for (String category : selector.controlCategories) {
                if (controlCategories.contains(category)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public String toString() {
            return "MediaRouter.RouteInfo{ id=" + id + ", name=" + name + ", selected=" + isSelected() + " }";
        }
    }

    /** A route provider; this router publishes none of its own. */
    public static final class ProviderInfo {
    }

    public abstract static class Callback {
        public void onRouteAdded(MediaRouter router, RouteInfo route) {
        }

        public void onRouteRemoved(MediaRouter router, RouteInfo route) {
        }

        public void onRouteChanged(MediaRouter router, RouteInfo route) {
        }

        public void onRouteVolumeChanged(MediaRouter router, RouteInfo route) {
        }

        public void onRoutePresentationDisplayChanged(MediaRouter router, RouteInfo route) {
        }

        public void onRouteSelected(MediaRouter router, RouteInfo route) {
        }

        public void onRouteSelected(MediaRouter router, RouteInfo route, int reason) {
            onRouteSelected(router, route);
        }

        public void onRouteSelected(MediaRouter router, RouteInfo selectedRoute, int reason, RouteInfo requestedRoute) {
            onRouteSelected(router, selectedRoute, reason);
        }

        public void onRouteUnselected(MediaRouter router, RouteInfo route) {
        }

        public void onRouteUnselected(MediaRouter router, RouteInfo route, int reason) {
            onRouteUnselected(router, route);
        }

        public void onProviderAdded(MediaRouter router, ProviderInfo provider) {
        }

        public void onProviderRemoved(MediaRouter router, ProviderInfo provider) {
        }

        public void onProviderChanged(MediaRouter router, ProviderInfo provider) {
        }
    }
}
