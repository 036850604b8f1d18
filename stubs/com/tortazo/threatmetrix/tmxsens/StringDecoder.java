// Plain stand-in for the SDK's missing string decoder: it decodes nothing. Every method gives back
// the text it was handed unchanged (the keys are ignored), so no hidden string is ever revealed.
package com.tortazo.threatmetrix.tmxsens;

public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String text, char key1, char key2) {
        return text;
    }

    public static String decode(String text, char key1, char key2, char key3) {
        return text;
    }

    public static String decodeAlt(String text, char key1, char key2) {
        return text;
    }

    public static String decodeChars(String text, char key1, char key2, char key3) {
        return text;
    }

    public static String decodeString(String text, char key1, char key2) {
        return text;
    }

    public static String decodeThree(String text, char key1, char key2, char key3) {
        return text;
    }

    public static String decodeThreeKeys(String text, char key1, char key2, char key3) {
        return text;
    }

    public static String decodeTwo(String text, char key1, char key2) {
        return text;
    }

    public static String decodeTwoKeys(String text, char key1, char key2) {
        return text;
    }

    public static String decodeWithThreeKeys(String text, char key1, char key2, char key3) {
        return text;
    }

    public static String decodeWithTwoKeys(String text, char key1, char key2) {
        return text;
    }
}
