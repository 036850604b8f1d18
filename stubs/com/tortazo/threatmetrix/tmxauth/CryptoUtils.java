// Plain stand-in for the SDK's missing crypto helpers of the strong-auth code (the SDK is not served by any
// registry): hex, emptiness and SHA-256 digest helpers, and a plain text replacement for error messages.
package com.tortazo.threatmetrix.tmxauth;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

final class CryptoUtils {
    private CryptoUtils() {
    }

    static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    static String toHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            out.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return out.toString();
    }

    static String digestHex(byte[] bytes) {
        try {
            return toHex(MessageDigest.getInstance("SHA-256").digest(bytes));
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /** Replaces {@code target} by {@code replacement} in {@code text} (every one, or the first only). */
    static String sanitize(String text, String target, String replacement, boolean all) {
        if (text == null || isEmpty(target)) {
            return text;
        }
        return all ? text.replace(target, replacement) : text.replaceFirst(java.util.regex.Pattern.quote(target),
                java.util.regex.Matcher.quoteReplacement(replacement));
    }

    static boolean isUsable(String value) {
        return !isEmpty(value);
    }
}
