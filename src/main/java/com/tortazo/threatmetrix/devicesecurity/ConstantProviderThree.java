/*
 * Produces a cached pseudo-random int from a single 64-bit state that each nextLong call advances
 * by a fixed increment and then scrambles. On first use nextInt runs nextLong ten times under lock
 * and stores the last result in output. After that it returns the low 32 bits of output without
 * advancing state.
 */
package com.tortazo.threatmetrix.devicesecurity;

public class ConstantProviderThree {
    public static long state;
    public static boolean initialized;
    public static long output = 1L;
    public static Object lock;
    public static int counter;
    public static int addend;
    public static int divisor;
    public static int expected;

    static {
        counter = 46;
        addend = 1;
        divisor = 2;
        // while addend is 1, (1 + counter) * counter is even and this branch is never taken
        if ((addend + counter) * counter % divisor != expected) {
            counter = twentyNine();
            expected = twentyNine();
        }
        lock = new Object();
        state = 3786822954963216195L;
    }

    public static long nextLong() {
        // state moves by the same constant on every call and wraps modulo 2^64, so the returned
        // value depends only on this new state.
        long next = state + -7046029254386353131L;
        state = next;
        long mixed = (next ^ (next >> 30)) * -4658895280553007687L;
        long scrambled = (mixed ^ (mixed >> 27)) * -7723592293110705685L;
        if ((addend + counter) * counter % divisor != expected) {
            counter = 66;
            expected = 46;
        }
        // The multiplications also wrap, and the >> shifts are arithmetic, copying the sign bit
        // into the vacated top bits.
        return scrambled ^ (scrambled >> 31);
    }

    public static int nextInt() {
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    for (long i = 0; i < 10; i++) {
                        output = nextLong();
                    }
                    initialized = true;
                }
            }
        }
        return (int) output;
    }

    public static int twentyNine() {
        return 29;
    }

    // the key the SDK's string decoders take (stand-ins in stubs/ that decode nothing): a neutral 0
    public static int getKey() {
        return 0;
    }

    public static int seed() {
        return 0;
    }
}
