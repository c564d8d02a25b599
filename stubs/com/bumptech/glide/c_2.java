package com.bumptech.glide;

import app.util.FlagValue;

/**
 * Stand-in for a merged class of library helpers (outside code, obfuscated name). c: the flag
 * test, whether the bits hold the flag's value.
 */
public final class c_2 {
    private c_2() {
    }

    public static boolean c(int bits, FlagValue flag) {
        return flag != null && (bits & flag.getValue()) == flag.getValue();
    }
}
