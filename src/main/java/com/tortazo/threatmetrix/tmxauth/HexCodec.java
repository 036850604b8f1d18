/*
 * Converts between byte arrays and hexadecimal text. bytesToHex maps each byte's two 4-bit halves
 * through HEX_DIGITS, a table built once when the class loads by StringDecoder from keys mixed
 * with the seed sources; its getSeed calls run SeedStateMixer's one-time warmup if it has not
 * already run. hexToBytes reads characters in pairs, converts each one through a static
 * char-taking method found by reflection, and packs each pair into one byte. hexDigitValue and
 * hexToBytes both read the static probe fields and may reassign probeSeed and probeTarget from
 * reflective calls, but no returned value depends on those fields.
 */
package com.tortazo.threatmetrix.tmxauth;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class HexCodec {
    /**
     * Shared probe state, read and reassigned by hexDigitValue and hexToBytes; probeTarget starts
     * at 0 because it has no initializer.
     */
    public static int probeModulus = 2;
    public static int probeSeed = 76;
    public static int probeStep = 1;
    public static int probeTarget;

    public static int getProbeOne() {
        return 1;
    }

    public static int getProbeTwo() {
        return 2;
    }

    public static int getProbeBase() {
        return 73;
    }


    // Character lookup table for hex encoding
    private static final char[] HEX_DIGITS =
            StringDecoder.decodeWithThreeKeys("", (char) (SeedStateMixer.getSeed() ^ 0x9ebb5373), (char) (SecondSeedSource.getSeed() ^ 0x1a884c68), (char) (ThirdSeedSource.getSeed() ^ 0x52d6be9b)).toCharArray();

    /**
     * Maps one character to its digit value: '0' to '9' give 0 to 9, 'A' to 'F' and 'a' to 'f'
     * give 10 to 15, and anything else gives -1. For example, 'C' gives 67 - 65 + 10 = 12. The
     * letter branches run a probe check first, and that check only affects the static probe
     * fields.
     */
    private static int hexDigitValue(char ch) throws Throwable {
        if ('0' <= ch && ch <= '9') {
            return (int) (ch) - (int) '0';
        }

        if ('A' <= ch && ch <= 'F') {
            int seed = probeSeed;
            Object probe = invokeUnwrapped(Class.forName(StringDecoder.decodeWithThreeKeys("", (char) (SecondSeedSource.getSeed() ^ 0x1a884cbc), (char) (FourthSeedSource.getSeed() ^ 0x336259e1), (char) (ThirdSeedSource.getSeed() ^ 0x52d6be9e))).getMethod(StringDecoder.decodeWithTwoKeys("", (char) (FourthSeedSource.getSeed() ^ 0x336259d0), (char) (SeedStateMixer.getSeed() ^ 0x9ebb53a3)), null));
            // When the check fails, probeSeed becomes 12 and probeTarget takes the result of a
            // second reflective call; the digit value returned below is the same either way.
            if ((seed + (Integer) probe) * probeSeed % probeModulus != probeTarget) {
                probeSeed = 12;
                probeTarget = (Integer) invokeUnwrapped(Class.forName(StringDecoder.decodeWithTwoKeys("", (char) (ThirdSeedSource.getSeed() ^ 0x52d6beb1), (char) (FourthSeedSource.getSeed() ^ 0x336259f9))).getMethod(StringDecoder.decodeWithTwoKeys("", (char) (SeedStateMixer.getSeed() ^ 0x9ebb53ba), (char) (FourthSeedSource.getSeed() ^ 0x336259f2)), null));
            }
            return ((int) (ch) - (int) 'A' + 10);
        }

        if ('a' <= ch && ch <= 'f') {
            // The value is computed before the probe, and this branch resets probeSeed to 58
            // instead of 12.
            int value = ((int) (ch) - (int) 'a' + 10);
            int seed = probeSeed;
            Object probe = invokeUnwrapped(Class.forName(StringDecoder.decodeWithThreeKeys("", (char) (SeedStateMixer.getSeed() ^ 0x9ebb536d), (char) (FourthSeedSource.getSeed() ^ 0x33625971), (char) (SecondSeedSource.getSeed() ^ 0x1a884c96))).getMethod(StringDecoder.decodeWithThreeKeys("", (char) (ThirdSeedSource.getSeed() ^ 0x52d6bea1), (char) (FourthSeedSource.getSeed() ^ 0x3362595c), (char) (FourthSeedSource.getSeed() ^ 0x336259f6)), null));
            if ((seed + (Integer) probe) * probeSeed % probeModulus != probeTarget) {
                probeSeed = 58;
                probeTarget = (Integer) invokeUnwrapped(Class.forName(StringDecoder.decodeWithThreeKeys("", (char) (ThirdSeedSource.getSeed() ^ 0x52d6be1c), (char) (SecondSeedSource.getSeed() ^ 0x1a884c35), (char) (ThirdSeedSource.getSeed() ^ 0x52d6be9d))).getMethod(StringDecoder.decodeWithTwoKeys("", (char) (ThirdSeedSource.getSeed() ^ 0x52d6be03), (char) (SeedStateMixer.getSeed() ^ 0x9ebb53a6)), null));
            }
            return value;
        }

        return -1;
    }

    /**
     * Decodes hex text into len / 2 bytes, and the first character of each pair supplies the high
     * four bits. An odd length makes the last charAt(i + 1) throw StringIndexOutOfBoundsException,
     * and an empty string yields an empty array.
     */
    public static byte[] hexToBytes(String s) {
        try {
            int len = s.length();
            byte[] b = new byte[len / 2];
            for (int i = 0; i < len; i += 2) {
                int seed = probeSeed;
                // With the starting field values, (1 + 76) * 76 % 2 = 5852 % 2 = 0, which equals
                // probeTarget 0, so this block is skipped until something reassigns probeSeed or
                // probeTarget.
                if ((probeStep + seed) * seed % probeModulus != probeTarget) {
                    Object probe = invokeUnwrapped(Class.forName(StringDecoder.decodeWithThreeKeys("", (char) (FourthSeedSource.getSeed() ^ 0x336259c2), (char) (FourthSeedSource.getSeed() ^ 0x3362590b), (char) (SecondSeedSource.getSeed() ^ 0x1a884c94))).getMethod(StringDecoder.decodeWithThreeKeys("", (char) (SecondSeedSource.getSeed() ^ 0x1a884c29), (char) (ThirdSeedSource.getSeed() ^ 0x52d6be59), (char) (FourthSeedSource.getSeed() ^ 0x336259f7)), null));

                    if (seed * ((Integer) probe + seed) % probeModulus != 0) {
                        probeSeed = (Integer) invokeUnwrapped(Class.forName(StringDecoder.decodeWithTwoKeys("", (char) (SeedStateMixer.getSeed() ^ 0x9ebb5307), (char) (ThirdSeedSource.getSeed() ^ 0x52d6be99))).getMethod(StringDecoder.decodeWithThreeKeys("", (char) (SeedStateMixer.getSeed() ^ 0x9ebb531e), (char) (ThirdSeedSource.getSeed() ^ 0x52d6bed0), (char) (ThirdSeedSource.getSeed() ^ 0x52d6be9b)), null));
                        probeTarget = (Integer) invokeUnwrapped(Class.forName(StringDecoder.decodeWithTwoKeys("", (char) (ThirdSeedSource.getSeed() ^ 0x52d6bebb), (char) (SeedStateMixer.getSeed() ^ 0x9ebb53a1))).getMethod(StringDecoder.decodeWithTwoKeys("", (char) (SeedStateMixer.getSeed() ^ 0x9ebb534e), (char) (ThirdSeedSource.getSeed() ^ 0x52d6be9e)), null));
                    }
                    probeSeed = (Integer) invokeUnwrapped(Class.forName(StringDecoder.decodeWithTwoKeys("", (char) (FourthSeedSource.getSeed() ^ 0x3362592a), (char) (0x52d6be9b ^ ThirdSeedSource.getSeed()))).getMethod(StringDecoder.decodeWithThreeKeys("", (char) (ThirdSeedSource.getSeed() ^ 0x52d6bee6), (char) (SeedStateMixer.getSeed() ^ 0x9ebb5370), (char) (ThirdSeedSource.getSeed() ^ 0x52d6be98)), null));
                    probeTarget = (Integer) invokeUnwrapped(Class.forName(StringDecoder.decodeWithTwoKeys("", (char) (ThirdSeedSource.getSeed() ^ 0x52d6be59), (char) (0x52d6be9e ^ ThirdSeedSource.getSeed()))).getMethod(StringDecoder.decodeWithThreeKeys("", (char) (FourthSeedSource.getSeed() ^ 0x33625931), (char) (FourthSeedSource.getSeed() ^ 0x336259eb), (char) (SecondSeedSource.getSeed() ^ 0x1a884c94)), null));
                }
                char highChar = s.charAt(i);
                // Each digit value comes from invoking a declared static method that takes a char.
                // Any exception that method throws arrives at the catch below unwrapped.
                int high = (Integer) invokeUnwrapped(Class.forName(StringDecoder.decodeWithTwoKeys("", (char) (ThirdSeedSource.getSeed() ^ 0x52d6be30), (char) (FourthSeedSource.getSeed() ^ 0x336259f7))).getDeclaredMethod(StringDecoder.decodeWithTwoKeys("", (char) (FourthSeedSource.getSeed() ^ 0x3362593c), (char) (FourthSeedSource.getSeed() ^ 0x336259f4)), char.class), highChar);
                char lowChar = s.charAt(i + 1);
                int low = (Integer) invokeUnwrapped(Class.forName(StringDecoder.decodeWithTwoKeys("", (char) (SecondSeedSource.getSeed() ^ 0x1a884c3c), (char) (SeedStateMixer.getSeed() ^ 0x9ebb53a4))).getDeclaredMethod(StringDecoder.decodeWithThreeKeys("", (char) (0x3362593c ^ FourthSeedSource.getSeed()), (char) (SeedStateMixer.getSeed() ^ 0x9ebb5325), (char) (FourthSeedSource.getSeed() ^ 0x336259f2)), char.class), lowChar);
                // The int sum narrows to a byte, so digit values 1 and 15 give 31, and values 15
                // and 15 give 255, which is stored as -1.
                b[i / 2] = (byte) (high * 16 + low);
            }
            return b;
        } catch (Throwable th) {
            // Every failure, checked or not, including reflective lookup errors, leaves the method
            // as the original Throwable. The throw keyword is there only so the method needs no
            // return after it, since rethrowUnchecked never returns normally.
            throw rethrowUnchecked(th);
        }
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder hexString = new StringBuilder(2 * bytes.length);  // Each byte = 2 hex chars

        // Java bytes are signed, so the shift sign-extends: for 0xFF (-1), -1 >> 4 is -1, and the
        // mask turns it into 15. HEX_DIGITS must have at least 16 entries, and an empty input
        // array gives an empty string.
        for (byte b : bytes) {
            // Get high 4 bits (>>4 shifts right, &0xF keeps lowest 4 bits)
            int highNibble = (b >> 4) & 0xF;
            // Get low 4 bits (no shift, just mask)
            int lowNibble = b & 0xF;
            hexString.append(HEX_DIGITS[highNibble])  // e.g. 0xA0 >> 4 = 0xA
                    .append(HEX_DIGITS[lowNibble]);   // e.g. 0xA0 & 0xF = 0x0
        }

        return hexString.toString();  // Convert to final string
    }

    // Invokes a static method reflectively, rethrowing whatever the method itself threw
    private static Object invokeUnwrapped(Method method, Object... args) throws Throwable {
        try {
            return method.invoke(null, args);
        } catch (InvocationTargetException e) {
            // Only exceptions thrown inside the invoked method are unwrapped; reflective access
            // errors such as IllegalAccessException propagate unchanged.
            throw e.getCause();
        }
    }

    /**
     * The cast to T is erased at run time, so any Throwable, checked or not, is thrown unchanged.
     * The RuntimeException return type lets callers write throw before the call.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable exception) throws T {
        throw (T) exception;
    }

}
