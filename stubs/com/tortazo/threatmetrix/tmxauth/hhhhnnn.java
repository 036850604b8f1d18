// Plain stand-in for the SDK's missing string decoder: it decodes nothing. Every method gives back
// the text it was handed unchanged (the keys are ignored), so no hidden string is ever revealed.
package com.tortazo.threatmetrix.tmxauth;

public final class hhhhnnn {
    private hhhhnnn() {
    }

    public static String s0073007300730073s0073(String text, char key1, char key2, char key3) {
        return text;
    }

    public static String s0073s00730073s0073(String text, char key1, char key2) {
        return text;
    }
}
