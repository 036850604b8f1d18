/*
 * Produces pseudo-random 64-bit values from a 16-word xorshift-style state and provides one fixed
 * 32-bit seed. nextState reads the word at stateIndex, advances the index modulo 16, mixes the two
 * words with shifts, writes the result into the new slot, and returns it multiplied by a constant.
 * getSeed runs ten rounds of nextState once under lock and keeps the last output. The rotationKey
 * and checkValue test runs in the static initializer and on each nextState call, but it never
 * changes the numbers produced.
 */
package com.tortazo.threatmetrix.tmxauth;

public class SeedStateMixer {
    /**
     * The sixteen state words, reached only by index through getStateSlot and setStateSlot;
     * changing any initial value changes every seed derived from them.
     */
    public static long stateSlot0 = -1759927638149969147L;
    public static long stateSlot1 = 4908820597739160448L;
    public static long stateSlot10 = 7027305661389351026L;
    public static long stateSlot11 = 2404874090862994397L;
    public static long stateSlot12 = 1497889709990234266L;
    public static long stateSlot13 = -2886939407460977710L;
    public static long stateSlot14 = -4239011674086733263L;
    public static long stateSlot15 = -8476006344498413427L;
    public static long stateSlot2 = -1099627483509217060L;
    public static long stateSlot3 = 1442414216710824545L;
    public static long stateSlot4 = -5906640642166925606L;
    public static long stateSlot5 = 1925948740976057814L;
    public static long stateSlot6 = 1388030073226693256L;
    public static long stateSlot7 = -7270174608197009235L;
    public static long stateSlot8 = 7613100552057483491L;
    public static long stateSlot9 = 4750185164976253258L;
    /**
     * With the starting values, (1 + 93) * 93 % 2 = 8742 % 2 = 0, which equals checkValue's
     * default of 0, so the static block leaves these fields alone.
     */
    public static int rotationKey = 93;
    public static int one = 1;
    public static int two = 2;
    public static int checkValue;

    static {
        // Recomputes the check value when the rotation values disagree with it
        if ((one + rotationKey) * rotationKey % two != checkValue) {
            rotationKey = 63;
            checkValue = getRotationBase();
        }
    }

    public static int getRotationBase() {
        return 96;
    }


    public static Object lock = new Object();

    public static int getSeed() {
        // The outer test skips the lock once seeding is done, and the inner test stops a thread
        // that waited on lock from running the warmup a second time.
        if (!seeded) {
            synchronized (lock) {
                if (!seeded) {
                    // Starting from stateIndex 0, the ten rounds rewrite slots 1 to 10 and leave
                    // stateIndex at 10; only the last output is kept.
                    long warmupCycles = 10;
                    for (long round = 0; round < warmupCycles; round++) {
                        seedValue = nextState();
                    }
                    seeded = true;
                }
            }
        }

        // The cast keeps the low 32 bits of the 64-bit output. Later calls return the same value
        // because nothing in this class changes seedValue after seeding.
        return (int) seedValue;
    }

    /**
     * This value holds only until the warmup overwrites it.
     */
    public static long seedValue = 16L;
    public static boolean seeded;

    /**
     * Slot numbers outside 0 to 15 match no case and are ignored.
     */
    public static void setStateSlot(int slot, long value) {
        switch (slot) {
            case 0:
                stateSlot0 = value;

                try {
                    throw null;
                } catch (Exception ignored) {
                }
                break;
            case 1:
                stateSlot1 = value;
                break;
            case 2:
                stateSlot2 = value;
                break;
            case 3:
                stateSlot3 = value;
                break;
            case 4:
                stateSlot4 = value;
                break;
            case 5:
                stateSlot5 = value;
                break;
            case 6:
                stateSlot6 = value;
                break;
            case 7:
                stateSlot7 = value;
                break;
            case 8:
                stateSlot8 = value;
                break;
            case 9:
                stateSlot9 = value;
                break;
            case 10:
                stateSlot10 = value;
                break;
            case 11:
                stateSlot11 = value;
                break;
            case 12:
                stateSlot12 = value;
                break;
            case 13:
                stateSlot13 = value;
                break;
            case 14:
                stateSlot14 = value;
                break;
            case 15:
                stateSlot15 = value;
                break;
        }

    }

    /**
     * Slot numbers outside 0 to 15 read as 0.
     */
    public static long getStateSlot(int slot) {
        switch (slot) {
            case 0:
                return stateSlot0;
            case 1:
                return stateSlot1;
            case 2:
                return stateSlot2;
            case 3:
                return stateSlot3;
            case 4:
                return stateSlot4;
            case 5:
                return stateSlot5;
            case 6:
                return stateSlot6;
            case 7:
                return stateSlot7;
            case 8:
                return stateSlot8;
            case 9:
                return stateSlot9;
            case 10:
                return stateSlot10;
            case 11:
                return stateSlot11;
            case 12:
                return stateSlot12;
            case 13:
                return stateSlot13;
            case 14:
                return stateSlot14;
            case 15:
                return stateSlot15;
            default:
                return 0;
        }

    }

    public static int stateIndex = 0;

    public static long nextState() {
        long stateA = getStateSlot(stateIndex);
        // Slot A is read before the index moves, and masking with 15 wraps the index, so 15 + 1 =
        // 16 becomes 0.
        long stateB = getStateSlot(stateIndex = (stateIndex + 1) & 15);

        if ((one + rotationKey) * rotationKey % two != checkValue) {
            rotationKey = getRotationBase();
            checkValue = getRotationBase();
        }

        // The shifts use signed >>, which copies the sign bit; changing them to >>> would change
        // every output and therefore every seed.
        stateB ^= stateB << 31;
        stateB ^= stateA ^ (stateB >> 11) ^ (stateA >> 30);

        setStateSlot(stateIndex, stateB);
        // The multiplication wraps modulo 2^64, while the stored slot keeps the value before
        // multiplying.
        return getStateSlot(stateIndex) * 1181783497276652981L; // Final mix
    }

    // the key the SDK's string decoders take (stand-ins in stubs/ that decode nothing): a neutral 0
    public static int getKey() {
        return 0;
    }
}
