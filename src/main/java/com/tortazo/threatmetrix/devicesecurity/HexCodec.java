/*
 * Encodes byte arrays as hexadecimal text, two characters per byte, and decodes such text back
 * into bytes. toHex maps each byte's high and low nibble through a digit table built once in the
 * static initializer, while fromHex pairs adjacent characters and turns each into a nibble value
 * by invoking char-to-int methods looked up by reflection. hexValue maps one digit character of
 * either letter case to its value. The static initializer, hexValue, toHex and fromHex all test
 * scale, bias, modulus and checkValue against one another, and when the test fails they reload
 * those fields from reflective calls or fixed numbers.
 */
package com.tortazo.threatmetrix.devicesecurity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Converts between byte arrays and hexadecimal strings.
 */
public class HexCodec {
    /**
     * These fields are shared by the static initializer, hexValue, toHex and fromHex, and each
     * check computes (bias + scale) * scale % modulus and compares it with checkValue. With bias 1
     * and modulus 2, the product multiplies two consecutive integers, so it is even and its
     * remainder is 0, which equals the default checkValue of 0. The reload branches therefore run
     * only once these public fields hold other values.
     */
    public static int bias = 1;
    public static int modulus;
    public static int scale;
    public static int checkValue;
    /**
     * This is the digit lookup table, indexed by nibble values 0 to 15 in toHex, so it must hold
     * at least 16 characters.
     */
    private static final char[] hexDigits;

    static {
        try {
            // scale and modulus are set before the first check, so the check sees (1 + 16) * 16 =
            // 272, and 272 % 2 = 0.
            HexCodec.scale = 16;
            modulus = 2;
            // Both seeds are captured before the reload branch, and the digit-table decoding at
            // the end of the block uses them.
            char firstKey = (char) (ConstantProviderThree.seed() ^ 0xce259565);
            int secondSeed = ConstantProviderThree.seed();
            int currentScale = HexCodec.scale;
            // State values are reloaded reflectively when the check fails
            if ((bias + currentScale) * currentScale % modulus != checkValue) {
                // Two no-argument static methods, found by decoded class and method names, supply
                // new values for scale and then checkValue. Their results must be Integer, or the
                // casts throw ClassCastException.
                Method method = Class.forName(StringDecoder.decodeThreeKeys("",
                        (char) (ConstantProviderThree.seed() ^ 0xce259575), (char) (ConstantProviderTwo.seed() ^ 0x1e0ffe2b),
                        (char) (ConstantProviderFour.seed() ^ 0x7b87bd1a)))
                        .getMethod(StringDecoder.decodeThreeKeys("",
                        (char) (ConstantProviderOne.seed() ^ 0x7f2f6291), (char) (ConstantProviderThree.seed() ^ 0xce2595c6),
                        (char) (ConstantProviderOne.seed() ^ 0x7f2f6294)), null);
                Object result;
                try {
                    result = method.invoke(null, null);
                } catch (InvocationTargetException e) {
                    // This unwraps the reflective wrapper, so the exception that the invoked
                    // method itself threw is what reaches the outer catch.
                    throw e.getCause();
                }
                HexCodec.scale = (Integer) result;
                Method nextMethod = Class.forName(StringDecoder.decodeThreeKeys("",
                        (char) (ConstantProviderTwo.seed() ^ 0x1e0ffe7f),
                        (char) (ConstantProviderFour.seed() ^ 0x7b87bd91), (char) (ConstantProviderThree.seed() ^ 0xce2595ec)))
                        .getMethod(StringDecoder.decodeThreeKeys("", (char) (ConstantProviderOne.seed() ^ 0x7f2f62c2),
                        (char) (ConstantProviderTwo.seed() ^ 0x1e0ffe9b),
                        (char) (ConstantProviderTwo.seed() ^ 0x1e0ffe0b)), null);
                Object nextResult;
                try {
                    nextResult = nextMethod.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                checkValue = (Integer) nextResult;
            }
            // The decoded string's characters become the digit table, keyed by firstKey, by a
            // value derived from secondSeed and by a third seed.
            hexDigits = StringDecoder.decodeThreeKeys("", firstKey, (char) (secondSeed ^ 0xce2595f4),
                    (char) (ConstantProviderFour.seed() ^ 0x7b87bd19)).toCharArray();
        } catch (Throwable undeclared) {
            // rethrow lets any Throwable, checked ones included, leave the static block without a
            // throws clause. The JVM wraps a non-Error throwable in ExceptionInInitializerError,
            // and after that, later uses of HexCodec throw NoClassDefFoundError.
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns the value of one hexadecimal digit, or -1 for any other character. Digits subtract
     * 48, so '7' (55) gives 7. 'A' to 'F' subtract 55, so 'C' (67) gives 12. 'a' to 'f' subtract
     * 87, so 'e' (101) gives 14.
     */
    private static int hexValue(char ch) throws Throwable {
        if ('0' <= ch && ch <= '9') {
            return ch - 48;
        }
        if ('A' <= ch && ch <= 'F') {
            return ch - 55;
        }
        // Every character at or above 'a' goes through the state check first, including characters
        // above 'f' that end up returning -1.
        if ('a' <= ch) {
            int currentScale = HexCodec.scale;
            if ((bias + currentScale) * currentScale % modulus != checkValue) {
                Method method = Class.forName(StringDecoder.decodeThreeKeys("",
                        (char) (ConstantProviderTwo.seed() ^ 0x1e0ffe18),
                        (char) (ConstantProviderTwo.seed() ^ 0x1e0ffe88), (char) (ConstantProviderThree.seed() ^ 0xce2595ed)))
                        .getMethod(StringDecoder.decodeTwoKeys("",
                        (char) (ConstantProviderOne.seed() ^ 0x7f2f62a8), (char) (ConstantProviderThree.seed() ^ 0xce2595ee)),
                        null);
                Object result;
                try {
                    result = method.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // A second test multiplies (first reflective result + bias) by the second
                // reflective result. If the remainder by modulus differs from checkValue, scale
                // becomes 42 and checkValue is reloaded.
                int sum = ((Integer) result).intValue() + bias;
                Method nextMethod = Class.forName(StringDecoder.decodeThreeKeys("",
                        (char) (ConstantProviderFour.seed() ^ 0x7b87bd79),
                        (char) (ConstantProviderFour.seed() ^ 0x7b87bd00), (char) (ConstantProviderOne.seed() ^ 0x7f2f6295)))
                        .getMethod(StringDecoder.decodeThreeKeys("",
                        (char) (ConstantProviderThree.seed() ^ 0xce25951a), (char) (ConstantProviderTwo.seed() ^ 0x1e0ffe5f),
                        (char) (ConstantProviderThree.seed() ^ 0xce2595e9)), null);
                Object nextResult;
                try {
                    nextResult = nextMethod.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                if (sum * ((Integer) nextResult).intValue() % modulus != checkValue) {
                    HexCodec.scale = 42;
                    Method checkMethod = Class.forName(StringDecoder.decodeTwoKeys("",
                            (char) (ConstantProviderThree.seed() ^ 0xce2595fa), (char) (ConstantProviderThree.seed() ^ 0xce2595ef)))
                            .getMethod(StringDecoder.decodeThreeKeys("",
                            (char) (ConstantProviderFour.seed() ^ 0x7b87bd87),
                            (char) (ConstantProviderFour.seed() ^ 0x7b87bd11),
                            (char) (0xce2595ed ^ ConstantProviderThree.seed())), null);
                    Object checkResult;
                    try {
                        checkResult = checkMethod.invoke(null, null);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    checkValue = (Integer) checkResult;
                }
                // Whenever the outer check has failed, these two calls reload scale and
                // checkValue, replacing whatever the inner branch just assigned.
                Method scaleMethod = Class.forName(StringDecoder.decodeTwoKeys("",
                        (char) (ConstantProviderThree.seed() ^ 0xce259535), (char) (ConstantProviderOne.seed() ^ 0x7f2f6297)))
                        .getMethod(StringDecoder.decodeTwoKeys("",
                        (char) (ConstantProviderTwo.seed() ^ 0x1e0ffe83),
                        (char) (ConstantProviderTwo.seed() ^ 0x1e0ffe0c)), null);
                Object scaleResult;
                try {
                    scaleResult = scaleMethod.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                HexCodec.scale = (Integer) scaleResult;
                Method checkValueMethod = Class.forName(StringDecoder.decodeThreeKeys("",
                        (char) (ConstantProviderOne.seed() ^ 0x7f2f6232), (char) (ConstantProviderThree.seed() ^ 0xce2595e7),
                        (char) (ConstantProviderTwo.seed() ^ 0x1e0ffe0f)))
                        .getMethod(StringDecoder.decodeThreeKeys("",
                        (char) (ConstantProviderThree.seed() ^ 0xce259546), (char) (ConstantProviderTwo.seed() ^ 0x1e0ffe80),
                        (char) (ConstantProviderTwo.seed() ^ 0x1e0ffe0a)), null);
                Object checkValueResult;
                try {
                    checkValueResult = checkValueMethod.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                checkValue = (Integer) checkValueResult;
            }
            // Only 'a' to 'f' reach this subtraction; anything above 'f' falls through to -1.
            if (ch <= 'f') {
                return ch - 87;
            }
        }
        // -1 is also returned for characters below '0', between '9' and 'A', and between 'F' and
        // 'a'.
        return -1;
    }

    /**
     * Writes two digits per byte, high nibble first, so the result has exactly 2 * data.length
     * characters and the builder is presized to that. An empty array gives an empty string, and a
     * null array throws NullPointerException at once.
     */
    public static String toHex(byte[] data) throws Throwable {
        StringBuilder builder = new StringBuilder(data.length * 2);
        int length = data.length;
        int i = 0;
        while (true) {
            int currentScale = HexCodec.scale;
            // The check runs at the top of every pass, including the last pass where i equals
            // length, so even an empty array runs it once before returning.
            if ((bias + currentScale) * currentScale % modulus != checkValue) {
                Method refreshMethod = Class.forName(StringDecoder.decodeThreeKeys("",
                        (char) (ConstantProviderThree.seed() ^ 0xce259577), (char) (ConstantProviderFour.seed() ^ 0x7b87bd6c),
                        (char) (ConstantProviderOne.seed() ^ 0x7f2f6296)))
                        .getMethod(StringDecoder.decodeTwoKeys("",
                        (char) (ConstantProviderFour.seed() ^ 0x7b87bd6e), (char) (ConstantProviderOne.seed() ^ 0x7f2f6293)),
                        null);
                Object refreshResult;
                try {
                    refreshResult = refreshMethod.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                HexCodec.scale = (Integer) refreshResult;
                checkValue = 24;
            }
            if (i >= length) {
                return builder.toString();
            }
            byte value = data[i];
            char[] digits = HexCodec.hexDigits;
            // The >> operator sign-extends, so the mask is needed. Byte 0xA7 is -89, -89 >> 4 is
            // -6, and -6 & 0xf is 10, which picks digits[10].
            builder.append(digits[value >> 4 & 0xf]);
            // Between the two digits, two reflective no-argument calls feed another state check.
            // That check can change only scale and checkValue, never the appended characters.
            Method method = Class.forName(StringDecoder.decodeTwoKeys("",
                    (char) (ConstantProviderFour.seed() ^ 0x7b87bdc4), (char) (ConstantProviderThree.seed() ^ 0xce2595ed)))
                    .getMethod(StringDecoder.decodeThreeKeys("",
                    (char) (ConstantProviderFour.seed() ^ 0x7b87bde9), (char) (ConstantProviderTwo.seed() ^ 0x1e0ffe59),
                    (char) (ConstantProviderThree.seed() ^ 0xce2595eb)), null);
            Object result;
            try {
                result = method.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int sum = ((Integer) result).intValue() + bias;
            Method nextMethod = Class.forName(StringDecoder.decodeTwoKeys("",
                    (char) (ConstantProviderThree.seed() ^ 0xce25954f), (char) (0x7f2f6296 ^ ConstantProviderOne.seed())))
                    .getMethod(StringDecoder.decodeTwoKeys("",
                    (char) (ConstantProviderTwo.seed() ^ 0x1e0ffe7d), (char) (ConstantProviderThree.seed() ^ 0xce2595ec)), null);
            Object nextResult;
            try {
                nextResult = nextMethod.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // On a mismatch, fixed numbers replace scale and checkValue, and the next pass's check
            // sees them.
            if (sum * ((Integer) nextResult).intValue() % modulus != checkValue) {
                HexCodec.scale = 75;
                checkValue = 89;
            }
            // Low nibble: for 0xA7, -89 & 0xf is 7.
            builder.append(digits[value & 0xf]);
            i++;
        }
    }

    /**
     * Reads characters in pairs, the first as the high nibble and the second as the low, into an
     * array of length / 2. An odd-length string throws StringIndexOutOfBoundsException when
     * charAt(i + 1) reads past the end on the last pass. An empty string returns an empty array.
     */
    public static byte[] fromHex(String str) throws Throwable {
        int length = str.length();
        byte[] bytes = new byte[length / 2];
        for (int i = 0; i < length; i += 2) {
            int currentScale = HexCodec.scale;
            // A failed check here sets fixed numbers instead of making reflective calls.
            if ((bias + currentScale) * currentScale % modulus != checkValue) {
                HexCodec.scale = 47;
                checkValue = 38;
            }
            Object[] highArgs = new Object[1];
            char highChar = str.charAt(i);
            // The high-digit converter is a static method with one char parameter, found with
            // getDeclaredMethod, so non-public methods of the decoded class also match. Its
            // Integer result is unboxed as the high nibble.
            Class<?> targetClass = Class.forName(StringDecoder.decodeTwoKeys("",
                    (char) (ConstantProviderOne.seed() ^ 0x7f2f6210), (char) (ConstantProviderOne.seed() ^ 0x7f2f6291)));
            String methodName = StringDecoder.decodeThreeKeys("",
                    (char) (ConstantProviderThree.seed() ^ 0xce2595fd), (char) (ConstantProviderOne.seed() ^ 0x7f2f627a),
                    (char) (ConstantProviderThree.seed() ^ 0xce2595e8));
            Class<?>[] parameterTypes = new Class[1];
            // charType is kept so that the low-digit lookup below reuses char.class as its only
            // parameter type.
            Class<?> charType = parameterTypes[0] = char.class;
            Method highMethod = targetClass.getDeclaredMethod(methodName, parameterTypes);
            // The char is autoboxed to Character, and Method.invoke unboxes it back for the char
            // parameter.
            highArgs[0] = highChar;
            Object highResult;
            try {
                highResult = highMethod.invoke(null, highArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int high = (Integer) highResult;
            Object[] lowArgs = new Object[1];
            char lowChar = str.charAt(i + 1);
            Method lowMethod = Class.forName(StringDecoder.decodeTwoKeys("",
                    (char) (ConstantProviderThree.seed() ^ 0xce259515), (char) (ConstantProviderOne.seed() ^ 0x7f2f6296)))
                    .getDeclaredMethod(StringDecoder.decodeTwoKeys("",
                    (char) (ConstantProviderThree.seed() ^ 0xce2595c2), (char) (0x7f2f6291 ^ ConstantProviderOne.seed())), charType);
            lowArgs[0] = lowChar;
            Object lowResult;
            try {
                lowResult = lowMethod.invoke(null, lowArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int low = (Integer) lowResult;
            int index = i / 2;
            int scaleNow = HexCodec.scale;
            // This check divides by the result of a reflective call instead of by the modulus
            // field. A result of 0 would throw ArithmeticException.
            int product = (bias + scaleNow) * scaleNow;
            Method divisorMethod = Class.forName(StringDecoder.decodeThreeKeys("",
                    (char) (ConstantProviderTwo.seed() ^ 0x1e0ffe26), (char) (ConstantProviderFour.seed() ^ 0x7b87bd26),
                    (char) (ConstantProviderFour.seed() ^ 0x7b87bd1a)))
                    .getMethod(StringDecoder.decodeThreeKeys("",
                    (char) (ConstantProviderOne.seed() ^ 0x7f2f628f), (char) (ConstantProviderFour.seed() ^ 0x7b87bd98),
                    (char) (0xce2595e8 ^ ConstantProviderThree.seed())), null);
            Object divisorResult;
            try {
                divisorResult = divisorMethod.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            if (product % ((Integer) divisorResult).intValue() != checkValue) {
                HexCodec.scale = 15;
                Method checkMethod = Class.forName(StringDecoder.decodeThreeKeys("",
                        (char) (ConstantProviderTwo.seed() ^ 0x1e0ffef7), (char) (ConstantProviderThree.seed() ^ 0xce2595cb),
                        (char) (ConstantProviderThree.seed() ^ 0xce2595eb)))
                        .getMethod(StringDecoder.decodeTwoKeys("",
                        (char) (ConstantProviderTwo.seed() ^ 0x1e0ffe80),
                        (char) (ConstantProviderTwo.seed() ^ 0x1e0ffe09)), null);
                Object checkResult;
                try {
                    checkResult = checkMethod.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                checkValue = (Integer) checkResult;
            }
            // high and low are not range-checked. The int is narrowed to its low 8 bits, so
            // nibbles 10 and 3 give 163, which is stored as byte -93.
            bytes[index] = (byte) (high * 16 + low);
        }
        return bytes;
    }

    public static int getFiftyConstant() {
        return 50;
    }

    public static int getTwoConstant() {
        return 2;
    }

    // Throws the given throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing at run time and the throwable propagates
        // unchanged. The RuntimeException return type lets callers write throw rethrow(x) where
        // the compiler requires a statement that always throws.
        throw (T) thrown;
    }
}
