package com.google.android.gms.ads.internal.util.client;

// Stand-in for a play-services-ads internal exception (the library is not served).
public class zzp extends Exception {
    public zzp(Exception cause) {
        super(cause);
    }
}
