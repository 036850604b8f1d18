package com.tortazo.threatmetrix.tmxauth;

/**
 * SplitMix64-style pseudo-random generator with a fixed initial state.
 */
public class SplitMix64 {
    /** Generator state */
    public static long state;

    /**
     * State for opaque guard checks; does not affect the output.
     */
    public static int guardFactor;

    /**
     * State for opaque guard checks; does not affect the output.
     */
    public static int guardAddend;

    /**
     * State for opaque guard checks; does not affect the output.
     */
    public static int guardModulus;

    /**
     * Constant used by the opaque guard checks.
     */
    public static int getGuardThirty()
    {
        return 30;
    }

    /** Seed calculated on demand */
    public static long cachedSeed;

    /** Mutual exclusion lock */
    public static Object lock;

    /** Whether cachedSeed has been computed */
    public static boolean initialized;

    /**
     * Initial state and opaque guard checks.
     */
    static {
        guardFactor = 38;
        guardAddend = 1;
        guardModulus = 2;
        // 38 * 39 is even, so this branch is skipped while guardAddend is 1 and guardModulus is 2.
        if ((guardFactor * (guardAddend + guardFactor)) % guardModulus != 0) {
            guardFactor = getGuardThirty();
            guardAddend = getGuardThirty();
        }
        initialized = false;
        cachedSeed = 1L;
        lock = new Object();
        // The fixed start makes the sequence, and so the cached seed, the same on every run.
        state = 799131989233287417L; 
    }

    /**
     * Return the seed, computed once on first use from the tenth generator output
     * @return the seed
     */
    public static int getCachedSeed() {
        // The seed depends on how many nextLong calls ran before this one, so any earlier call
        // changes it.
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    for (long count = 0L; count < 10L; count++) {
                        // Only the tenth value is kept.
                        cachedSeed = nextLong();
                    }
                    initialized = true;
                }
            }
        }
        // The cast keeps the low 32 bits.
        return (int) cachedSeed;
    }

    /**
     * Next random long 64 bits value
     * @return a random long 64 bit value
     */
    public static long nextLong() {
        // Long addition wraps silently. Because the step is odd, state passes through every 64-bit
        // value before repeating.
        long zee = state += 0x9e3779b97f4a7c15L;
        zee = (zee ^ (zee >> 30)) * 0xbf58476d1ce4e5b9L;
        
        if ((guardFactor * (guardAddend + guardFactor)) % guardModulus != 0) {
            guardFactor =  getGuardThirty();
            guardAddend =  getGuardThirty();
        }

        zee = (zee ^ (zee >> 27)) * 0x94d049bb133111ebL;
        return zee ^ (zee >> 31);       
    }

    // the key the SDK's string decoders take (stand-ins in stubs/ that decode nothing): a neutral 0
    public static int getKey() {
        return 0;
    }
}
