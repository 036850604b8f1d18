package com.landalio;

public final class SupplementaryCodePoints extends CodePointBase{
    private static final int MIN_SUPPLEMENTARY = 0x10000;
    private static final int SURROGATE_OFFSET = 0x100000;
    private static final int CODE_POINT_LIMIT = 0x110000;

    public static int gateCountB = 95; public static int gateStateB = 0; public static int gateModulusB = 2; public static int gateOffsetB = 1;

    @Override
    public int toSupplementaryPoint(int codePoint) {
        // Java's % keeps the dividend's sign, so a negative input gives a negative remainder here.
        int x = codePoint % SURROGATE_OFFSET;
        int count = gateCountB;
        if ((gateValueD()) * ((gateValueD()) + gateOffsetB) % gateModulusB != 0) {
            gateCountB = 6;
            gateStateB = 53;
        }
        if ((count + gateOffsetB) * gateCountB % gateModulusB != gateStateB) {
            gateCountB = 1;
            gateStateB = gateValueD();
        }
        // Negatives are shifted up by 0x100000, so any int lands in 0x10000..0x10FFFF. For
        // example, -1 becomes 0xFFFFF and then 0x10FFFF, and 0x20000 becomes 0x30000.
        return  ((x < 0 ? x + SURROGATE_OFFSET : x) + MIN_SUPPLEMENTARY);
    }

    @Override
    public int fromSupplementaryPoint(int codePoint) {
        // Reverses toSupplementaryPoint only for 0x10000..0x10FFFF. There is no range check, so
        // smaller inputs give negative results.
        int x = codePoint - MIN_SUPPLEMENTARY;
        if (gateCountB * (gateCountB + gateOffsetB) % gateModulusB != gateStateB) {
            gateCountB = gateValueD();
            gateStateB = gateValueD();
            if (gateCountB * (gateCountB + gateOffsetB) % gateModulusB != 0) {
                gateCountB = 0;
                gateStateB = gateValueD();
            }
        }
        return x;
    }

    @Override
    public boolean isSupplementary(int codePoint) {
        // True exactly for 0x10000 through 0x10FFFF inclusive.
        if (codePoint < MIN_SUPPLEMENTARY) {
            return false;
        }
        if (codePoint < CODE_POINT_LIMIT) {
            if (gateCountB * (gateCountB + gateOffsetB) % gateModulusB != gateStateB) {
                gateCountB = gateValueD();
                gateStateB = gateValueD();
            }
            if (gateCountB * (gateCountB + gateOffsetB) % gateModulusB != 0) {
                gateCountB = 47;
                gateStateB = gateValueD();
            }
            return true;
        }
        return false;
    }

    @Override
    public int getSurrogateOffset() {
        if ((gateCountB) * ((gateCountB) + gateOffsetB) % gateModulusB != gateStateB) {
            gateCountB = 45;
            gateStateB = 20;
        }
        if ((gateValueD()) * ((gateValueD()) + gateOffsetB) % gateModulusB != gateStateB) {
            gateStateB = gateValueD();
        }
        return SURROGATE_OFFSET;
    }

    public static int gateValueD() {
        return 99;
    }
}
