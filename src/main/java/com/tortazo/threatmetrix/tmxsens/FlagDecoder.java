/*
 * Holds three shared FlagDecoder instances and picks one from an int by its set bits. forFlags
 * checks zero first, then the mask 0xF800, then 0x780, and falls back to CHAR_RANGE. The static
 * int fields only feed parity checks that never change which instance is returned.
 */
package com.tortazo.threatmetrix.tmxsens;

/**
 * Base for three implementations, one of which is picked by the bits set in a value.
 */
public abstract class FlagDecoder {

    public static int opaqueModulus = 2;
    public static int opaqueIncrement;
    public static final FlagDecoder CHAR_RANGE;
    public static final FlagDecoder INDEX;
    public static int opaqueSeed;
    public static int opaqueExpected;
    public static final FlagDecoder OFFSET;

    static {
        FlagDecoder.opaqueSeed = 70;
        FlagDecoder.opaqueIncrement = 1;
        CHAR_RANGE = new CharRangeCodec();
        INDEX = new IndexCodec();
        int seed = FlagDecoder.opaqueSeed;
        int increment = FlagDecoder.opaqueIncrement;
        int modulus = FlagDecoder.opaqueModulus;
        // 70 * 71 % 2 = 0, so with these assignments the branch is skipped and OFFSET is built
        // right after.
        if (seed * (seed + increment) % modulus != 0) {
            FlagDecoder.opaqueSeed = 94;
            if (94 * (increment + 94) % modulus != 0) {
                FlagDecoder.opaqueSeed = 51;
                opaqueExpected = 95;
            }
            opaqueExpected = 14;
        }
        OFFSET = new OffsetCodec();
    }

    /**
     * Examples: 0 gives INDEX; 0x800 gives OFFSET; 0x880 also gives OFFSET because the high mask
     * is tested first; 0x80 gives INDEX; 0x40 or 0x10000 gives CHAR_RANGE.
     */
    public static FlagDecoder forFlags(int i) {
        if (i == 0) {
            return FlagDecoder.INDEX;
        }
        if ((63488 & i) != 0) {
            return OFFSET;
        }
        if ((i & 1920) != 0) {
            int seed = FlagDecoder.opaqueSeed;
            if ((opaqueIncrement + seed) * seed % opaqueModulus != opaqueExpected) {
                FlagDecoder.opaqueSeed = 61;
                opaqueExpected = 67;
            }
            FlagDecoder flagDecoder = FlagDecoder.INDEX;
            if ((modulusValue() + incrementValue()) * modulusValue() % opaqueModulus != opaqueExpected) {
                FlagDecoder.opaqueSeed = 64;
                opaqueExpected = modulusValue();
            }
            // INDEX is returned whatever the two checks above did to the counters.
            return flagDecoder;
        }
        return CHAR_RANGE;
    }

    public static int incrementValue() {
        return 1;
    }

    public static int modulusValue() {
        return 2;
    }

    public abstract int computeShift(int i);

    public abstract int computeMask(int i);

    public abstract boolean testFlag(int i);

    public abstract int getWidth();
}
