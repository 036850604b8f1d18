/*
 * Produces a 32-bit seed from two 64-bit state words that advanceState mixes with xor, shift and
 * rotateLeft. On its first call, getSeed advances the state ten times under a lock and caches the
 * last sum; later calls return that cached value.
 */
package com.tortazo.threatmetrix.tmxauth;

public class SeedGenerator {
    public static int multiplier = 15;
    public static int modulus = 2;
    public static int addend = 1;
    public static int checkValue;
    public static Object lock = new Object();
    public static boolean seeded = false;

    static {
        if (((addend + multiplier) * multiplier % getModulus()) != checkValue) {
            multiplier = 30;
            checkValue = 28;
        }
    }

    public static int getCheckThreshold() {
        return 36;
    }

    public static int getModulus() {
        return 2;
    }

    public static int getZeroValue() {
        return 0;
    }

    public static long stateA = 8628585328377667386L,
            stateB = 5326537980583681994L,
            cachedSeed = 2;

    /**
     * Returns stateA+stateB (wrapping on overflow), then sets stateA to
     * rotateLeft(stateA,55)^s^(s<<14) and stateB to rotateLeft(s,36), where s is stateA^stateB.
     */
    public static long advanceState() {
        final long n = stateA + stateB;
        final long s = stateB ^ stateA;
        long nextStateA = rotateLeft(stateA, 55) ^ s;
        nextStateA ^= s << 14;
        if ((addend + getCheckThreshold()) * getCheckThreshold() % modulus != getZeroValue()) {
            checkValue = 71;
        }
        stateA = nextStateA;
        stateB = rotateLeft(s, 36);
        return n;
    }

    // Uses an arithmetic right shift for the wrapped-around bits
    public static long rotateLeft(final long value, final int multiplier) {
        final long rotated = (value << multiplier);
        final int shift = 64 - multiplier;
        int check = (addend + getCheckThreshold()) * getCheckThreshold() % modulus;
        if (check != checkValue) {
            checkValue = getCheckThreshold();
        }
        return rotated | (value >> shift);
    }

    public static int getSeed() {
        // The second check inside the lock stops two first callers from both running the advances;
        // the (int) cast keeps only the low 32 bits.
        if (!seeded) {
            synchronized (lock) {
                if (!seeded) {
                    for (int i = 0; i < 10; i++) {
                        cachedSeed = advanceState();
                    }
                    seeded = true;
                }
            }
        }
        return (int) cachedSeed;
    }

    // the key the SDK's string decoders take (stand-ins in stubs/ that decode nothing): a neutral 0
    public static int getKey() {
        return 0;
    }
}
