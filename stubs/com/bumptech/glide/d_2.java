package com.bumptech.glide;

import android.os.OutcomeReceiver;

import java.util.concurrent.atomic.AtomicBoolean;

import app.util.EncryptionUtil;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

/**
 * Stand-in for a merged class of library helpers (outside code, obfuscated name). b: the
 * OutcomeReceiver that resumes a continuation once, with the result or the error. h: the
 * platform's id hash (EncryptionUtil's HMAC-SHA256 in Base64).
 */
public final class d_2 {
    /** A factory constant of the ad component graph (ads/container). */
    public static final ads.container.ProviderFactory c = new ads.container.GraphFactory(0);

    private d_2() {
    }

    public static <R, E extends Throwable> OutcomeReceiver<R, E> b(Continuation<? super R> continuation) {
        AtomicBoolean done = new AtomicBoolean();
        return new OutcomeReceiver<R, E>() {
            @Override
            public void onResult(R result) {
                if (done.compareAndSet(false, true)) {
                    continuation.resumeWith(result);
                }
            }

            @Override
            public void onError(E error) {
                if (done.compareAndSet(false, true)) {
                    continuation.resumeWith(ResultKt.createFailure(error));
                }
            }
        };
    }

    public static String h(String value) {
        return EncryptionUtil.hashOrFallback(value);
    }
}
