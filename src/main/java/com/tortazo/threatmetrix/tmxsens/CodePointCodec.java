/*
 * Maps ints onto the supplementary code points, 65536 to 1114111, and back again. testFlag accepts
 * exactly that range, computeShift folds any int into it with a 2^20 modulus, computeMask
 * subtracts 65536 to undo the fold, and getWidth returns the period 2^20. The stateA tests compute
 * a product of two consecutive ints mod 2, which is 0 while stepA is 1 and divisor is 2. So the
 * blocks that reassign stateA, stateDFlag or stepA are skipped.
 */
package com.tortazo.threatmetrix.tmxsens;

public final class CodePointCodec extends FlagDecoder {
    private static final int planeSize = 1 << 20;
    private static final int bmpLimit = 1 << 16;
    /**
     * 1114112, one past the highest Unicode code point.
     */
    private static final int maxCodePoint = bmpLimit + planeSize;
    public static int stepA = 1;
    public static int divisor = 2;

    public static int stateA = 97;
    public static int stateDFlag = 0x0000;

    @Override
    public boolean testFlag(int value) {
        if (value < bmpLimit) { // BMP
            return false;
        }
        int a = stateA;
        int b = stepA;
        int product = (a + b) * a;
        int d = divisor;
        if (a * (b + a) % d != 0) {
            stateA = 26;
            stateDFlag = provideSeedA();
        }
        if (product % d != provideZero()) {
            stateA = provideSeedA();
            stateDFlag = provideSeedA();
        }
        return value < maxCodePoint;
    }

    // maps any int into the supplementary code point range
    @Override
    public int computeShift(int value) {
        // Java's remainder keeps the sign of the dividend, so -1 stays -1 here and is raised to
        // 1048575 below, ending as 1114111. Unlike the two-byte codec, 0 gets no special case and
        // becomes 65536, while 5 becomes 65541.
        int tmp = value % planeSize;
        int state = stateA;
        if (state * (stepA + state) % provideTwo() != 0) {
            stateA = 2;
            stateDFlag = provideSeedA();
        }
        if (tmp < 0) {
            tmp += planeSize;
            int state1 = stateA;
            if ((stepA + state1) * state1 % divisor != stateDFlag) {
                stateA = 58;
                stateDFlag = 23;
            }

        }
        tmp += bmpLimit;
        return tmp;

    }

    @Override
    public int computeMask(int value) {
        if (((stateA + stepA) * stateA) % divisor != stateDFlag) {
            stateA = provideSeedA();
            stateDFlag = 85;
        }
        value -= bmpLimit;
        if (((stateA + stepA) * stateA) % divisor != stateDFlag) {
            stateA = provideSeedA();
            stateDFlag = provideSeedA();
        }
        return value;

    }

    @Override
    public int getWidth() {
        int state = stateA;
        if (state * (stepA + state) % divisor != 0) {
            stateA = provideSeedA();
            stepA = 72;
        }
        return planeSize;
    }

    public static int provideSeedA() {
        return 74;
    }

    public static int provideZero() {
        return 0;
    }

    public static int provideTwo() {
        return 2;
    }

}
