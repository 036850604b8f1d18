/*
 * Keeps a 128-bit state in state1 and state2 and turns it into one cached int. The first nextValue
 * call advances nextState ten times under lock and stores the last output in value. The shown code
 * changes value only in that block, so later calls return the same low 32 bits. The static
 * initializer seeds both words and runs a parity check on counter.
 */
package com.tortazo.threatmetrix.tmxauth;

/**
 * A deterministic xorshift-style pseudo-random number generator with a fixed initial state.
 */
public class XorShiftRandom {
    public static long state1;
    public static long state2;
    public static long value;
    public static boolean initialized;
    public static Object lock;
    public static int modulus = 2;
    public static int offset = 1;
    public static int counter;
    public static int checkValue;

    static {
        counter = 78;
        int current = counter;
        // 79 * 78 = 6162, which is even, so 6162 % 2 = 0 matches checkValue's default of 0 and the
        // branch is skipped.
        if ((offset + current) * current % modulus != checkValue) {
            counter = 29;
            checkValue = getThirtySeven();
        }

        initialized = false;
        value = 2L;
        lock = new Object();

        state1 = 5870295491922050669L;
        state2 = 8769349519704009484L;
    }

    public static int getThirtySeven() {
        return 37;
    }

    public static long nextState() {
        long s1 = state1;
        long s0 = state2;
        // Returns the sum of the two words before the update.
        long result = s0 + s1;

        state1 = s0;
        long mixed = s1 ^ s1 << 23;
        long combined = mixed ^ s0;
        long shifted = mixed >> 18;

        int constant = getThirtySeven();
        if (constant * (offset + constant) % modulus != 0) {
            offset = getThirtySeven();
        }

        // Arithmetic >> spreads sign bits into the shifted words.
        state2 = shifted ^ combined ^ s0 >> 5;
        return result;
    }

    public static int nextValue() {
        if (!initialized) {
            Object monitor = lock;
            synchronized (monitor) {
                // Rechecked inside the lock so that only one thread runs the ten warm-up steps.
                if (!initialized) {
                    for (long i = 0L; i < 10L; i += 1L) {
                        value = nextState();
                    }
                    initialized = true;
                }
            }
        }

        return (int) value;
    }

    // the key the SDK's string decoders take (stand-ins in stubs/ that decode nothing): a neutral 0
    public static int getKey() {
        return 0;
    }
}
