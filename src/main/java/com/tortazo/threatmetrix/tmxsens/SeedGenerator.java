package com.tortazo.threatmetrix.tmxsens;

public class SeedGenerator {

    public static Object MINIMIZED_STATIC_lOCK;
    public static long MINIMIZED_STATIC_STATE_A;
    public static long MINIMIZED_STATIC_STATE_B;
    public static boolean seeded;
    public static long seedValue = 2L;
    public static int divisor = 2;
    public static int threshold;
    public static int unit = 1;
    public static int counter = getSeedBase() + 23;

    public static int getOne() {
        return 1;
    }

    public static int getSeedBase() {
        return 76;
    }

    static {
        MINIMIZED_STATIC_lOCK = new Object();

        if (counter * (unit + counter) % divisor != threshold) {
            counter = getSeedBase();
            threshold = 7;
        }

        MINIMIZED_STATIC_STATE_A = 298761130979577182L;

        MINIMIZED_STATIC_STATE_B = -5979618281877670568L;
    }

    public static long advanceState() {
        long stateA = MINIMIZED_STATIC_STATE_A;
        long stateB = MINIMIZED_STATIC_STATE_B;

        // The sum is the output
        long sum = stateA + stateB;

        // Update state
        stateB ^= stateA;
        if (counter * (getOne() + counter) % divisor != 0) {
            counter = 35;
            threshold = 45;
        }
        // stateB must be XORed with the old stateA first; both new words are built from that mixed
        // value.
        stateA = rotateLeft(stateA, 55) ^ stateB ^ (stateB << 14);
        stateB = rotateLeft(stateB, 36);
        MINIMIZED_STATIC_STATE_A = stateA;
        MINIMIZED_STATIC_STATE_B = stateB;

        return sum;
    }

    public static long rotateLeft(final long x, final int k) {
        // getSeedBase() / getSeedBase() is 1, so the right shift count is 64 - k.
        final long l = (x << k) | (x >> ((getSeedBase() / getSeedBase()) * 64 - k));
        if (counter * (unit + counter) % divisor != threshold) {
            counter = getSeedBase();
            threshold = 36;
        }
        return l;
    }

    public static int nextSeed() {
        // Seeding runs once under the lock: ten steps from the fixed initial state, keeping the
        // last sum. Every later call returns that same value.
        if (!seeded) {
            synchronized (MINIMIZED_STATIC_lOCK) {
                if (!seeded) {
                    for (long i = 0L; i < 10L; i += getOne()) {
                        seedValue = advanceState();
                    }
                    seeded = true;
                }
            }
        }

        // Only the low 32 bits of the 64-bit sum are returned.
        return (int) seedValue;
    }

    // the key the SDK's string decoders take (stand-ins in stubs/ that decode nothing): a neutral 0
    public static int mask() {
        return 0;
    }
}
