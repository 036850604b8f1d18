// Plain stand-in for the SDK's missing message filter of the device-security code (the SDK is not served by any
// registry): a plain text replacement for error messages, and a check that one is left.
package com.tortazo.threatmetrix.devicesecurity;

final class MessageFilter {
    private MessageFilter() {
    }

    /** Replaces {@code target} by {@code replacement} in {@code text} (every one, or the first only). */
    static String filter(String text, String target, String replacement, boolean all) {
        if (text == null || target == null || target.isEmpty()) {
            return text;
        }
        return all ? text.replace(target, replacement) : text.replaceFirst(java.util.regex.Pattern.quote(target),
                java.util.regex.Matcher.quoteReplacement(replacement));
    }

    static boolean isValid(String value) {
        return value != null && !value.isEmpty();
    }
}
