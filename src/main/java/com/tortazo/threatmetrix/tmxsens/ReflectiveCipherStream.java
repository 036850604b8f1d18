/*
 * Wraps an input stream in a CipherInputStream and overrides only available(). That method reports
 * the count of the wrapped source stream held in the inherited in field. With seedA 86, stepB 1
 * and divisor 2, the first test's product is even and the second matches stateFlag 0, so neither
 * reflective block runs. Any throwable from the method leaves unchanged through sneakyThrow.
 */
package com.tortazo.threatmetrix.tmxsens;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;

public class ReflectiveCipherStream extends CipherInputStream {

    public static int seedA = 86;

    public static int divisor = 2;

    public static int stepB = 1;

    public static int stateFlag = 0x0000;

    public ReflectiveCipherStream(InputStream in, Cipher cipher) {
        super(in, cipher);
    }

    @Override
    public int available() throws IOException {
        try {
            int availableError = in.available();

            if ((seedA * (stepB + seedA)) % divisor != 0) {
                // If this block ran, it would load a class whose name is decoded from a string and
                // two char keys. It would then look up a public no-argument method, call it
                // statically, and keep its Integer result in seedA.
                Class<?> clazz = Class.forName(StringDecoder.decodeWithTwoKeys(
                        "",
                        (char) (SeedGenerator.nextSeed() ^ 0xcf2799c7),
                        (char) (SeededRandom.nextInt() ^ 0x5da27d42)));
                Method method = clazz.getMethod(StringDecoder.decodeWithTwoKeys(
                        "", (char) (SeedGenerator.nextSeed() ^ 0xcf27996d),
                        (char) (SplitMix64.nextSeed() ^ 0x18ad0aa2)), null);
                try {
                    Object returnValue = method.invoke(null, null);
                    seedA = (Integer) returnValue;
                    stateFlag = 1;
                } catch (InvocationTargetException e) {
                    // Unwraps the reflective wrapper so that the callee's own exception is the one
                    // that escapes.
                    throw e.getCause();
                }

            }
            if ((((seedA + stepB) * seedA) % divisor) != stateFlag) {
                seedA = 9;
                Class<?> clazz = Class.forName(StringDecoder.decodeWithThreeKeys(
                        "",
                        (char) (Xorshift.nextInt() ^ 0x8bfdf94e),
                        (char) (SeededRandom.nextInt() ^ 0x5da27d07),
                        (char) (SplitMix64.nextSeed() ^ 0x18ad0aa3)
                ));
                Method method = clazz.getMethod(StringDecoder.decodeWithTwoKeys(
                        "", (char) (SeededRandom.nextInt() ^ 0x5da27dad), (char) (Xorshift.nextInt() ^ 0x8bfdf9a9)), null);

                try {
                    Object returnValue = method.invoke(null, null);
                    stateFlag = (Integer) returnValue;
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                } catch (Exception e) {
                    throw e;
                }
            }
            return availableError;
        } catch (Throwable undeclared) {
            // Lets the reflective checked exceptions leave a method that declares only
            // IOException.
            throw sneakyThrow(undeclared);
        }
    }

    public static int provideFiftyEight() {
        return 0x3a;
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
