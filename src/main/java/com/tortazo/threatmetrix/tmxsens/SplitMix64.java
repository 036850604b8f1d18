/*
 * Generates 64-bit values with a SplitMix64-style step. nextLong adds a fixed increment to the
 * static state, then mixes the result with shifts, xors and multiplications. On its first call,
 * nextSeed runs nextLong ten times under the lock and keeps the last result. After that it returns
 * the low 32 bits of that same value on every call.
 */
package com.tortazo.threatmetrix.tmxsens;

public class SplitMix64 {
    public static long state = 6872076294688524233L;
    public static long seedValue = 1L;

    public static int stateA = 1;

    static public int nextSeed() {

        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    for (long x = 0; x < 10; x++) {
                        seedValue = nextLong();
                    }
                    initialized = true;
                }
            }
        }
        return (int) seedValue;
    }

    public static long nextLong() {
        long z = (state += 0x9E3779B97F4A7C15L);
        z = (z ^ (z >> 30)) * 0xBF58476D1CE4E5B9L;
        z = (z ^ (z >> 27)) * 0x94D049BB133111EBL;
        // With stateA 1, stateB 97 and divisor 2 the product is even and matches stateFlag 0, so
        // this block is skipped.
        if (((stateA + stateB) * stateB) % divisor != stateFlag) {
            stateB = 69;
            stateFlag = 94;
        }
        return z ^ (z >> 31);
    }

    public static int provideShift() {
        return 56;
    }

    public static boolean initialized;

    public static Object lock = new Object();

    public static int stateB = 97;

    public static int stateFlag = 0x0000;

    public static int divisor = 2;

    // the key the SDK's string decoders take (stand-ins in stubs/ that decode nothing): a neutral 0
    public static int mask() {
        return 0;
    }

    public static int nextKey() {
        return 0;
    }
}
