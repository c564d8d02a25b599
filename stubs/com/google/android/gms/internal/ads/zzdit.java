package com.google.android.gms.internal.ads;

// Stand-in for a play-services-ads internal exception (the library is not served).
public class zzdit extends Exception {
    public zzdit(Throwable cause) {
        super(cause);
    }
}
