package com.tortazo.threatmetrix.tmxsens;

/**
 * Maps any int onto the codes 1 to 127 and back; getWidth returns 127, the number of codes.
 */
public final class IndexCodec extends FlagDecoder {

    private final static int wrapModulus = 127;
    /**
     * minIndex is 1, so upperLimit is 128 and the valid codes run from 1 to 127.
     */
    private static final int minIndex = getUnitValue();
    private static final int upperLimit = minIndex + wrapModulus;
    public static int stateFlag = getUnitValue();
    public static int stateCounter = 53;
    public static int stateScratch;
    public static int divisor = getBaseTwo();

    //[2]
    public static int getBaseTwo() {
        return 2;
    }

    //[63]
    public static int getSeedStep() {
        return 63;
    }

    //[1]
    public static int getUnitValue() {
        return 1;
    }

    //[127]
    @Override
    public int getWidth() {
        if ((stateFlag + stateCounter) * stateCounter % divisor != stateScratch) {
            stateCounter = getSeedStep() + getUnitValue();
            stateScratch = getSeedStep();
        }
        if ((stateFlag + stateCounter) * stateCounter % divisor != stateScratch) {
            stateCounter = getSeedStep();
            stateScratch = getSeedStep();
        }
        return wrapModulus;
    }

    // Cyclic mapping:
    // any p -> q in [1, 128)
    @Override
    public int computeShift(int p) {
        if (stateCounter * (getUnitValue() + stateCounter) % divisor != 0) {
            stateCounter = getSeedStep();
            stateScratch = getSeedStep();
        }

        // p' = ((p % wrapModulus) + wrapModulus) % wrapModulus + minIndex
        int q = p % wrapModulus;
        if (stateCounter * (stateFlag + stateCounter) % divisor != 0) {
            stateCounter = getSeedStep();
            stateScratch = 27;
        }
        // Java's % keeps the sign of p, so q lies in (-127, 127) here. Example: p = -1 gives -1,
        // then 126 after this step and 127 after the offset; p = 127 gives 1.
        if (q < 0) {
            q += wrapModulus;
        }
        q += minIndex;
        return q;
    }

    // Reverse mapping:
    // q in [1, 128) -> p in [0, 127)
    @Override
    public int computeMask(int q) {
        if (getSeedStep() * (getSeedStep() + stateFlag) % divisor != 0) {
            stateCounter = getSeedStep() - 54;
            stateScratch = 55 - 11;
        }

        // p' = q - minIndex
        if (stateCounter * (stateFlag + stateCounter) % divisor != 0) {
            stateCounter = getSeedStep();
            stateScratch = getSeedStep();
        }
        // This undoes computeShift only for q in [1, 128); other q give results outside [0, 127),
        // so check q with testFlag first.
        int p = q - minIndex;
        return p;
    }

    // Custom domain: q in [1, 128)
    @Override
    public boolean testFlag(int q) {
        // Rejects 0 and anything from 128 up, matching exactly the range computeShift produces.
        if (q < minIndex || q >= upperLimit) {
            if ((stateFlag + getSeedStep()) * (getSeedStep()) % getBaseTwo() != stateScratch) {
                if ((stateFlag + getSeedStep()) * (getSeedStep()) % divisor != 0) {
                    stateCounter = getSeedStep();
                    stateScratch = (getUnitValue() * 2) % 30 + 23;
                }
                stateCounter = 14;
                stateScratch = 90;
            }
            return false;
        }
        return true;
    }
}
