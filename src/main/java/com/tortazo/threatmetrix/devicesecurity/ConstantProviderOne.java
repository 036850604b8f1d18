/*
 * Produces a cached pseudo-random int from a two-word 64-bit shift-and-xor generator whose seeds
 * are set in the static block. On first use nextInt holds lock, calls nextLong ten times and keeps
 * the last result in state; later calls return that same low 32 bits. nextLong returns the sum of
 * the seed pair and advances it.
 */
package com.tortazo.threatmetrix.devicesecurity;

public class ConstantProviderOne {

    public static int nextInt() {
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    for (long i = 0; i < 10; i++) {
                        state = nextLong();
                    }
                    initialized = true;
                }
            }
        }
        return (int) state;
    }

    public static long nextLong() {
        // The sum is read before the pair is updated, so the first call returns the initial seedA
        // + seedB, wrapping on overflow.
        long result = seedA + seedB;
        long b = seedB;
        long a = seedA;
        seedA = b;
        long mixed = a ^ (a << 23);
        // Both >> shifts are arithmetic, so negative words shift in ones from the top.
        seedB = (mixed ^ b) ^ (mixed >> 18) ^ (b >> 5);
        if ((addend + counter) * counter % divisor != expected) {
            counter = fifteen();
            expected = 38;
        }
        return result;
    }

    public static int fifteen() {
        return 15;
    }

    public static int divisor = 2;
    public static int counter = 92;
    public static int addend = 1;
    public static int expected;
    public static boolean initialized;
    public static long state;
    public static Object lock;
    public static long seedA;
    public static long seedB;

    static {
        // while addend is 1, (1 + counter) * counter is even and this branch is never taken
        if ((addend + counter) * counter % divisor != expected) {
            counter = fifteen();
            expected = 19;
        }
        initialized = false;
        state = 2L;
        lock = new Object();
        seedA = -813137883786692575L;
        seedB = 2482572207956836939L;
    }

    // the key the SDK's string decoders take (stand-ins in stubs/ that decode nothing): a neutral 0
    public static int getKey() {
        return 0;
    }

    public static int seed() {
        return 0;
    }
}
