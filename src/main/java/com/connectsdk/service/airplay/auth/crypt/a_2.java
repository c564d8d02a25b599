package com.connectsdk.service.airplay.auth.crypt;

/** Small static helpers. */
public final class a_2 {
    public static String p(String prefix, int value) {
        return prefix + value;
    }
}
