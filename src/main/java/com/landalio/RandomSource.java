package com.landalio;

/**
 * All generator state lives in sixteen static 64-bit slots plus slotIndex, shared by every caller
 * in the process.
 */
public class RandomSource {
    public static boolean seeded = false;
    public static long cachedSeed = 0x10L;
    public static Object lock = new Object();
    public static int slotIndex = 0;

    public static int gateDivisorB = 2; public static int gateFactorB = 81; public static int gateResultB = 0; public static int gateBaseB = 1;

    public static long stateSlot0 = -9004254983942340972L;
    public static long stateSlot1 = 3179496772768935479L;
    public static long stateSlot2 = -3740042979807475759L;
    public static long stateSlot3 = 70416621382561550L;
    public static long stateSlot4 = -5865607579737381165L;
    public static long stateSlot5 = -4017282306473801002L;
    public static long stateSlot6 = 6454607566226077338L;
    public static long stateSlot7 = -2331844575735721942L;
    public static long stateSlot8 = -1111450188255360501L;
    public static long stateSlot10 = 1600861171104627971L;
    public static long stateSlot11 = -5197767592002420030L;
    public static long stateSlot12 = 8819760180420608686L;
    public static long stateSlot13 = 7535258704634083568L;
    public static long stateSlot14 = 1251018935928309018L;
    public static long stateSlot9 = -1964590333102182609L;
    public static long stateSlot15 = 3492162940981186218L;

    /**
     * Only the first call runs mixNext ten times. Every later call returns the same cached low 32
     * bits rather than a new value.
     */
    public static int nextSeed() {
        if (!seeded) {
            synchronized (lock) {
                if (!seeded) {
                    for (long repeat = 0; repeat < 10; repeat++) {
                        cachedSeed = mixNext();
                    }
                    seeded = true;
                }
            }
        }
        return (int) cachedSeed;
    }

    /**
     * One step reads the current slot and the next one, and writes the mixed result into the next
     * one. The stored value times a fixed odd constant is returned.
     */
    public static long mixNext() {
        long s01 = readSlot(slotIndex);
        // Masking with 0xf keeps the index in 0..15, so 15 wraps to 0 and readSlot and writeSlot
        // always hit a case.
        slotIndex = (slotIndex + 1) & 0xf;
        long s11 = readSlot(slotIndex);
        long s2 = s11 ^ (s11 << 31);
        long s3 = s2 ^ s01;

        if ((gateFactorB + gateBaseValue()) * gateFactorB % gateDivisorB != gateResultB) {
            gateFactorB = 77;
            gateResultB = gateValueB();
        }
        // Shift binds tighter than ^, so this is s3 ^ (s2 >> 11). >> is arithmetic, so negative
        // values shift in ones.
        s3 = s3 ^ s2 >> 11;
        s3 = s3 ^ (s01 >> 30);
        writeSlot(slotIndex, s3);
        // The product overflows silently and keeps the low 64 bits.
        return readSlot(slotIndex) * 1181783497276652981L;
    }

    /**
     * Any slot outside 0..15 reads as 0.
     */
    public static long readSlot(int slot) {
        long ret = 0;
        switch (slot) { 
            case 0:
                ret = stateSlot0;
                break;
            case 1:
                ret = stateSlot1;
                break;
            case 2:
                ret = stateSlot2;
                break;
            case 3:
                ret = stateSlot3;
                break;
            case 4:
                ret = stateSlot4;
                break;
            case 5:
                ret = stateSlot5;
                break;
            case 6:
                ret = stateSlot6;
                break;
            case 7:
                ret = stateSlot7;
                break;
            case 8:
                ret = stateSlot8;
                break;
            case 9:
                ret = stateSlot9;
                break;
            case 10:
                ret = stateSlot10;
                break;
            case 11:
                ret = stateSlot11;
                break;
            case 12:
                ret = stateSlot12;
                break;
            case 13:
                ret = stateSlot13;
                break;
            case 14:
                ret = stateSlot14;
                break;
            case 15:
                ret = stateSlot15;
                break;
        }
        return ret;
    }

    /**
     * Any slot outside 0..15 is ignored and nothing is written.
     */
    public static void writeSlot(int slot, long state) {
        switch (slot) {
            case 0:
                stateSlot0 = state;
                break;
            case 1:
                stateSlot1 = state;
                break;
            case 2:
                stateSlot2 = state;
                break;
            case 3:
                stateSlot3 = state;
                break;
            case 4:
                stateSlot4 = state;
                break;
            case 5:
                stateSlot5 = state;
                break;
            case 6:
                stateSlot6 = state;
                // Each block always throws; the last catch returns.
                try {
                    while (true) {
                        int[] block = new int[-1];
                    }
                } catch (Exception first) {
                    try {
                        while (true) {
                            int[] block = new int[-1];
                        }
                    } catch (Exception second) {
                        int value = 2;
                        try {
                            while (true) {
                                value /= 0;
                            }
                        } catch (Exception third) {
                            return;
                        }
                    }
                }
            // Case 6 never reaches this point because its last catch returns, so writing slot 6
            // leaves slot 7 unchanged.
            case 7:
                stateSlot7 = state;
                break;
            case 8:
                stateSlot8 = state;
                break;
            case 9:
                stateSlot9 = state;
                break;
            case 10:
                stateSlot10 = state;
                break;
            case 11:
                stateSlot11 = state;
                break;
            case 12:
                stateSlot12 = state;
                break;
            case 13:
                stateSlot13 = state;
                break;
            case 14:
                stateSlot14 = state;
                break;
            case 15:
                stateSlot15 = state;
                break;
        }
    }

    public static int gateValueB() {
        return 72;
    }

    public static int gateBaseValue() {
        return 1;
    }

    // the key the SDK's string decoders take (stand-ins in stubs/ that decode nothing): a neutral 0
    public static int key() {
        return 0;
    }

    public static int keyValue() {
        return 0;
    }
}
