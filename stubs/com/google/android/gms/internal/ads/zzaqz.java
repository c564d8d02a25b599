package com.google.android.gms.internal.ads;

// Stand-in for a play-services-ads internal exception (the library is not served).
public class zzaqz extends Exception {
}
