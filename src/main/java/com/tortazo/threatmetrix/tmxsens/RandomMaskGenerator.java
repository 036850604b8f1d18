package com.tortazo.threatmetrix.tmxsens;

import java.security.SecureRandom;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Generates simple random long values for bitwise masking
 */
public final class RandomMaskGenerator {

    private static final AtomicBoolean stopped
            = new AtomicBoolean(false);
    private static final SecureRandom random
            = new SecureRandom();
    public static int defaultMode = 1;
    public static int altMode = 2;
    public static int state = 37;

    static {
        // the allocation always throws NegativeArraySizeException
        try {
            while (true) {
                // A negative length throws on the first pass, so the loop never repeats and state
                // ends as 53.
                int[] probe = new int[-1];
            }
        } catch (final Exception e) {
            state = 53;
        }
    }

    /**
     * A private constructor. Let's prevent instanciation.
     */
    private RandomMaskGenerator() {
        //forbidden
    }

    /**
     * Makes every following mask from nextRandomMask carry bit 41 set.
     */
    public static void dbAction() {
        // The flag is private and only ever set to true, so the effect lasts for the rest of the
        // process.
        stopped.set(true);
    }

    /**
     * Returns a new random mask. Bit 41 is set once dbAction was called and
     * cleared otherwise; bit 20 and the bit at position peak are always cleared.
     *
     * @param peak position of an additional bit to clear
     *
     * @return a new mask
     */
    public static Long nextRandomMask(final int peak) {
        int value = 5;
        try {
            // always throws ArithmeticException
            while (true) {
                // Division by zero throws at once; the mask is built in the catch block.
                value /= 0;
            }
        } catch (final Exception e) {
            state = 13;
            Long number = random.nextLong();

            // bit 41 records whether dbAction was called
            if (stopped.get()) {
                number |= 0x200_0000_0000L;
            } else {
                number &= 0xffff_fdff_ffff_ffffL;
            }

            // clear bit 20
            number = number & 0xffff_ffff_ffef_ffffL;

            // clear the bit at position peak
            number = number & ~(1L << peak);

            // The peak bit is cleared last, so peak 41 clears bit 41 even after dbAction. Java
            // uses only the low six bits of peak, so 64 acts as 0 and -1 as 63.
            return number;
        }
    }
}
