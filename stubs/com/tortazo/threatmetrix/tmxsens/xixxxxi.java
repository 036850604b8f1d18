// Plain stand-in for the SDK's missing string decoder: it decodes nothing. Every method gives back
// the text it was handed unchanged (the keys are ignored), so no hidden string is ever revealed.
package com.tortazo.threatmetrix.tmxsens;

public final class xixxxxi {
    private xixxxxi() {
    }

    public static String h0068006800680068hh(String text, char key1, char key2) {
        return text;
    }

    public static String h0068hhh0068h(String text, char key1, char key2, char key3) {
        return text;
    }
}
