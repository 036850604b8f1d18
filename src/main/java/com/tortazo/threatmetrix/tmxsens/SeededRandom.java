package com.tortazo.threatmetrix.tmxsens;

/**
 * Xorshift-style PRNG over 16 words of fixed seed state.
 */
public class SeededRandom {
    public static Object lock = new Object();
    public static boolean seeded = false;
    public static long lastOutput = 0x10;
    /*start bumps */
    public static int checkA = 94;
    public static int checkDivisor = 2;
    public static int checkB;
    public static int checkOffset = 1;

    static {
        // The product of two consecutive ints is always even, so with checkDivisor 2 this
        // remainder is 0 and the body is skipped.
        if ((checkA*(checkA+checkOffset))%checkDivisor != 0) {
            checkA = 88;
            checkB = checkValue();
        }
    }

    public static int checkValue() {
        return 89;
    }

    public static int checkOne() {
        return 1;
    }
    /*end bumps */

    public static long[] state = new long[] {
            -7919124222389957317L,
            3525241871005193172L,
            2933480817032685466L,
            6548868125449212690L,
            8799545347192062831L,
            5358604365454719921L,
            2000917133506454638L,
            -4578773339409784692L,
            -830847905205158783L,
            -6792258612718936879L,
            1403296357183427035L,
            -355667158227797445L,
            -5426195355168034228L,
            -4087926438546504057L,
            5290138851760654294L,
            -4080093819096937440L
    };
    /**
     * Any index outside 0..15 writes nothing.
     */
    public static void setState(int index, long value) {
        switch (index) {
            case 0:
                state[0] = value;
                break;
            case 1:
                state[1] = value;
                break;
            case 2:
                state[2] = value;
                break;
            case 3:
                state[3] = value;
                break;
            case 4:
                state[4] = value;
                break;
            case 5:
                state[5] = value;
                break;
            case 6:
                state[6] = value;
                break;
            case 7:
                state[7] = value;
                // With the initial values this is (95 * 94) % 2 = 0, which matches checkB's
                // default 0, so checkA and checkB keep their values.
                if (((checkA + checkOne()) * checkA)%checkDivisor != checkB) {
                    checkA = 71;
                    checkB = 88;
                }
                break;
            case 8:
                state[8] = value;
                break;
            case 9:
                state[9] = value;
                break;
            case 10:
                state[10] = value;
                break;
            case 11:
                state[11] = value;
                break;
            case 12:
                state[12] = value;
                break;
            case 13:
                state[13] = value;
                break;
            case 14:
                state[14] = value;
                break;
            case 15:
                state[15] = value;
                break;
        }
    }

    public static long getState(int index) {
        switch (index) {
            case 0:
               return  state[0];

            case 1:
                return state[1];

            case 2:
                return state[2];

            case 3:
                return state[3];

            case 4:
                return state[4];

            case 5:
                return state[5];

            case 6:
                return state[6];

            case 7:
                return state[7];

            case 8:
                return state[8];

            case 9:
                return state[9];

            case 10:
                return state[10];

            case 11:
                return state[11];

            case 12:
                return state[12];

            case 13:
                return state[13];

            case 14:
                return state[14];

            case 15:
                return state[15];
        }
        // Any index outside 0..15 reads as 0.
        return 0;
    }

    //under lock
    public static int index = 0;

    /**
     * Only the first call advances the generator, 10 times; later calls return the same
     * lastOutput.
     */
    public static int nextInt() {
        if (!seeded) {
            synchronized (lock) {
                if (!seeded) {
                    for (long i = 0; i < 10; ++i) {
                        lastOutput = nextLong();
                    }
                    seeded = true;
                }
            }
        }
        // Keeps only the low 32 bits of the last 64-bit output.
        return (int)lastOutput;
    }

    public static long nextLong() {
        long s0 = getState(index);
        // Advances index with wrap-around, so index 15 becomes 0 and the state is read as a
        // 16-word ring.
        long s1 = getState(index = (index + 1) & 15);

        s1 ^= s1 << 31; // a
        // Overwrites the newly selected word, so the next call reads it back as s0.
        setState(index, s1 ^ s0 ^ (s1 >> 11) ^ (s0 >> 30)); // b,c

        // The output comes from the word just written, not from s0 or s1.
        long result = getState(index) * 1181783497276652981L;
        if ((checkA + checkOffset)*checkA%checkDivisor != checkB) {
            checkA = checkValue();
            checkB = checkValue();
        }
        return result;
    }

    // the key the SDK's string decoders take (stand-ins in stubs/ that decode nothing): a neutral 0
    public static int mask() {
        return 0;
    }

    public static int nextValue() {
        return 0;
    }
}
