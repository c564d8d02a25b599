/*
 * Produces Base64 strings from an HMAC-SHA256 digest of text, with a random fallback, and holds
 * one SecureRandom chosen at class load. hashOrFallback calls hmacSha256Base64, which hashes the
 * UTF-8 bytes and hands the 32-byte digest to base64Encode. If hashing fails, the fallback encodes
 * a random long instead, so the caller still gets a string, but not one that repeats for the same
 * input.
 */
package app.util;

import com.amazon.whisperlink.transport.EncryptionException;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import logging.Logger2;

import codec.Base64Blocks;

public abstract class EncryptionUtil {
    public static final String ALGORITHM_HMAC_SHA_256 = "HmacSHA256";
    public static final String ALGORITHM_SHA1PRNG = "SHA1PRNG";
    public static final String ENCODING_UTF_8 = "UTF-8";
    public static SecureRandom secureRandom;

    /**
     * The same input normally gives the same output; only when the Mac cannot be built or fed does
     * the result become random per call.
     */
    public static String hashOrFallback(String input) {
        try {
            return hmacSha256Base64(input);
        } catch (EncryptionException e) {
            return base64Encode(String.valueOf(secureRandom.nextLong()).getBytes());
        }
    }

    public static String hmacSha256Base64(String input) throws EncryptionException {
        // A null input skips update, so the digest then covers no bytes.
        String[] inputs = {input};
        byte[] keyBytes = {0, 0, 0, 0, 0, 0, 0, 0};
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, ALGORITHM_HMAC_SHA_256);
        Mac mac;
        try {
            mac = Mac.getInstance(ALGORITHM_HMAC_SHA_256);
        } catch (NoSuchAlgorithmException e) {
            throw new EncryptionException(e);
        }
        try {
            mac.init(keySpec);
        } catch (InvalidKeyException e2) {
            throw new EncryptionException(e2);
        }
        for (String part : inputs) {
            if (part != null) {
                try {
                    mac.update(part.getBytes(ENCODING_UTF_8));
                } catch (IllegalStateException e3) {
                    throw new EncryptionException(e3);
                } catch (UnsupportedEncodingException e4) {
                    throw new EncryptionException(e4);
                }
            }
        }
        // The 32-byte digest encodes to 44 characters: 32 % 3 = 2 gives padding 1, ceil(32/3)*4 -
        // 1 = 43 bytes from the blocks, plus one "=".
        return base64Encode(mac.doFinal());
    }

    /**
     * Encodes each 3-byte group into 4 output bytes through Base64Blocks, sizes the array without
     * the padding, and appends the "=" characters as text at the end.
     */
    public static String base64Encode(byte[] inputArray) {
        int padding = inputArray.length % 3;
        if (padding != 0) {
            padding = 3 - padding;
        }

        byte[] outputArray = new byte[(((int) (Math.ceil(((double) inputArray.length) / 3.0d) * 4.0d)) - padding)];
        int outputIdx = 0;
        int inputIdx = 0;
        // The bound stops one group early, so the final call always handles the last 1 to 3 bytes;
        // for 6 input bytes the loop encodes bytes 0-2 and the final call encodes bytes 3-5.
        while (inputIdx < inputArray.length - 3) {
            Base64Blocks.encodeBlock(inputIdx, 3, outputIdx, inputArray, outputArray);
            inputIdx += 3;
            outputIdx += 4;
        }
        Base64Blocks.encodeBlock(inputIdx, inputArray.length - inputIdx, outputIdx, inputArray, outputArray);
        try {
            // For 4 input bytes: padding is 2 and the array length is 8 - 2 = 6, giving 6
            // characters plus "==".
            return new String(outputArray, "UTF8") + "==".substring(0, padding);
        } catch (UnsupportedEncodingException e) {
            Logger2.error("EncryptionUtil", e.toString(), null);
            // Returns null if the UTF8 charset is unavailable.
            return null;
        }
    }

    static {
        int[] iArr = new int[123];
        for (int i = 0; i < 64; i++) {
            iArr["ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".charAt(i)] = i;
        }
        // Prefers NativePRNG, then SHA1PRNG, then the platform default, logging each step down.
        try {
            secureRandom = SecureRandom.getInstance("NativePRNG");
        } catch (NoSuchAlgorithmException e) {
            Logger2.warn("EncryptionUtil", String.format("No random generator algorithm %s available, fall back to %s", new Object[]{"NativePRNG", ALGORITHM_SHA1PRNG}), null);
            try {
                secureRandom = SecureRandom.getInstance(ALGORITHM_SHA1PRNG);
            } catch (NoSuchAlgorithmException e2) {
                Logger2.error("EncryptionUtil", String.format("No default random generator algorithm %s, security may be compromised", new Object[]{ALGORITHM_SHA1PRNG}), null);
                secureRandom = new SecureRandom();
            }
        }
    }
}
