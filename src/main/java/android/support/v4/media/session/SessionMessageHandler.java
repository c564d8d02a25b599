/*
 * Handler whose kind chooses one of several message protocols, all run on the looper given at
 * construction. Kind 1 delivers control-request results to pending callbacks keyed by request id,
 * and kind 2 applies a RouteProvider's pending discovery-request or descriptor change. Kind 4
 * performs MediaCodec input queueing and parameter calls, recording failures instead of throwing
 * and returning used params to a shared pool. Kind 0 only checks its target, kind 3 ignores every
 * message, and any higher kind handles session-update messages by launching a SessionUpdateTask.
 */
package android.support.v4.media.session;

import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import purchasing.SessionUpdateTask;

import ads.BufferEnqueuer;
import ads.QueuedBuffer;

import java.util.ArrayDeque;

import routing.ProviderInfo;
import routing.RequestCallback;

import app.util2.ServerTransport;

import checks.Checks;

public final class SessionMessageHandler extends Handler {

    /**
     * 0 to 4 pick dedicated branches; every other value, including the 5 set by the
     * background-dispatcher constructor, falls to the session-update branch.
     */
    public final int kind;
    public final Object target;

    /**
     * Lets the caller choose both looper and kind; target must have the type the chosen kind's
     * branch casts to.
     */
    public SessionMessageHandler(Object object, Looper looper, int kind) {
        super(looper);
        this.kind = kind;
        this.target = object;
    }

    /**
     * Runs on the main looper, so session updates are received there before work is launched on
     * the background scope.
     */
    public SessionMessageHandler(dispatch.BackgroundContext backgroundDispatcher) {
        super(Looper.getMainLooper());
        this.kind = 5;
        Checks.checkParameter(backgroundDispatcher, "backgroundDispatcher");
        this.target = backgroundDispatcher;
    }

    public SessionMessageHandler(routing.ProviderConnection connection) {
        super(Looper.getMainLooper());
        this.kind = 1;
        this.target = connection;
    }

    /**
     * The no-argument Handler constructor binds to the calling thread's looper, so this must be
     * called on a thread that has one, or it throws.
     */
    public SessionMessageHandler(routing.RouteProvider provider) {
        super();
        this.kind = 2;
        this.target = provider;
    }

    @Override
    public final void handleMessage(Message msg) {
        int kind = this.kind;
        String str = null;
        Object obj = this.target;
        switch (kind) {
            case 0:
                ((x_2) obj).getClass();
                return;
            case 1: {
                int what = msg.what;
                int requestId = msg.arg1;
                Object payload = msg.obj;
                Bundle peekData = msg.peekData();
                routing.ProviderConnection connection = (routing.ProviderConnection) obj;
                // The request id travels in arg1. The callback is removed before delivery, so each
                // request is answered at most once, and a reply with any what other than 3 or 4
                // just drops it.
                RequestCallback callback = (RequestCallback) connection.pendingCallbacks.get(requestId);
                if (callback == null) {
                    Log.w("MR2Provider", "Pending callback not found for control request.");
                    return;
                }
                connection.pendingCallbacks.remove(requestId);
                // what 3 delivers the result bundle, and what 4 reports an error whose message
                // comes from the data bundle's "error" key, or null when there is no bundle.
                if (what != 3) {
                    if (what == 4) {
                        if (peekData != null) {
                            str = peekData.getString("error");
                        }
                        RequestCallback.onError(str, (Bundle) payload);
                        return;
                    }
                    return;
                }
                callback.onResult((Bundle) payload);
                return;
            }
            case 2: {
                int what = msg.what;
                // what 1 clears the pending-discovery flag and pushes the provider's current
                // discovery request to the router, but only if the router knows this provider;
                // what 2 clears the pending-descriptor flag and delivers the current descriptor.
                if (what != 1) {
                    if (what == 2) {
                        routing.RouteProvider provider = (routing.RouteProvider) obj;
                        provider.descriptorChangePending = false;
                        provider.deliverDescriptor(provider.descriptor);
                    }
                } else {
                    routing.RouteProvider provider = (routing.RouteProvider) obj;
                    provider.discoveryRequestPending = false;
                    routing.RouterCallback routerCallback = provider.callback;
                    if (routerCallback != null) {
                        routing.DiscoveryRequest request = provider.discoveryRequest;
                        routing.GlobalRouter router = routerCallback.router;
                        ProviderInfo info = router.findProviderInfo(provider);
                        if (info != null) {
                            router.updateDiscoveryRequest(info, request);
                        }
                    }
                }
                return;
            }
            case 3:
                break;
            case 4: {
                // Codec calls run on this handler's thread, so their RuntimeExceptions are stored
                // in pendingError for another thread to pick up rather than thrown here.
                BufferEnqueuer enqueuer = (BufferEnqueuer) obj;
                QueuedBuffer queued = null;
                switch (msg.what) {
                    case 0: {
                        QueuedBuffer params = (QueuedBuffer) msg.obj;
                        int index = params.index;
                        int size = params.size;
                        long presentationTimeUs = params.presentationTimeUs;
                        int flags = params.flags;
                        try {
                            enqueuer.codec.queueInputBuffer(index, 0, size, presentationTimeUs, flags);
                        } catch (RuntimeException e) {
                            errors.PendingErrors.record(enqueuer.pendingError, e);
                        }
                        queued = params;
                        break;
                    }
                    case 1: {
                        QueuedBuffer params = (QueuedBuffer) msg.obj;
                        int index = params.index;
                        MediaCodec.CryptoInfo cryptoInfo = params.cryptoInfo;
                        long presentationTimeUs = params.presentationTimeUs;
                        int flags = params.flags;
                        try {
                            // Secure queueing holds the class-wide CODEC_LOCK, so it never
                            // overlaps another secure queue call made under that lock.
                            synchronized (BufferEnqueuer.CODEC_LOCK) {
                                enqueuer.codec.queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags);
                            }
                        } catch (RuntimeException e) {
                            errors.PendingErrors.record(enqueuer.pendingError, e);
                        }
                        queued = params;
                        break;
                    }
                    case 2:
                        // what 2 carries no codec call; it only opens blockCondition to release
                        // whoever is waiting on it.
                        enqueuer.blockCondition.open();
                        break;
                    case 3: {
                        Bundle bundle = (Bundle) msg.obj;
                        try {
                            enqueuer.codec.setParameters(bundle);
                        } catch (RuntimeException runtimeException) {
                            errors.PendingErrors.record(enqueuer.pendingError, runtimeException);
                        }
                        break;
                    }
                    default:
                        // An unknown what is recorded as an IllegalStateException whose message is
                        // the what value.
                        errors.PendingErrors.record(enqueuer.pendingError, new IllegalStateException(String.valueOf(msg.what)));
                        break;
                }
                // Only the two queueing cases set queued; their params object goes back to the
                // shared pool, under the pool's own lock since other threads use it too.
                if (queued != null) {
                    ArrayDeque pool = BufferEnqueuer.PARAMS_POOL;
                    synchronized (pool) {
                        pool.add(queued);
                    }
                }
                break;
            }
            default:
                Checks.checkParameter(msg, "msg");
                // Only what 3 is a session update; anything else is logged and passed to the base
                // Handler.
                if (msg.what != 3) {
                    Log.w("SessionLifecycleClient", "Received unexpected event from the SessionLifecycleService: ".concat(msg.toString()));
                    super.handleMessage(msg);
                    return;
                }
                Bundle data = msg.getData();
                // A missing data bundle or a missing "SessionUpdateExtra" string both become "",
                // so the task always receives a non-null value.
                if (data == null || (str = data.getString("SessionUpdateExtra")) == null) {
                    str = "";
                }
                Log.d("SessionLifecycleClient", "Session update received: ".concat(str));
                // The update is handed to a SessionUpdateTask launched on the background
                // dispatcher's scope, so handleMessage returns at once rather than doing the work
                // on the main looper.
                tasks.Launcher.launch(ServerTransport.scopeOf((dispatch.BackgroundContext) obj), null, new SessionUpdateTask(str, null), 3);
                return;
        }
    }
}
