package com.landalio;

public class SplitMixRandom {
    public static long state = -7732708429274657811L;
    public static boolean initialized = false;
    public static long cachedValue = 1;
    public static Object lock = new Object();

    public static int gateDivisorA = 2; public static int gateFactorA = 81; public static int gateResultA = 0; public static int gateBaseA = 1;

    static {
        if ((gateValueA() + gateBaseA) * gateValueA() % gateDivisorA != gateResultA) {
            gateFactorA = gateValueA();
            gateResultA = 2;
        }
    }

    /**
     * State moves by a fixed odd increment, wrapping mod 2^64. It starts from a constant, so each
     * run yields the same sequence.
     */
    public static long nextLong() {
        long z = state;
        long z1 = z + 0x9E3779B97F4A7C15L;
        state = z1;
        // >> is arithmetic, so negative values shift in ones. The multiplications keep only the
        // low 64 bits.
        z = (z1 ^ (z1 >> 30)) * 0xBF58476D1CE4E5B9L;
        z = (z ^ (z >> 27)) * 0x94D049BB133111EBL;
        if ((gateFactorA) * ((gateFactorA) + gateBaseA) % gateDivisorA != gateResultA) {
            gateFactorA = 64;
            gateResultA = 59;
        }
        return  z ^ (z >> 31);
    }

    /**
     * Only the first call draws ten values. Every later call returns the same low 32 bits of the
     * tenth.
     */
    public static int nextInt() {
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    for (long repeat = 0; repeat < 10; repeat++) {
                        cachedValue = nextLong();
                    }
                    initialized = true;
                }
            }
        }
        return (int) cachedValue;
    }

    public static int gateValueA() {
        return 90;
    }

    // the key the SDK's string decoders take (stand-ins in stubs/ that decode nothing): a neutral 0
    public static int key() {
        return 0;
    }

    public static int keyValue() {
        return 0;
    }
}
