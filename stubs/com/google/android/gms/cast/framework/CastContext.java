package com.google.android.gms.cast.framework;

import android.content.Context;

import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.CastDevice;

/**
 * Stand-in for the Cast framework's CastContext. The served play-services-cast-framework 22.1.0
 * joins the build, but its getSharedInstance always throws without Google Play services, so no
 * session could reach the app through it. This one watches the media router (the MediaRouter
 * stand-in) and, when a route that carries a CastDevice is selected, opens a CastSession on that
 * device through its SessionManager. The receiver app id (an OptionsProvider) is not needed here.
 */
public class CastContext {
    private static CastContext sharedInstance;

    private final SessionManager sessionManager;

    private CastContext(Context context) {
        MediaRouter mediaRouter = MediaRouter.getInstance(context);
        sessionManager = new SessionManager(mediaRouter);
        mediaRouter.addCallback(new MediaRouteSelector.Builder().build(), new MediaRouter.Callback() {
            @Override
            public void onRouteSelected(MediaRouter router, MediaRouter.RouteInfo route) {
                CastDevice device = CastDevice.getFromBundle(route.getExtras());
                if (device != null) {
                    sessionManager.startSession(new CastSession(device));
                }
            }
        }, MediaRouter.CALLBACK_FLAG_UNFILTERED_EVENTS);
    }

    /**
     * The SDK method must run on the main thread and throws IllegalStateException otherwise; this
     * one has no thread check and only synchronizes.
     */
    public static synchronized CastContext getSharedInstance(Context context) {
        if (sharedInstance == null) {
            sharedInstance = new CastContext(context.getApplicationContext());
        }
        return sharedInstance;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }
}
