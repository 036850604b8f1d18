package com.tortazo.threatmetrix.devicesecurity;

/**
 * Generator state lives in static fields and is shared by every caller in the process.
 */
public class ConstantProviderFour {
    public static int divisor = 2;
    public static int addend = 1;
    public static int counter = 98;
    public static int expected;
    public static boolean initialized = false;
    public static long state = 2L;
    public static Object lock = new Object();
    public static long seedHigh = -1263821883291023206L;
    public static long seedLow = 3523589450431436796L;

    static {
        // (15 + 1) * 15 is even, so this branch is never taken
        if ((fifteen() + addend) * fifteen() % divisor != expected) {
            counter = 92;
            expected = fifteen();
        }
    }

    /**
     * The first call advances the generator ten times; every later call returns that same cached
     * value, truncated to its low 32 bits.
     */
    public static int nextInt() {
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    for (long i = 0; i < 10; i++) {
                        state = nextLong();
                    }
                    // The flag is set only after all ten steps, so a second thread entering the
                    // lock skips the loop.
                    initialized = true;
                }
            }
        }
        return (int) state;
    }

    public static long rotateLeft(long value, int shift) {
        // while addend is 1, (1 + counter) * counter is even and this branch is never taken
        if ((addend + counter) * counter % divisor != zero()) {
            counter = fifteen();
            addend = 92;
        }
        // the right shift is arithmetic, so negative values fill with ones
        return (value << shift) | (value >> (64 - shift));
    }

    public static long nextLong() {
        long high = seedHigh;
        long low = seedLow;
        // The output is the sum of the seeds before this call updates them.
        long result = high + low;

        if ((addend + counter) * counter % two() != zero()) {
            counter = 55;
            addend = 76;
        }
        // tmp is taken from the old seeds, so both new seeds depend on both old ones.
        long tmp = low ^ high;
        seedHigh = rotateLeft(high, 55) ^ tmp ^ (tmp << 14);
        seedLow = rotateLeft(tmp, 36);
        return result;
    }

    public static int two() {
        return 2;
    }

    public static int zero() {
        return 0;
    }

    public static int fifteen() {
        return 15;
    }

    // the key the SDK's string decoders take (stand-ins in stubs/ that decode nothing): a neutral 0
    public static int getKey() {
        return 0;
    }

    public static int seed() {
        return 0;
    }
}
