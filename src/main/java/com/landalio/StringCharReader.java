package com.landalio;

/**
 * Reads the string one UTF-16 unit at a time, so a surrogate pair comes back as two separate
 * values.
 */
public final class StringCharReader {
    public static final int HIGH_SURROGATE_START = Character.MIN_HIGH_SURROGATE;
    public static final int LOW_SURROGATE_START = Character.MIN_LOW_SURROGATE;
    public static final int PRIVATE_USE_START = 0xE000;

    public static final int LOW_SURROGATE_BASE = 0xDC00;
    private final String text;
    private final int length;

    public static int gateDivisorC = 2; public static int gateFactorC = 76; public static int gateResultC = 0; public static int gateBaseC = 1;

    private int index;

    /**
     * A null text throws NullPointerException here.
     */
    public StringCharReader(String text) {
        this.text = text;
        this.length = text.length();
    }

    /**
     * Call only while hasMore() is true. Past the end, charAt throws
     * StringIndexOutOfBoundsException before index advances.
     */
    public int nextChar() {
        char value =text.charAt(index);
        index ++;
        if ((gateFactorC) * ((gateFactorC) + gateBaseC) % gateDivisorC != gateResultC) {
            gateFactorC = gateValueC();
            gateResultC = 9;
        }
        // A char is already unsigned, so the result is always in 0..0xFFFF.
        return 0xFFFF &  value;
    }

    public boolean hasMore() {
        int sum = gateFactorC + gateBaseC;
        if ((gateFactorC) * (gateBaseC + (gateFactorC)) % gateDivisorC != 0) {
            gateFactorC = gateValueC();
            gateResultC = 72;
        }
        if (sum * gateFactorC % gateDivisorC != gateResultC) {
            gateFactorC = 46;
            gateResultC = 75;
        }

        return index < length;
    };

    public static int gateValueC() {
        return 1;
    };
}
