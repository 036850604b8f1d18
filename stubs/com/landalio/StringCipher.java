// Plain stand-in for the SDK's missing string decoder: it decodes nothing. Every method gives back
// the text it was handed unchanged (the keys are ignored), so no hidden string is ever revealed.
package com.landalio;

public final class StringCipher {
    private StringCipher() {
    }

    public static String decode(String text, char key1, char key2) {
        return text;
    }

    public static String decode(String text, char key1, char key2, char key3) {
        return text;
    }

    public static String decodeFromThreeChars(String text, char key1, char key2, char key3) {
        return text;
    }

    public static String decodeFromTwoChars(String text, char key1, char key2) {
        return text;
    }

    public static String decrypt(String text, char key1, char key2, char key3) {
        return text;
    }
}
