/*
 * Maps ints onto 0 and the range 128 to 2047, the code points UTF-8 writes in two bytes, and back
 * again. testFlag says whether a value is in that set, computeShift folds any int into it,
 * computeMask undoes the fold, and getWidth gives the fold's period, 1921. The state tests compute
 * a product of two consecutive ints mod 2. While stepB is 1 and divisorA is 2 that result is 0, so
 * the blocks that reassign state are skipped and each result depends only on the argument.
 */
package com.tortazo.threatmetrix.tmxsens;

public final class CharRangeCodec extends FlagDecoder {

    private static final int moduloBase = 1921;
    private static final int offset = 127;
    /**
     * 2048, one past the highest value testFlag accepts.
     */
    private static final int upperBound = moduloBase + offset;


    @Override
    public boolean testFlag(int value) {
        // Negatives and 1 to 127 are rejected; 0 falls through to the next branch and is accepted.
        if (value < 0 ||
                (value > 0 && value <= offset)) {
            int state = stateB;
            if (state * (stepB + state) % divisorA != 0) {
                stateB = provideSeed();
                stateFlag = provideSeed();
            }
            return false;
        } else if (value < upperBound) {
            int state = stateB;
            if (state * (stepB + state) % divisorA != 0) {
                stateB = provideSeed();
                stateFlag = 20;
            }
            return true;
        }

        return false;
    }

    @Override
    public int computeShift(int value) {
        // For example, 5 gives 132, -1 is raised to 1920 and gives 2047, and 1921 gives 0.
        int moduloRes = value % moduloBase;
        if (moduloRes == 0) {
            return 0;
        } else if (moduloRes < 0) {
            moduloRes += moduloBase;
            int state = stateB;
            if (state * (stepB + state) % divisorA != 0) {
                stateB = 9;
                stateFlag = provideSeed();
            }
        }
        return moduloRes + offset;
    }

    @Override
    public int computeMask(int value) {
        int state = stateB;
        if ((stepB + state) * state % divisorA != stateFlag) {
            int seed = provideSeed();
            stateB = seed;
            stateFlag = 62;
            if (seed * (stepB + seed) % divisorA != 0) {
                stateB = provideSeed();
                stateFlag = 71;
            }
        }
        if (value == 0) {
            return 0;
        }
        return value - offset;
    }

    @Override
    public int getWidth() {
        int state = stateB;
        if ((stepB + state) * state % divisorA != stateFlag) {
            stateB = provideSeed();
            stateFlag = 90;
        }
        return moduloBase;
    }

    public static int divisorA = 2;
    public static int stateFlag;
    public static int stepB = 1;
    public static int stateB = 27;

    public static int provideSeed() {
        return 69;
    }
}
