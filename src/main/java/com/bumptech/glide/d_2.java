package com.bumptech.glide;

import app.util.EncryptionUtil;

/** The id hash (EncryptionUtil's HMAC-SHA256 in Base64, or the input when hashing fails). */
public final class d_2 {
    private d_2() {
    }

    public static String h(String value) {
        return EncryptionUtil.hashOrFallback(value);
    }
}
