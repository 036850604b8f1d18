// Plain stand-in for the SDK's missing string decoder: it decodes nothing. Every method gives back
// the text it was handed unchanged (the keys are ignored), so no hidden string is ever revealed.
package com.tortazo.threatmetrix.tmxdsh;

public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String text, char key1, char key2) {
        return text;
    }

    public static String decodeTriple(String text, char key1, char key2, char key3) {
        return text;
    }
}
