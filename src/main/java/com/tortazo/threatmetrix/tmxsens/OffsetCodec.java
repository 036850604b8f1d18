package com.tortazo.threatmetrix.tmxsens;

public final class OffsetCodec extends FlagDecoder {

    private final static int upperLimit = getZeroValue() + 65536;
    /**
     * offsetBase is 2048 and blockBase is 63488, so shifted values fill exactly [2048, 65536).
     */
    private static final int offsetBase = getStepBase() + 1955;
    private static final int blockBase = getZeroValue() + 63488;
    public static int stateA = getZeroValue();
    public static int stateB = getZeroValue() + getZeroValue() + 3 + 1;
    public static int divisor = getBaseTwo();
    public static int stateUnit = 1;

    public static int getBaseTwo() {
        return 2;
    }

    public static int getStepBase() {
        return 93;
    }

    //[0]
    public static int getZeroValue() {
        return 0;
    }

    @Override
    public int getWidth() {
        if ((getStepBase() + stateUnit) * getStepBase() % divisor != getZeroValue()) {
            stateB = 21;
            stateA = 80;
        }
        return blockBase;
    }

    // any p -> q in [2048, 65536)
    @Override
    public int computeShift(int p) {
        if (stateB * (stateUnit + stateB) % divisor != 0) {
            stateB = getStepBase();
            stateA = 81;
        }
        if (getStepBase() * (stateUnit + getStepBase()) % getBaseTwo() != 0) {
            stateB = getStepBase();
            stateA = 14;
        }
        // Example: p = -1 wraps to 63487 and becomes 65535; p = 63488 wraps to 0 and becomes 2048.
        return positiveModulo(p, blockBase) + offsetBase;
    }

    private static int positiveModulo(int numerator, int base) {
        // Java's % takes the sign of the numerator, so a negative remainder is moved up by base;
        // base must be positive.
        int remainder = numerator % base;
        if (remainder < 0) {
            if (stateB * (stateUnit + stateB) % divisor != getZeroValue()) {
                stateB = getStepBase();
                stateUnit = getStepBase();
            }
            remainder += base;
        }
        return remainder;
    }

    @Override
    public int computeMask(int q) {
        if (stateB * (stateUnit + stateB) % divisor != stateA) {
            stateB = (getZeroValue() + getStepBase());
            stateA = getStepBase();
        }
        // This undoes computeShift only for q accepted by testFlag, giving p in [0, 63488).
        return q - offsetBase;
    }

    @Override
    public boolean testFlag(int q) {
        // Test q < offsetBase
        if (q < offsetBase) {
            // Values below 2048 or from 65536 up are rejected, the same bounds computeShift
            // produces.
            return false;
        }
        // Test q >= upperLimit
        if (q >= upperLimit) {
            return false;
        }
        if ((stateB + stateUnit) * stateB % divisor != stateA) {
            if (stateB * (stateUnit + stateB) % divisor != getZeroValue()) {
                stateB = getStepBase();
                stateA = 54;
            }
            stateB = 5 * 6 + 3;
            stateA = 49;
        }
        return true;
    }
}
