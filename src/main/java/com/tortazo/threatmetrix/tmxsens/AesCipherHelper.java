/*
 * Encrypts and decrypts byte arrays with AES, and wraps an input stream for decryption, using a
 * key and IV that the caller supplies. Each public method builds an IvParameterSpec and a
 * SecretKeySpec, gets a Cipher from a transformation string decoded at runtime, and initialises it
 * in mode 1 (Cipher.ENCRYPT_MODE) or mode 2 (Cipher.DECRYPT_MODE). Between those steps are
 * arithmetic checks over the shared static fields, with some operands taken from no-argument
 * static methods called by reflection. Apart from those reflective calls, a failed check only
 * reassigns the fields. Every failure is rethrown through sneakyThrow, so checked exceptions reach
 * callers unwrapped.
 */
package com.tortazo.threatmetrix.tmxsens;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipherHelper {
    /**
     * These fields are shared state that all three cipher methods read and may rewrite, with no
     * synchronisation, so a write made during one call is seen by later calls on any thread.
     */
    public static int seedValue = 36;
    public static int increment = 1;
    public static int modulus = 2;
    /**
     * The field starts at 0. With increment 1 and modulus 2, (1 + s) * s is a product of
     * consecutive integers and so is even, which makes the remainder 0 and equal to this default.
     * For s = 36: 37 * 36 = 1332, and 1332 % 2 = 0. Parity survives int overflow, and Java's % of
     * a negative even number is also 0.
     */
    public static int checksum;

    /**
     * These return fixed values and have the shape that getMethod(name, null) followed by
     * invoke(null, null) needs: static, public and taking no arguments.
     */
    public static int constantNinetyThree() {
        return 93;
    }

    public static int constantOne() {
        return 1;
    }

    public static int constantZero() {
        return 0;
    }

    public static int constantTwo() {
        return 2;
    }

    /**
     * Returns the encrypted bytes of input in one doFinal call. Any checked exception the method
     * declares, and any exception raised by a reflective call, is rethrown as it is.
     */
    public static byte[] encrypt(byte[] input, byte[] aesKey, byte[] iv) throws NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException,
            BadPaddingException {
        try {
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            // SecretKeySpec rejects a null or empty key with IllegalArgumentException, so such a
            // key fails here before any reflective call. The algorithm name is decoded at runtime.
            SecretKeySpec secretKeySpec = new SecretKeySpec(aesKey,
                    StringDecoder.decodeString("", (char) (SplitMix64.nextSeed() ^ 0x18ad0a73),
                    (char) (Xorshift.nextInt() ^ 0x8bfdf9af)));
            // Opaque state check against values fetched by reflection
            int seed = seedValue;
            // With the default fields this check holds (37 * 36 % 2 = 0 = checksum), so the branch
            // is skipped. If the check fails, seedValue is replaced from a reflected call and
            // checksum becomes 85, and both values then feed the check further down.
            if ((increment + seed) * seed % modulus != checksum) {
                Method method = Class.forName(StringDecoder.decodeChars("",
                        (char) (Xorshift.nextInt() ^ 0x8bfdf9b6),
                        (char) (SeededRandom.nextInt() ^ 0x5da27dd4),
                        (char) (SplitMix64.nextSeed() ^ 0x18ad0aa0)))
                        .getMethod(StringDecoder.decodeString("",
                        (char) (Xorshift.nextInt() ^ 0x8bfdf9b4), (char) (SeedGenerator.nextSeed() ^ 0xcf2799a9)),
                        null);
                Object result;
                try {
                    result = method.invoke(null, null);
                } catch (InvocationTargetException e) {
                    // This unwraps the InvocationTargetException so the target's own exception
                    // reaches the outer catch, and then the caller.
                    throw e.getCause();
                }
                // The result is cast to Integer: a null result fails with NullPointerException
                // when unboxed, and a non-Integer result fails with ClassCastException.
                seedValue = (Integer) result;
                checksum = 85;
            }
            int currentSeed = seedValue;
            Method method = Class.forName(StringDecoder.decodeString("",
                    (char) (SeededRandom.nextInt() ^ 0x5da27d79), (char) (Xorshift.nextInt() ^ 0x8bfdf9aa)))
                    .getMethod(StringDecoder.decodeChars("",
                    (char) (SeedGenerator.nextSeed() ^ 0xcf2799c4),
                    (char) (SeededRandom.nextInt() ^ 0x5da27dfe),
                    (char) (SplitMix64.nextSeed() ^ 0x18ad0aa7)), null);
            Object offset;
            try {
                offset = method.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // Nothing reassigns seedValue after currentSeed is read, so both hold the same value
            // s. The test is therefore (s + offset) * s % modulus, where offset comes from the
            // reflected call above.
            if ((currentSeed + ((Integer) offset).intValue()) * seedValue % modulus != checksum) {
                Method seedMethod = Class.forName(StringDecoder.decodeChars("",
                        (char) (SeededRandom.nextInt() ^ 0x5da27d71),
                        (char) (SeedGenerator.nextSeed() ^ 0xcf279980),
                        (char) (SeedGenerator.nextSeed() ^ 0xcf2799a4)))
                        .getMethod(StringDecoder.decodeChars("",
                        (char) (SeededRandom.nextInt() ^ 0x5da27d85),
                        (char) (Xorshift.nextInt() ^ 0x8bfdf979),
                        (char) (SeededRandom.nextInt() ^ 0x5da27d40)), null);
                Object newSeed;
                try {
                    newSeed = seedMethod.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // The seed and the checksum are replaced together from two separate reflected
                // calls, in that order.
                seedValue = (Integer) newSeed;
                Method checksumMethod = Class.forName(StringDecoder.decodeString("",
                        (char) (Xorshift.nextInt() ^ 0x8bfdf9f0),
                        (char) (SeededRandom.nextInt() ^ 0x5da27d41)))
                        .getMethod(StringDecoder.decodeString("",
                        (char) (SeededRandom.nextInt() ^ 0x5da27db1),
                        (char) (SplitMix64.nextSeed() ^ 0x18ad0aaa)), null);
                Object newChecksum;
                try {
                    newChecksum = checksumMethod.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                checksum = (Integer) newChecksum;
            }
            // Java evaluates these arguments left to right, so the generator calls happen in the
            // order written.
            Cipher cipher = Cipher.getInstance(StringDecoder.decodeChars("",
                    (char) (SplitMix64.nextSeed() ^ 0x18ad0ad7),
                    (char) (SeededRandom.nextInt() ^ 0x5da27d71),
                    (char) (SeedGenerator.nextSeed() ^ 0xcf2799a0)));
            // Mode 1 is Cipher.ENCRYPT_MODE. A key length or IV that the transformation rejects
            // surfaces from this call.
            cipher.init(1, secretKeySpec, ivParameterSpec);
            return cipher.doFinal(input);
        } catch (Throwable thrown) {
            // sneakyThrow never returns. The throw keyword only tells the compiler that this path
            // ends here.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Mirrors encrypt: it returns the plaintext of input in one doFinal call, with all exceptions
     * rethrown unwrapped.
     */
    public static byte[] decrypt(byte[] input, byte[] aesKey, byte[] iv) throws NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException,
            BadPaddingException {
        try {
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            // Opaque state check against values fetched by reflection
            Method firstMethod = Class.forName(StringDecoder.decodeChars("",
                    (char) (Xorshift.nextInt() ^ 0x8bfdf9f6), (char) (SeededRandom.nextInt() ^ 0x5da27db3),
                    (char) (SplitMix64.nextSeed() ^ 0x18ad0aa0)))
                    .getMethod(StringDecoder.decodeChars("",
                    (char) (SeedGenerator.nextSeed() ^ 0xcf279976),
                    (char) (SplitMix64.nextSeed() ^ 0x18ad0a10),
                    (char) (SeedGenerator.nextSeed() ^ 0xcf2799a6)), null);
            Object first;
            try {
                first = firstMethod.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // This remainder is built from four reflected results: (first + second) * third %
            // modulus, compared with fourth.
            int intValue = (Integer) first;
            Method secondMethod = Class.forName(StringDecoder.decodeChars("",
                    (char) (SplitMix64.nextSeed() ^ 0x18ad0a08), (char) (Xorshift.nextInt() ^ 0x8bfdf912),
                    (char) (SeededRandom.nextInt() ^ 0x5da27d46)))
                    .getMethod(StringDecoder.decodeString("",
                    (char) (Xorshift.nextInt() ^ 0x8bfdf9b1), (char) (SplitMix64.nextSeed() ^ 0x18ad0aa5)),
                    null);
            Object second;
            try {
                second = secondMethod.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int sum = intValue + ((Integer) second).intValue();
            Method thirdMethod = Class.forName(StringDecoder.decodeString("",
                    (char) (SeedGenerator.nextSeed() ^ 0xcf2799b6), (char) (SeedGenerator.nextSeed() ^ 0xcf2799a0)))
                    .getMethod(StringDecoder.decodeChars("",
                    (char) (SeedGenerator.nextSeed() ^ 0xcf2799fb),
                    (char) (SeededRandom.nextInt() ^ 0x5da27d07), (char) (Xorshift.nextInt() ^ 0x8bfdf9ab)),
                    null);
            Object third;
            try {
                third = thirdMethod.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // If the reflected third value or modulus makes the product overflow int, the result
            // wraps before % is applied. A modulus of 0 would throw ArithmeticException.
            int remainder = sum * ((Integer) third).intValue() % modulus;
            Method fourthMethod = Class.forName(StringDecoder.decodeChars("",
                    (char) (SplitMix64.nextSeed() ^ 0x18ad0a93),
                    (char) (SplitMix64.nextSeed() ^ 0x18ad0a6d),
                    (char) (SeededRandom.nextInt() ^ 0x5da27d44)))
                    .getMethod(StringDecoder.decodeChars("",
                    (char) (SeedGenerator.nextSeed() ^ 0xcf2799cf), (char) (Xorshift.nextInt() ^ 0x8bfdf968),
                    (char) (Xorshift.nextInt() ^ 0x8bfdf9ae)), null);
            Object fourth;
            try {
                fourth = fourthMethod.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // When the remainder differs from the fourth value, seedValue becomes 59, and checksum
            // is reloaded by reflection.
            if (remainder != ((Integer) fourth).intValue()) {
                seedValue = 59;
                Method checksumMethod = Class.forName(StringDecoder.decodeString("",
                        (char) (SeededRandom.nextInt() ^ 0x5da27d5f),
                        (char) (Xorshift.nextInt() ^ 0x8bfdf9a8)))
                        .getMethod(StringDecoder.decodeString("",
                        (char) (SeededRandom.nextInt() ^ 0x5da27d59),
                        (char) (SeedGenerator.nextSeed() ^ 0xcf2799a2)), null);
                Object newChecksum;
                try {
                    newChecksum = checksumMethod.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                checksum = (Integer) newChecksum;
            }
            // The key spec is built only after the checks above, so a null or empty key throws
            // later here than it does in encrypt.
            SecretKeySpec secretKeySpec = new SecretKeySpec(aesKey,
                    StringDecoder.decodeChars("", (char) (Xorshift.nextInt() ^ 0x8bfdf9d5),
                    (char) (SplitMix64.nextSeed() ^ 0x18ad0a66),
                    (char) (0xcf2799a2 ^ SeedGenerator.nextSeed())));
            Cipher cipher = Cipher.getInstance(StringDecoder.decodeString("",
                    (char) (SeedGenerator.nextSeed() ^ 0xcf2799c8),
                    (char) (SplitMix64.nextSeed() ^ 0x18ad0aa4)));
            // Mode 2 is Cipher.DECRYPT_MODE. The checks run after init and before doFinal, and
            // they do not touch the cipher.
            cipher.init(2, secretKeySpec, ivParameterSpec);
            int seed = seedValue;
            // After the reset to 59 above, this computes 60 * 59 = 3540, and 3540 % 2 = 0, so the
            // branch is taken only when checksum is not 0. In that case seedValue becomes 7 and
            // checksum is reloaded again.
            if ((increment + seed) * seed % modulus != checksum) {
                seedValue = 7;
                Method checksumMethod = Class.forName(StringDecoder.decodeString("",
                        (char) (SeedGenerator.nextSeed() ^ 0xcf2799fa),
                        (char) (SeedGenerator.nextSeed() ^ 0xcf2799a3)))
                        .getMethod(StringDecoder.decodeChars("",
                        (char) (SplitMix64.nextSeed() ^ 0x18ad0ab7),
                        (char) (Xorshift.nextInt() ^ 0x8bfdf937), (char) (Xorshift.nextInt() ^ 0x8bfdf9ad)),
                        null);
                Object newChecksum;
                try {
                    newChecksum = checksumMethod.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                } catch (Exception e) {
                    // Other exceptions pass through unchanged to the outer catch.
                    throw e;
                }
                checksum = (Integer) newChecksum;
            }
            // The input must be a whole ciphertext. If the key, IV or padding do not match,
            // doFinal throws BadPaddingException or IllegalBlockSizeException, and the exception
            // reaches the caller as it is.
            return cipher.doFinal(input);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns a ReflectiveCipherStream built over inputStream and a cipher in decrypt mode. This
     * method reads no bytes itself.
     */
    public static InputStream decryptStream(InputStream inputStream, byte[] aesKey, byte[] iv) throws IOException {
        try {
            // The compiler sees this as definitely assigned at the throw below, because the only
            // ways out of the block without returning are the three assignments that come before a
            // break or the end of the block.
            Exception failure;
            // A break from the labeled block jumps to the IOException throw, which lets failures
            // from setting up the IV, the key and the cipher share one exit.
            build: {
                IvParameterSpec ivParameterSpec;
                try {
                    ivParameterSpec = new IvParameterSpec(iv);
                } catch (Exception e) {
                    failure = e;
                    // A failure to build the IV, for example a null iv, is turned into an
                    // IOException below rather than rethrown directly.
                    break build;
                }
                // Opaque state check against values fetched by reflection
                int seed = seedValue;
                int product = (increment + seed) * seed;
                // Here the divisor comes from a reflected call rather than the modulus field. If
                // it returns 0, the % below throws ArithmeticException, which skips the labeled
                // block and reaches the caller unwrapped.
                Method divisorMethod = Class.forName(StringDecoder.decodeChars("",
                        (char) (SeededRandom.nextInt() ^ 0x5da27d38),
                        (char) (SplitMix64.nextSeed() ^ 0x18ad0a66),
                        (char) (SeedGenerator.nextSeed() ^ 0xcf2799a2)))
                        .getMethod(StringDecoder.decodeString("",
                        (char) (SplitMix64.nextSeed() ^ 0x18ad0acb),
                        (char) (SeedGenerator.nextSeed() ^ 0xcf2799a7)), null);
                Object divisor;
                try {
                    divisor = divisorMethod.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                } catch (Exception e) {
                    throw e;
                }
                // When the check fails, seedValue is set to 41 and checksum is reloaded. The
                // second check below then starts from those values.
                if (product % ((Integer) divisor).intValue() != checksum) {
                    seedValue = 41;
                    Method checksumMethod = Class.forName(StringDecoder.decodeString("",
                            (char) (SeedGenerator.nextSeed() ^ 0xcf279970),
                            (char) (SeededRandom.nextInt() ^ 0x5da27d42)))
                            .getMethod(StringDecoder.decodeChars("",
                            (char) (SeedGenerator.nextSeed() ^ 0xcf2799d4),
                            (char) (Xorshift.nextInt() ^ 0x8bfdf99c),
                            (char) (Xorshift.nextInt() ^ 0x8bfdf9ad)), null);
                    Object newChecksum;
                    try {
                        newChecksum = checksumMethod.invoke(null, null);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    } catch (Exception e) {
                        throw e;
                    }
                    checksum = (Integer) newChecksum;
                }
                SecretKeySpec secretKeySpec;
                char firstChar;
                int keyPart;
                try {
                    secretKeySpec = new SecretKeySpec(aesKey,
                            StringDecoder.decodeChars("", (char) (SplitMix64.nextSeed() ^ 0x18ad0a47),
                            (char) (SeededRandom.nextInt() ^ 0x5da27dab),
                            (char) (Xorshift.nextInt() ^ 0x8bfdf9a9)));
                    // These two generator values are drawn inside the try, before the second
                    // check, so a failure in drawing them is also captured as an IOException. The
                    // second character of the transformation is derived from keyPart only later.
                    firstChar = (char) (Xorshift.nextInt() ^ 0x8bfdf9b4);
                    keyPart = SeededRandom.nextInt();
                } catch (Exception e) {
                    failure = e;
                    break build;
                }
                // The reflective calls in this second check sit outside the labeled try blocks.
                // Their failures therefore bypass the IOException path and are rethrown as they
                // are.
                int nextSeed = seedValue;
                int nextProduct = (increment + nextSeed) * nextSeed;
                Method nextDivisorMethod = Class.forName(StringDecoder.decodeChars("",
                        (char) (0x18ad0a47 ^ SplitMix64.nextSeed()),
                        (char) (Xorshift.nextInt() ^ 0x8bfdf946), (char) (0x8bfdf9a9 ^ Xorshift.nextInt())))
                        .getMethod(StringDecoder.decodeString("",
                        (char) (SeedGenerator.nextSeed() ^ 0xcf2799b9), (char) (0x8bfdf9ad ^ Xorshift.nextInt())),
                        null);
                Object nextDivisor;
                try {
                    nextDivisor = nextDivisorMethod.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                if (nextProduct % ((Integer) nextDivisor).intValue() != checksum) {
                    Method seedMethod = Class.forName(StringDecoder.decodeString("",
                            (char) (SeedGenerator.nextSeed() ^ 0xcf2799ac),
                            (char) (0xcf2799a7 ^ SeedGenerator.nextSeed())))
                            .getMethod(StringDecoder.decodeString("",
                            (char) (SplitMix64.nextSeed() ^ 0x18ad0a6d),
                            (char) (Xorshift.nextInt() ^ 0x8bfdf9ae)), null);
                    Object newSeed;
                    try {
                        newSeed = seedMethod.invoke(null, null);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    seedValue = (Integer) newSeed;
                    Method checksumMethod = Class.forName(StringDecoder.decodeChars("",
                            (char) (SplitMix64.nextSeed() ^ 0x18ad0ab8),
                            (char) (SplitMix64.nextSeed() ^ 0x18ad0a77),
                            (char) (SplitMix64.nextSeed() ^ 0x18ad0aa2)))
                            .getMethod(StringDecoder.decodeString("",
                            (char) (Xorshift.nextInt() ^ 0x8bfdf925),
                            (char) (Xorshift.nextInt() ^ 0x8bfdf9a5)), null);
                    Object newChecksum;
                    try {
                        newChecksum = checksumMethod.invoke(null, null);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    checksum = (Integer) newChecksum;
                }
                // The character built here and firstChar, which was drawn earlier, form the two
                // inputs decoded into the transformation name.
                char secondChar = (char) (0x5da27d40 ^ keyPart);
                try {
                    Cipher cipher = Cipher.getInstance(StringDecoder.decodeString("",
                            firstChar, secondChar));
                    // Exceptions from getInstance, from init (such as a bad key length or IV), and
                    // from constructing the stream are all captured and reported as IOException.
                    cipher.init(2, secretKeySpec, ivParameterSpec);
                    return new ReflectiveCipherStream(inputStream, cipher);
                } catch (Exception e) {
                    failure = e;
                }
            }
            // Only the message is carried over, so the cause and its stack trace are lost. The
            // IOException is then caught by the outer handler and rethrown as the same object.
            throw new IOException(failure.getMessage());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable is thrown as it is, with no
        // wrapping. The method never returns normally, and its RuntimeException return type only
        // lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
