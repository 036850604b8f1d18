/*
 * Wraps javax.crypto Cipher for one-shot encryption and decryption of byte arrays and for stream
 * decryption, building a SecretKeySpec and an IvParameterSpec from the caller's bytes, with the
 * algorithm and transformation names produced at run time by StringDecoder. Around each cipher
 * setup sit integer checks over the shared static fields seedValue, offset, modulus and
 * checkValue. When a check disagrees, those fields are reassigned, sometimes from static
 * no-argument methods found by reflection, so a call to one of the three crypto methods can change
 * state the others read. Failures leave through sneakyThrow, except that decryptStream reports key
 * and cipher setup failures as IOException.
 */
package com.tortazo.threatmetrix.tmxauth;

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

public class CryptoUtil {

    /**
     * Shared by all three crypto methods: while modulus is 2 and offset is 1, (offset + s) * s %
     * modulus is 0 for any int s, because s(s+1) is even and int overflow keeps the low bit.
     */
    public static int modulus = 2;
    public static int seedValue = 46;
    /**
     * Stays 0 until a failed check assigns it; decryptStream compares its own check with this
     * field directly, so the value left here decides whether that method resets seedValue.
     */
    public static int checkValue;
    public static int offset = 1;

    /**
     * Encrypts data with the given key and IV.
     */
    public static byte[] encrypt(byte[] data, byte[] key, byte[] iv)
            throws NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException {
        // Every throwable, including exceptions raised inside reflectively invoked methods,
        // reaches the catch at the end of the method and is rethrown unchanged by sneakyThrow.
        try {
            IvParameterSpec ivParams = new IvParameterSpec(iv);
            // The key algorithm name comes from StringDecoder with two mask characters; the key
            // bytes are used as given, so their length must suit that algorithm or cipher.init
            // rejects the key.
            SecretKeySpec keySpec = new SecretKeySpec(key, StringDecoder.decodeWithTwoKeys("",
                    (char) (KeyMaskSource.keyMask() ^ 0x1a884c9b),
                    (char) (XorShiftRandom.nextValue() ^ 0x336259f5)));
            Cipher cipher = Cipher.getInstance(StringDecoder.decodeWithThreeKeys("",
                    (char) (CharMaskSource.charMask() ^ 0x9ebb53fa),
                    (char) (CharMaskSource.charMask() ^ 0x9ebb5338),
                    (char) (XorShiftRandom.nextValue() ^ 0x336259f7)));
            // Initialized before the check, so a bad key or IV fails before any reflective call
            // runs or any shared field changes.
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivParams);

            // Opaque consistency check; reloads the seed fields when it fails.
            int seed = seedValue;
            // With the default seedValue of 46: (1 + 46) * 46 = 2162, and 2162 % 2 = 0.
            int expected = (offset + seed) * seed % modulus;
            // Resolves a public static method from decoded class and method names; null parameter
            // types select the overload that takes no arguments.
            Method method = Class.forName(StringDecoder.decodeWithThreeKeys("",
                    (char) (CharMaskSource.charMask() ^ 0x9ebb539e),
                    (char) (XorShiftRandom.nextValue() ^ 0x336259b4),
                    (char) (KeyMaskSource.keyMask() ^ 0x1a884c92)))
                    .getMethod(StringDecoder.decodeWithThreeKeys("",
                            (char) (ShiftMaskSource.shiftMask() ^ 0x52d6bea9),
                            (char) (KeyMaskSource.keyMask() ^ 0x1a884cad),
                            (char) (CharMaskSource.charMask() ^ 0x9ebb53a6)), (Class<?>[]) null);
            Object result;
            try {
                // The target is static, so the receiver is null; the InvocationTargetException is
                // unwrapped below so that the caller sees the target's own exception rather than
                // the reflection wrapper.
                result = method.invoke(null, (Object[]) null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            // The result is unboxed as an Integer; a target that returns another type makes this
            // cast throw ClassCastException, which leaves through sneakyThrow.
            if (expected != ((Integer) result).intValue()) {
                Method seedMethod = Class.forName(StringDecoder.decodeWithThreeKeys("",
                        (char) (XorShiftRandom.nextValue() ^ 0x33625926),
                        (char) (XorShiftRandom.nextValue() ^ 0x33625994),
                        (char) (ShiftMaskSource.shiftMask() ^ 0x52d6be9e)))
                        .getMethod(StringDecoder.decodeWithTwoKeys("",
                                (char) (CharMaskSource.charMask() ^ 0x9ebb5342),
                                (char) (XorShiftRandom.nextValue() ^ 0x336259f7)), (Class<?>[]) null);
                Object seedResult;
                try {
                    seedResult = seedMethod.invoke(null, (Object[]) null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // Replaces the seed that later calls to encrypt, decrypt and decryptStream read.
                seedValue = (Integer) seedResult;

                Method checkMethod = Class.forName(StringDecoder.decodeWithTwoKeys("",
                        (char) (XorShiftRandom.nextValue() ^ 0x33625967),
                        (char) (XorShiftRandom.nextValue() ^ 0x336259f1)))
                        .getMethod(StringDecoder.decodeWithTwoKeys("",
                                (char) (XorShiftRandom.nextValue() ^ 0x33625925),
                                (char) (CharMaskSource.charMask() ^ 0x9ebb53a5)), (Class<?>[]) null);
                Object checkResult;
                try {
                    checkResult = checkMethod.invoke(null, (Object[]) null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                checkValue = (Integer) checkResult;
            }

            // Encrypts the whole input in one call; padding and block-size rules follow the
            // decoded transformation.
            return cipher.doFinal(data);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Works like encrypt, except that the cipher is created and initialized only after all the
     * checks. A bad key or IV therefore surfaces only after the reflective calls have run and may
     * already have reassigned seedValue and checkValue.
     */
    public static byte[] decrypt(byte[] data, byte[] key, byte[] iv)
            throws NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException {
        try {
            IvParameterSpec ivParams = new IvParameterSpec(iv);
            SecretKeySpec keySpec = new SecretKeySpec(key, StringDecoder.decodeWithThreeKeys("",
                    (char) (ShiftMaskSource.shiftMask() ^ 0x52d6bea5),
                    (char) (KeyMaskSource.keyMask() ^ 0x1a884cd3),
                    (char) (CharMaskSource.charMask() ^ 0x9ebb53a3)));

            // Opaque consistency checks; they reload the seed fields when they fail.
            int seed = seedValue;
            // The seed was copied before these calls, and later arithmetic uses that copy even
            // after a branch below reassigns seedValue.
            Method firstMethod = Class.forName(StringDecoder.decodeWithTwoKeys("",
                    (char) (CharMaskSource.charMask() ^ 0x9ebb53d4),
                    (char) (XorShiftRandom.nextValue() ^ 0x336259f5)))
                    .getMethod(StringDecoder.decodeWithThreeKeys("",
                            (char) (XorShiftRandom.nextValue() ^ 0x33625904),
                            (char) (ShiftMaskSource.shiftMask() ^ 0x52d6bea8),
                            (char) (CharMaskSource.charMask() ^ 0x9ebb53a5)), (Class<?>[]) null);
            Object firstResult;
            try {
                firstResult = firstMethod.invoke(null, (Object[]) null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // offset is added to the first returned value, the sum is multiplied by the second,
            // the product is reduced modulo modulus, and the result is compared with a third
            // returned value.
            int sum = ((Integer) firstResult).intValue() + offset;

            Method secondMethod = Class.forName(StringDecoder.decodeWithTwoKeys("",
                    (char) (CharMaskSource.charMask() ^ 0x9ebb5389),
                    (char) (CharMaskSource.charMask() ^ 0x9ebb53a4)))
                    .getMethod(StringDecoder.decodeWithThreeKeys("",
                            (char) (KeyMaskSource.keyMask() ^ 0x1a884c91),
                            (char) (ShiftMaskSource.shiftMask() ^ 0x52d6bea2),
                            (char) (CharMaskSource.charMask() ^ 0x9ebb53a1)), (Class<?>[]) null);
            Object secondResult;
            try {
                secondResult = secondMethod.invoke(null, (Object[]) null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The multiplication wraps silently on int overflow before % is applied, and Java's %
            // gives a result with the sign of the dividend.
            int product = sum * ((Integer) secondResult).intValue() % modulus;

            Method thirdMethod = Class.forName(StringDecoder.decodeWithThreeKeys("",
                    (char) (ShiftMaskSource.shiftMask() ^ 0x52d6be23),
                    (char) (ShiftMaskSource.shiftMask() ^ 0x52d6be97),
                    (char) (XorShiftRandom.nextValue() ^ 0x336259f6)))
                    .getMethod(StringDecoder.decodeWithTwoKeys("",
                            (char) (ShiftMaskSource.shiftMask() ^ 0x52d6be0f),
                            (char) (KeyMaskSource.keyMask() ^ 0x1a884c95)), (Class<?>[]) null);
            Object thirdResult;
            try {
                thirdResult = thirdMethod.invoke(null, (Object[]) null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            if (product != ((Integer) thirdResult).intValue()) {
                Method seedMethod = Class.forName(StringDecoder.decodeWithThreeKeys("",
                        (char) (CharMaskSource.charMask() ^ 0x9ebb53ed),
                        (char) (ShiftMaskSource.shiftMask() ^ 0x52d6be87),
                        (char) (ShiftMaskSource.shiftMask() ^ 0x52d6be9b)))
                        .getMethod(StringDecoder.decodeWithTwoKeys("",
                                (char) (CharMaskSource.charMask() ^ 0x9ebb53af),
                                (char) (ShiftMaskSource.shiftMask() ^ 0x52d6be9c)), (Class<?>[]) null);
                Object seedResult;
                try {
                    seedResult = seedMethod.invoke(null, (Object[]) null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                seedValue = (Integer) seedResult;
                // Fixed rather than reloaded. Under the default modulus and offset,
                // decryptStream's check yields 0, so 76 here makes that comparison fail on its
                // next call.
                checkValue = 76;
            }

            Method fourthMethod = Class.forName(StringDecoder.decodeWithTwoKeys("",
                    (char) (ShiftMaskSource.shiftMask() ^ 0x52d6be80),
                    (char) (CharMaskSource.charMask() ^ 0x9ebb53af)))
                    .getMethod(StringDecoder.decodeWithTwoKeys("",
                            (char) (ShiftMaskSource.shiftMask() ^ 0x52d6be5e),
                            (char) (XorShiftRandom.nextValue() ^ 0x336259f0)), (Class<?>[]) null);
            Object fourthResult;
            try {
                fourthResult = fourthMethod.invoke(null, (Object[]) null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // Uses the seed copied at the top of the method, not any value the branch above just
            // stored in seedValue.
            int scaled = seed * (((Integer) fourthResult).intValue() + seed);

            Method divisorMethod = Class.forName(StringDecoder.decodeWithThreeKeys("",
                    (char) (XorShiftRandom.nextValue() ^ 0x33625994),
                    (char) (CharMaskSource.charMask() ^ 0x9ebb530b),
                    (char) (CharMaskSource.charMask() ^ 0x9ebb53a4)))
                    .getMethod(StringDecoder.decodeWithTwoKeys("",
                            (char) (KeyMaskSource.keyMask() ^ 0x1a884c35),
                            (char) (KeyMaskSource.keyMask() ^ 0x1a884c9e)), (Class<?>[]) null);
            Object divisorResult;
            try {
                divisorResult = divisorMethod.invoke(null, (Object[]) null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            // Divides by a reflectively returned value; a result of 0 throws ArithmeticException,
            // which escapes through sneakyThrow.
            if (scaled % ((Integer) divisorResult).intValue() != 0) {
                Method seedMethod = Class.forName(StringDecoder.decodeWithTwoKeys("",
                        (char) (XorShiftRandom.nextValue() ^ 0x336259de),
                        (char) (CharMaskSource.charMask() ^ 0x9ebb53a2)))
                        .getMethod(StringDecoder.decodeWithTwoKeys("",
                                (char) (XorShiftRandom.nextValue() ^ 0x33625941),
                                (char) (XorShiftRandom.nextValue() ^ 0x336259f3)), (Class<?>[]) null);
                Object seedResult;
                try {
                    seedResult = seedMethod.invoke(null, (Object[]) null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                seedValue = (Integer) seedResult;

                Method checkMethod = Class.forName(StringDecoder.decodeWithThreeKeys("",
                        (char) (ShiftMaskSource.shiftMask() ^ 0x52d6beea),
                        (char) (KeyMaskSource.keyMask() ^ 0x1a884c8e),
                        (char) (XorShiftRandom.nextValue() ^ 0x336259f0)))
                        .getMethod(StringDecoder.decodeWithThreeKeys("",
                                (char) (CharMaskSource.charMask() ^ 0x9ebb5398),
                                (char) (KeyMaskSource.keyMask() ^ 0x1a884ce1),
                                (char) (ShiftMaskSource.shiftMask() ^ 0x52d6be9e)), (Class<?>[]) null);
                Object checkResult;
                try {
                    checkResult = checkMethod.invoke(null, (Object[]) null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                checkValue = (Integer) checkResult;
            }

            // The transformation name is decoded from three mask characters, separately from the
            // key algorithm name above.
            Cipher cipher = Cipher.getInstance(StringDecoder.decodeWithThreeKeys("",
                    (char) (ShiftMaskSource.shiftMask() ^ 0x52d6bea9),
                    (char) (CharMaskSource.charMask() ^ 0x9ebb539c),
                    (char) (XorShiftRandom.nextValue() ^ 0x336259f0)));
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivParams);
            // BadPaddingException or IllegalBlockSizeException from input that does not fit the
            // transformation pass through to the caller unchanged.
            return cipher.doFinal(data);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Returns a DecryptingInputStream built from is and an initialized decrypting cipher. Key-spec
     * and cipher failures are collected in failure and reported as an IOException, while
     * reflective failures escape through sneakyThrow as they are.
     */
    public static InputStream decryptStream(InputStream is, byte[] key, byte[] iv) throws IOException {
        try {
            // Holds the first setup exception; once it is set, the cipher step is skipped.
            Exception failure = null;
            IvParameterSpec ivParams = null;
            SecretKeySpec keySpec = null;
            try {
                ivParams = new IvParameterSpec(iv);
                keySpec = new SecretKeySpec(key, StringDecoder.decodeWithThreeKeys("",
                        (char) (KeyMaskSource.keyMask() ^ 0x1a884c11),
                        (char) (CharMaskSource.charMask() ^ 0x9ebb5302),
                        (char) (CharMaskSource.charMask() ^ 0x9ebb53a4)));
            } catch (Exception ex) {
                failure = ex;
            }

            if (failure == null) {
                int seed = seedValue;
                // Compares with checkValue, not with a reflective result; with checkValue at its
                // default 0 and seedValue at 46, this is 0 == 0, so nothing is reset.
                if ((offset + seed) * seed % modulus != checkValue) {
                    // Assigned before the reflective call, so seedValue stays 33 even if that call
                    // throws.
                    seedValue = 33;
                    Method method = Class.forName(StringDecoder.decodeWithThreeKeys("",
                            (char) (KeyMaskSource.keyMask() ^ 0x1a884c11),
                            (char) (ShiftMaskSource.shiftMask() ^ 0x52d6be39),
                            (char) (CharMaskSource.charMask() ^ 0x9ebb53a4)))
                            .getMethod(StringDecoder.decodeWithTwoKeys("",
                                    (char) (CharMaskSource.charMask() ^ 0x9ebb53fc),
                                    (char) (ShiftMaskSource.shiftMask() ^ 0x52d6be95)), (Class<?>[]) null);
                    Object result;
                    try {
                        result = method.invoke(null, (Object[]) null);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    checkValue = (Integer) result;
                }

                try {
                    Cipher cipher = Cipher.getInstance(StringDecoder.decodeWithTwoKeys("",
                            (char) (ShiftMaskSource.shiftMask() ^ 0x52d6bec7),
                            (char) (0x52d6be95 ^ ShiftMaskSource.shiftMask())));
                    cipher.init(Cipher.DECRYPT_MODE, keySpec, ivParams);
                    // The only success path; it returns before any of the error handling below
                    // runs.
                    return new DecryptingInputStream(is, cipher);
                } catch (Exception ex) {
                    failure = ex;
                }
            }

            // failure is non-null here because a successful setup has already returned. Only its
            // message is carried over; the exception is not attached as the cause.
            IOException ioe = new IOException(failure.getMessage());

            int seed = seedValue;
            // Same product as the earlier check with the factors swapped; under modulus 2 and
            // offset 1 it is 0, so this block runs only if those fields were changed.
            if (seed * (offset + seed) % modulus != 0) {
                Method method = Class.forName(StringDecoder.decodeWithTwoKeys("",
                        (char) (CharMaskSource.charMask() ^ 0x9ebb53aa),
                        (char) (ShiftMaskSource.shiftMask() ^ 0x52d6be98)))
                        .getMethod(StringDecoder.decodeWithThreeKeys("",
                                (char) (ShiftMaskSource.shiftMask() ^ 0x52d6bec1),
                                (char) (CharMaskSource.charMask() ^ 0x9ebb5338),
                                (char) (KeyMaskSource.keyMask() ^ 0x1a884c90)), (Class<?>[]) null);
                Object result;
                try {
                    result = method.invoke(null, (Object[]) null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                seedValue = (Integer) result;
                checkValue = 82;
            }

            // Thrown after the seed check, so the shared fields are already updated when the
            // caller sees the failure.
            throw ioe;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static int getZero() {
        return 0;
    }

    public static int getTwo() {
        return 2;
    }

    public static int getNinetyTwo() {
        return 92;
    }

    public static int getOne() {
        return 1;
    }

    /** Rethrows any throwable unchanged without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked and the original object is thrown with its own
        // checked type; callers write throw sneakyThrow(t) only so the compiler sees that the
        // branch ends.
        throw (T) thrown;
    }
}
