/*
 * Produces a cached pseudo-random int from a sixteen-word generator whose words live in slot0 to
 * slot15. Those words are reached only through getSlot and setSlot by number, and index marks the
 * current word. Each nextLong call mixes the current word with the next one, writes the result
 * over the next one, moves index forward, and returns that word times a fixed constant. On first
 * use nextInt runs nextLong ten times under lock and keeps the last result in output. Later calls
 * return its low 32 bits unchanged.
 */
package com.tortazo.threatmetrix.devicesecurity;

public class ConstantProviderTwo {
    public static int index;
    public static long slot0;
    public static long slot10;
    public static long slot11;
    public static long slot12;
    public static long slot13;
    public static long slot14;
    public static long slot15;
    public static long slot1;
    public static long slot2;
    public static long slot3;
    public static long slot4;
    public static long slot5;
    public static long slot6;
    public static long slot7 = 120866943694246437L;
    public static long slot8;
    public static long slot9;
    public static long output;
    public static boolean initialized;
    public static Object lock;
    public static int counter;
    public static int addend;
    public static int divisor;
    public static int expected;

    static {
        slot0 = 5600230655359900739L;
        slot10 = 817344523111584467L;
        slot11 = -673116348952546392L;
        slot12 = -968961818564752225L;
        slot13 = -4173602281612308833L;
        slot14 = -6421605223040745834L;
        slot1 = 5715883258833177496L;
        slot2 = 4745555181527522348L;
        slot3 = 2062003277109408599L;
        slot4 = 3943987490449866276L;
        slot5 = 2397855727183175801L;
        slot6 = -3529303843041528796L;
        slot8 = -5444456721037517396L;
        slot9 = 1742973131736262567L;
        output = 16L;
        addend = 1;
        counter = 41;
        divisor = 2;
        lock = new Object();
        // (42 + 1) * 42 is even, so this branch is never taken
        if ((fortyTwo() + addend) * fortyTwo() % divisor != expected) {
            counter = fortyTwo();
            expected = 51;
        }
        // slot15 is set last, after the check; slot7 alone takes its value from its field
        // initializer, which runs before this block.
        slot15 = 5558961312899226759L;
    }

    public static long nextLong() {
        // index starts at 0, so the first call reads slot0 and slot1 and rewrites slot1.
        long current = getSlot(index);
        // Masking with 15 wraps the position: from index 15, next is 16 & 15 = 0, so the walk
        // returns to slot0 and never reaches getSlot's default branch from here.
        int next = (index + 1) & 15;
        long following = getSlot(next);
        index = next;
        long mixed = following ^ (following << 31);
        // while addend is 1, (1 + counter) * counter is even and this branch is never taken
        if ((addend + counter) * counter % divisor != expected) {
            counter = fortyTwo();
            expected = fortyTwo();
        }
        // The new word is built from the old current and old following words, so both reads above
        // must happen before this write.
        setSlot(next, current ^ (mixed ^ (mixed >> 11)) ^ (current >> 30));
        // getSlot(index) reads the word just written because index was already moved to next; the
        // product wraps modulo 2^64.
        return getSlot(index) * 1181783497276652981L;
    }

    /**
     * Numbers outside 0 to 15 give 0 rather than an error.
     */
    public static long getSlot(int i) {
        switch (i) {
            case 0:
                return slot0;
            case 1:
                return slot1;
            case 2:
                return slot2;
            case 3:
                return slot3;
            case 4:
                return slot4;
            case 5:
                return slot5;
            case 6:
                return slot6;
            case 7:
                return slot7;
            case 8:
                return slot8;
            case 9:
                return slot9;
            case 10:
                return slot10;
            case 11:
                return slot11;
            case 12:
                return slot12;
            case 13:
                return slot13;
            case 14:
                return slot14;
            case 15:
                return slot15;
            default:
                return 0;
        }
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

    /**
     * Numbers outside 0 to 15 change nothing.
     */
    public static void setSlot(int i, long value) {
        switch (i) {
            case 0:
                slot0 = value;
                try {
                    while (true) {
                        // a negative size always throws NegativeArraySizeException
                        int[] negativeSize = new int[-1];
                    }
                } catch (Exception e) {
                    // The first allocation throws, so writing slot0 also sets counter to 42 before
                    // returning. With addend at 1, (1 + 42) * 42 = 1806 is even, so the check in
                    // nextLong still matches expected, left at 0, and skips its branch.
                    counter = fortyTwo();
                    return;
                }
            case 1:
                slot1 = value;
                return;
            case 2:
                slot2 = value;
                return;
            case 3:
                slot3 = value;
                return;
            case 4:
                slot4 = value;
                return;
            case 5:
                slot5 = value;
                return;
            case 6:
                slot6 = value;
                return;
            case 7:
                slot7 = value;
                return;
            case 8:
                slot8 = value;
                return;
            case 9:
                slot9 = value;
                return;
            case 10:
                slot10 = value;
                return;
            case 11:
                slot11 = value;
                return;
            case 12:
                slot12 = value;
                return;
            case 13:
                slot13 = value;
                return;
            case 14:
                slot14 = value;
                return;
            case 15:
                slot15 = value;
                return;
            default:
                return;
        }
    }

    /**
     * Supplies the 42 used by the static check, the nextLong check and the catch in setSlot.
     */
    public static int fortyTwo() {
        return 42;
    }

    // the key the SDK's string decoders take (stand-ins in stubs/ that decode nothing): a neutral 0
    public static int getKey() {
        return 0;
    }

    /**
     * Returns a fixed 0 without touching any generator state.
     */
    public static int seed() {
        return 0;
    }
}
