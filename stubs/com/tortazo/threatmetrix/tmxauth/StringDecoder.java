// Plain stand-in for the SDK's missing string decoder: it decodes nothing. Every method gives back
// the text it was handed unchanged (the keys are ignored), so no hidden string is ever revealed.
package com.tortazo.threatmetrix.tmxauth;

public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String text, char key1, char key2) {
        return text;
    }

    public static String decode(String text, char key1, char key2, char key3) {
        return text;
    }

    public static String decode2(String text, char key1, char key2) {
        return text;
    }

    public static String decode3(String text, char key1, char key2, char key3) {
        return text;
    }

    public static String decodeAlt(String text, char key1, char key2) {
        return text;
    }

    public static String decodeLongString(String text, char key1, char key2, char key3) {
        return text;
    }

    public static String decodeString(String text, char key1, char key2) {
        return text;
    }

    public static String decodeWithThreeKeys(String text, char key1, char key2, char key3) {
        return text;
    }

    public static String decodeWithTwoKeys(String text, char key1, char key2) {
        return text;
    }
}
