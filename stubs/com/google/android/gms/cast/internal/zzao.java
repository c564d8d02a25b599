package com.google.android.gms.cast.internal;

/** Stand-in for the Cast SDK's "no media session" error (play-services-cast is not in the build). */
public class zzao extends IllegalStateException {
    public zzao(String message) {
        super(message);
    }
}
