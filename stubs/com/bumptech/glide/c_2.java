package com.bumptech.glide;

import ads.container.GraphFactory;
import ads.container.ProviderFactory;
import app.util.FlagValue;

/**
 * Stand-in for a merged class of library helpers (outside code, obfuscated name). c: the flag
 * test, whether the bits hold the flag's value. b: a factory constant of the ad component graph
 * (ads/container).
 */
public final class c_2 {
    public static final ProviderFactory b = new GraphFactory(0);

    private c_2() {
    }

    public static boolean c(int bits, FlagValue flag) {
        return flag != null && (bits & flag.getValue()) == flag.getValue();
    }
}
