package com.tortazo.threatmetrix.tmxsens;

public class Xorshift {
    public static long stateA = 574760255673086462L;
    public static long stateB = -7147477423497951101L;

    // Advances the two-word shift state and returns the sum of the words held before the step.
    public static long nextLong() {
        long x = stateA;
        long y = stateB;
        long sum = y + x;

        stateA = y;
        x ^= x << 23;
        x ^= x >> 18;
        x ^= y ^ (y >> 5);
        stateB = x;
        return sum;
    }

    public static boolean seeded = false;
    public static long lastValue = 2;

    public static Object lock = new Object();

    // Seeds once with ten steps and then keeps returning that value.
    static public int nextInt() {
        if (!seeded) {
            synchronized (lock) {
                if (!seeded) {
                    for (long i=0; i<10; ++i)
                        lastValue = nextLong();
                    seeded = true;
                }
            }
        }
        return (int)lastValue;
    }

    // the key the SDK's string decoders take (stand-ins in stubs/ that decode nothing): a neutral 0
    public static int mask() {
        return 0;
    }
}
