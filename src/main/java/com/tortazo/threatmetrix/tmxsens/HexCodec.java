/*
 * Converts between hexadecimal text and byte arrays, while threading a set of shared integer
 * fields through every step. The static initializer, the private digit lookup, hexToBytes and
 * bytesToHex look up static methods by names that StringDecoder builds at run time from keys mixed
 * out of the generator classes. They call those methods by reflection and unwrap any
 * InvocationTargetException so the called method's own exception propagates. The integer results
 * are combined with seedA, seedB and seedC in products reduced modulo a divisor, and a nonzero or
 * mismatched remainder reassigns those fields. The nibble arithmetic shown here never reads those
 * fields. The static initializer fills HEX_DIGITS, which bytesToHex indexes.
 */
package com.tortazo.threatmetrix.tmxsens;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Hex encoding and decoding. The reflective no-argument calls feed integrity
 * checks that only adjust the seed fields.
 */
public class HexCodec {
    /**
     * Divisor for most seed checks in this class; it is public and not final, so code elsewhere
     * may change it, and a value of 0 would make each such check throw ArithmeticException.
     */
    public static int checkModulus = 2;
    /**
     * seedA, seedB and seedC are shared mutable state, read by each check and rewritten by the
     * branches below; as static ints they are 0 until the initializer assigns seedB and seedA, and
     * seedC stays 0 until a branch sets it.
     */
    public static int seedA;
    public static int seedB;
    public static int seedC;
    /**
     * Filled once in the static initializer from a string decoded at run time; bytesToHex indexes
     * it with values 0 to 15, so it needs at least 16 characters.
     */
    private static final char[] HEX_DIGITS;

    static {
        // Everything runs inside one try so that any Throwable from the reflective calls, checked
        // or not, ends in rethrow; a static initializer cannot throw checked exceptions directly.
        try {
            // These assignments come before the first check so the seed test below sees known
            // values: with seedA 1 and seedB 77 it computes (1 + 77) * 77 = 6006, which is even.
            seedB = 77;
            seedA = 1;
            // The two keys for HEX_DIGITS are taken here, ahead of the probes, and used only at
            // the end; the probe key expressions in between call the same generator classes.
            char digitsFirstKey = (char) (SeedGenerator.nextSeed() ^ 0xcf279996);
            int digitsSecondSeed = SplitMix64.nextSeed();
            Method firstProbe = Class.forName(StringDecoder.decodeWithTwoKeys("",
                    (char) (Xorshift.nextInt() ^ 0x8bfdf942), (char) (Xorshift.nextInt() ^ 0x8bfdf9af)))
                    .getMethod(StringDecoder.decodeWithThreeKeys("",
                    (char) (SplitMix64.nextSeed() ^ 0x18ad0abd),
                    (char) (SeededRandom.nextInt() ^ 0x5da27def),
                    (char) (SeedGenerator.nextSeed() ^ 0xcf2799a0)), (Class<?>[]) null);
            Object firstResult;
            try {
                firstResult = firstProbe.invoke(null, (Object[]) null);
            } catch (InvocationTargetException e) {
                // Unwrapping lets the exception raised by the invoked method itself reach the
                // outer catch, instead of the reflection wrapper.
                throw e.getCause();
            }
            int firstValue = (Integer) firstResult;
            Method secondProbe = Class.forName(StringDecoder.decodeWithThreeKeys("",
                    (char) (SplitMix64.nextSeed() ^ 0x18ad0a84),
                    (char) (SeededRandom.nextInt() ^ 0x5da27d8a), (char) (Xorshift.nextInt() ^ 0x8bfdf9ac)))
                    .getMethod(StringDecoder.decodeWithThreeKeys("",
                    (char) (SplitMix64.nextSeed() ^ 0x18ad0aab),
                    (char) (SplitMix64.nextSeed() ^ 0x18ad0a7c),
                    (char) (SplitMix64.nextSeed() ^ 0x18ad0aa7)), (Class<?>[]) null);
            Object secondResult;
            try {
                secondResult = secondProbe.invoke(null, (Object[]) null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // Combines both probe results as first * (second + first); modulo 2 this is nonzero
            // only when first is odd and second is even, e.g. 3 * (4 + 3) = 21 leaves remainder 1.
            int check = firstValue * (((Integer) secondResult).intValue() + firstValue);
            int modulus = checkModulus;
            if (check % modulus != 0) {
                int current = seedB;
                // On a first pass seedC is still 0 and 6006 % 2 is 0, so this inner reset is
                // skipped unless the fields were changed beforehand.
                if ((seedA + current) * current % modulus != seedC) {
                    seedB = 24;
                    seedC = 73;
                }
                Method thirdProbe = Class.forName(StringDecoder.decodeWithTwoKeys("",
                        (char) (Xorshift.nextInt() ^ 0x8bfdf991), (char) (Xorshift.nextInt() ^ 0x8bfdf9a9)))
                        .getMethod(StringDecoder.decodeWithThreeKeys("", (char) (Xorshift.nextInt() ^ 0x8bfdf950),
                        (char) (SplitMix64.nextSeed() ^ 0x18ad0ab4),
                        (char) (Xorshift.nextInt() ^ 0x8bfdf9ab)), (Class<?>[]) null);
                Object thirdResult;
                try {
                    thirdResult = thirdProbe.invoke(null, (Object[]) null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // The third probe's Integer result replaces seedB and seedC is fixed at 40, so
                // later checks in the other methods start from these values.
                seedB = (Integer) thirdResult;
                seedC = 40;
            }
            // The decoded string is copied into a char array once; a failure here escapes the
            // initializer and leaves the class unusable.
            HEX_DIGITS = StringDecoder.decodeWithTwoKeys("", digitsFirstKey,
                    (char) (digitsSecondSeed ^ 0x18ad0aa3)).toCharArray();
        } catch (Throwable throwable) {
            // rethrow's RuntimeException return type lets this be written as a throw, so the
            // compiler knows the catch never completes normally and HEX_DIGITS counts as
            // definitely assigned; the JVM wraps a non-Error thrown here in
            // ExceptionInInitializerError.
            throw rethrow(throwable);
        }
    }

    /**
     * Returns a fixed value with no side effects, as do the three methods that follow.
     */
    public static int constantZero() {
        return 0;
    }

    public static int constantOne() {
        return 1;
    }

    public static int constantTwo() {
        return 2;
    }

    public static int constantFifty() {
        return 50;
    }

    // Value of a single hex digit, or -1 if the character is not one
    private static int hexDigitValue(char c) throws Throwable {
        // Digits map by ASCII offset: '0' is 48, so '7' (55) gives 7.
        if ('0' <= c && c <= '9') {
            return c - 48;
        }
        // This branch runs reflective probes and may reset the seeds before returning, but the
        // value it returns does not depend on them.
        if ('A' <= c && c <= 'F') {
            int current = seedB;
            Method probe = Class.forName(StringDecoder.decodeWithThreeKeys("",
                    (char) (Xorshift.nextInt() ^ 0x8bfdf90b), (char) (SeededRandom.nextInt() ^ 0x5da27d73),
                    (char) (SeededRandom.nextInt() ^ 0x5da27d46)))
                    .getMethod(StringDecoder.decodeWithTwoKeys("",
                    (char) (SeededRandom.nextInt() ^ 0x5da27d21), (char) (Xorshift.nextInt() ^ 0x8bfdf9af)),
                    (Class<?>[]) null);
            Object probeResult;
            try {
                probeResult = probe.invoke(null, (Object[]) null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The old seedB plus the probe result, times the current seedB, reduced modulo
            // checkModulus; it is compared with a second probe's result.
            int check = (current + ((Integer) probeResult).intValue()) * seedB % checkModulus;
            Method expectedProbe = Class.forName(StringDecoder.decodeWithTwoKeys("",
                    (char) (SeedGenerator.nextSeed() ^ 0xcf2799aa),
                    (char) (SplitMix64.nextSeed() ^ 0x18ad0aa0)))
                    .getMethod(StringDecoder.decodeWithThreeKeys("",
                    (char) (SplitMix64.nextSeed() ^ 0x18ad0a42),
                    (char) (SplitMix64.nextSeed() ^ 0x18ad0acd),
                    (char) (SeedGenerator.nextSeed() ^ 0xcf2799a4)), (Class<?>[]) null);
            Object expectedResult;
            try {
                expectedResult = expectedProbe.invoke(null, (Object[]) null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // On a mismatch seedB becomes 32 and seedA 82; the next check then computes (82 + 32)
            // * 32 = 3648, which is even, so it matches seedC only while seedC is 0.
            if (check != ((Integer) expectedResult).intValue()) {
                seedB = 32;
                seedA = 82;
            }
            // 'A' is 65, so subtracting 55 maps 'A' to 10 and 'F' (70) to 15.
            int value = c - 55;
            int updated = seedB;
            // When this check fails, seedB is set to 72 and seedC takes a probe result; both exits
            // return the same value.
            if ((seedA + updated) * updated % checkModulus != seedC) {
                seedB = 72;
                Method resetProbe = Class.forName(StringDecoder.decodeWithThreeKeys("",
                        (char) (SplitMix64.nextSeed() ^ 0x18ad0a47),
                        (char) (Xorshift.nextInt() ^ 0x8bfdf9cc), (char) (Xorshift.nextInt() ^ 0x8bfdf9ab)))
                        .getMethod(StringDecoder.decodeWithThreeKeys("",
                        (char) (SeededRandom.nextInt() ^ 0x5da27dec),
                        (char) (Xorshift.nextInt() ^ 0x8bfdf98d),
                        (char) (0x18ad0aa0 ^ SplitMix64.nextSeed())), (Class<?>[]) null);
                Object resetResult;
                try {
                    resetResult = resetProbe.invoke(null, (Object[]) null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                seedC = (Integer) resetResult;
                return value;
            }
            return value;
        }
        // 'a' is 97, so subtracting 87 maps 'a' to 10 and 'f' (102) to 15.
        if ('a' <= c && c <= 'f') {
            return c - 87;
        }
        return -1;
    }

    /**
     * Reads the string two characters at a time, the first giving the high four bits and the
     * second the low four. A null string throws NullPointerException at length(). An odd length
     * throws StringIndexOutOfBoundsException once charAt(i + 1) reaches past the end, after the
     * earlier bytes are filled.
     */
    public static byte[] hexToBytes(String hex) throws Throwable {
        int length = hex.length();
        byte[] result = new byte[length / 2];
        int i = 0;
        while (i < length) {
            Object[] highArgs = new Object[1];
            char highChar = hex.charAt(i);
            Class<?> decoderClass = Class.forName(StringDecoder.decodeWithTwoKeys("",
                    (char) (Xorshift.nextInt() ^ 0x8bfdf9ff), (char) (SeedGenerator.nextSeed() ^ 0xcf2799a3)));
            String decoderName = StringDecoder.decodeWithTwoKeys("",
                    (char) (SeedGenerator.nextSeed() ^ 0xcf279905),
                    (char) (SplitMix64.nextSeed() ^ 0x18ad0aaa));
            Class<?>[] parameterTypes = new Class<?>[1];
            Class<?> charType = parameterTypes[0] = char.class;
            // Both digit lookups are static methods taking one char, invoked with a null receiver;
            // getDeclaredMethod, unlike the getMethod calls used for the probes, searches only
            // that class's own declared methods, including non-public ones.
            Method highDecoder = decoderClass.getDeclaredMethod(decoderName, parameterTypes);
            highArgs[0] = highChar;
            Object highResult;
            try {
                highResult = highDecoder.invoke(null, highArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int high = (Integer) highResult;
            Object[] lowArgs = new Object[1];
            // charType from the first lookup is reused as the parameter type for the second
            // lookup.
            char lowChar = hex.charAt(i + 1);
            Method lowDecoder = Class.forName(StringDecoder.decodeWithThreeKeys("",
                    (char) (Xorshift.nextInt() ^ 0x8bfdf942), (char) (SplitMix64.nextSeed() ^ 0x18ad0a6c),
                    (char) (Xorshift.nextInt() ^ 0x8bfdf9ae)))
                    .getDeclaredMethod(StringDecoder.decodeWithThreeKeys("",
                    (char) (Xorshift.nextInt() ^ 0x8bfdf98e), (char) (SeedGenerator.nextSeed() ^ 0xcf27994d),
                    (char) (SeedGenerator.nextSeed() ^ 0xcf2799a4)), charType);
            lowArgs[0] = lowChar;
            Object lowResult;
            try {
                lowResult = lowDecoder.invoke(null, lowArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int low = (Integer) lowResult;
            // Example: "1f" gives 1 * 16 + 15 = 31; "ff" gives 255, which the byte cast stores as
            // -1.
            result[i / 2] = (byte) (high * 16 + low);
            i += 2;
            int current = seedB;
            // seedB * (seedA + seedB) is odd only when seedB is odd and seedA is even, so this
            // branch runs only then; with 77 and 1 it is skipped. When it runs, two probe results
            // replace seedB and seedA before the next pair.
            if (current * (seedA + current) % checkModulus != 0) {
                Method firstProbe = Class.forName(StringDecoder.decodeWithTwoKeys("",
                        (char) (SeedGenerator.nextSeed() ^ 0xcf2799c4),
                        (char) (SeededRandom.nextInt() ^ 0x5da27d40)))
                        .getMethod(StringDecoder.decodeWithTwoKeys("",
                        (char) (SeedGenerator.nextSeed() ^ 0xcf2799fd),
                        (char) (SeededRandom.nextInt() ^ 0x5da27d45)), (Class<?>[]) null);
                Object firstResult;
                try {
                    firstResult = firstProbe.invoke(null, (Object[]) null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                seedB = (Integer) firstResult;
                Method secondProbe = Class.forName(StringDecoder.decodeWithTwoKeys("",
                        (char) (SeededRandom.nextInt() ^ 0x5da27dc7),
                        (char) (SeededRandom.nextInt() ^ 0x5da27d43)))
                        .getMethod(StringDecoder.decodeWithThreeKeys("",
                        (char) (SeedGenerator.nextSeed() ^ 0xcf2799bf),
                        (char) (SplitMix64.nextSeed() ^ 0x18ad0a0f),
                        (char) (SeedGenerator.nextSeed() ^ 0xcf2799a5)), (Class<?>[]) null);
                Object secondResult;
                try {
                    secondResult = secondProbe.invoke(null, (Object[]) null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                seedA = (Integer) secondResult;
            }
        }
        return result;
    }

    /**
     * Writes two digits per byte, high nibble first, taken from HEX_DIGITS. An empty array returns
     * an empty string, but only after the opening probe and its check have run.
     */
    public static String bytesToHex(byte[] bytes) throws Throwable {
        int current = seedB;
        Method probe = Class.forName(StringDecoder.decodeWithTwoKeys("",
                (char) (Xorshift.nextInt() ^ 0x8bfdf97f), (char) (SeededRandom.nextInt() ^ 0x5da27d47)))
                .getMethod(StringDecoder.decodeWithThreeKeys("",
                (char) (Xorshift.nextInt() ^ 0x8bfdf94b), (char) (SeedGenerator.nextSeed() ^ 0xcf279995),
                (char) (SeedGenerator.nextSeed() ^ 0xcf2799a5)), (Class<?>[]) null);
        Object probeResult;
        try {
            probeResult = probe.invoke(null, (Object[]) null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // Same parity test as in hexToBytes, with a probe result in the place of seedA; a nonzero
        // remainder sets seedB to 50 and seedC to a second probe result.
        if (current * (((Integer) probeResult).intValue() + current) % checkModulus != 0) {
            seedB = 50;
            Method resetProbe = Class.forName(StringDecoder.decodeWithTwoKeys("",
                    (char) (SplitMix64.nextSeed() ^ 0x18ad0a8b), (char) (Xorshift.nextInt() ^ 0x8bfdf9aa)))
                    .getMethod(StringDecoder.decodeWithTwoKeys("",
                    (char) (SeededRandom.nextInt() ^ 0x5da27d3d),
                    (char) (SeededRandom.nextInt() ^ 0x5da27d47)), (Class<?>[]) null);
            Object resetResult;
            try {
                resetResult = resetProbe.invoke(null, (Object[]) null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            seedC = (Integer) resetResult;
        }
        // Capacity is exactly two characters per byte, so the builder never has to grow.
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            char[] digits = HEX_DIGITS;
            // The shift sign-extends negative bytes and the mask keeps the four low bits: (byte)
            // 0xAB is -85, -85 >> 4 is -6, and -6 & 0xf is 10, while -85 & 0xf is 11.
            int high = b >> 4 & 0xf;
            int state = seedB;
            int product = state * (seedA + state);
            Method divisorProbe = Class.forName(StringDecoder.decodeWithTwoKeys("",
                    (char) (SeededRandom.nextInt() ^ 0x5da27ded),
                    (char) (SeedGenerator.nextSeed() ^ 0xcf2799a8)))
                    .getMethod(StringDecoder.decodeWithTwoKeys("",
                    (char) (SeedGenerator.nextSeed() ^ 0xcf2799ca),
                    (char) (SeededRandom.nextInt() ^ 0x5da27d40)), (Class<?>[]) null);
            Object divisorResult;
            try {
                divisorResult = divisorProbe.invoke(null, (Object[]) null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // This divisor comes from a probe rather than checkModulus, and a zero result would
            // throw ArithmeticException; on a nonzero remainder seedB and seedC take two further
            // probe results.
            if (product % ((Integer) divisorResult).intValue() != 0) {
                Method firstProbe = Class.forName(StringDecoder.decodeWithTwoKeys("",
                        (char) (Xorshift.nextInt() ^ 0x8bfdf96f), (char) (SeedGenerator.nextSeed() ^ 0xcf2799a0)))
                        .getMethod(StringDecoder.decodeWithTwoKeys("",
                        (char) (SeedGenerator.nextSeed() ^ 0xcf2799f9), (char) (Xorshift.nextInt() ^ 0x8bfdf9ab)),
                        (Class<?>[]) null);
                Object firstResult;
                try {
                    firstResult = firstProbe.invoke(null, (Object[]) null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                seedB = (Integer) firstResult;
                Method secondProbe = Class.forName(StringDecoder.decodeWithThreeKeys("",
                        (char) (SplitMix64.nextSeed() ^ 0x18ad0af6),
                        (char) (Xorshift.nextInt() ^ 0x8bfdf910),
                        (char) (SeededRandom.nextInt() ^ 0x5da27d45)))
                        .getMethod(StringDecoder.decodeWithTwoKeys("",
                        (char) (SeedGenerator.nextSeed() ^ 0xcf279995),
                        (char) (SeededRandom.nextInt() ^ 0x5da27d47)), (Class<?>[]) null);
                Object secondResult;
                try {
                    secondResult = secondProbe.invoke(null, (Object[]) null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                seedC = (Integer) secondResult;
            }
            // The check above leaves digits untouched, so each byte's two characters depend only
            // on the byte and HEX_DIGITS.
            sb.append(digits[high]);
            sb.append(digits[b & 0xf]);
        }
        return sb.toString();
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged; at
        // the call site T is inferred as RuntimeException, letting checked exceptions leave
        // without a throws clause.
        throw (T) thrown;
    }
}
