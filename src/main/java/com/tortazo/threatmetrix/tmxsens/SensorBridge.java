/*
 * Keeps a process-wide registry of pending entries keyed by byte arrays and offers static helpers
 * that encrypt and decrypt strings, build and send reports, start worker threads, sweep stale
 * entries and dispatch queued static calls. Nearly every step reaches its collaborators through
 * Class.forName and getMethod, with class and method names built by StringDecoder from masked
 * chars. Each reflective call unwraps InvocationTargetException so the callee's own exception
 * surfaces, and every method passes failures out unchecked through rethrow. The methods share the
 * mutable pair stateCode and checkValue: each one tests an expression on stateCode against
 * checkValue or zero and, on a mismatch, reloads the pair from further reflective calls or fixed
 * numbers, while none of them derives its return value from the pair. pendingEntries is read and
 * swept under its own monitor by removeEntryByTimestamp, startThreadWithEntry and
 * cleanupStaleEntries.
 */
package com.tortazo.threatmetrix.tmxsens;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.StringTokenizer;

/**
 * All members are static, so the registry and the state pair are shared by every caller in the
 * process and are never tied to an instance.
 */
public class SensorBridge {
    /**
     * Modulus used by every state test in this class. With its initial 2 and offsetOne at 1, (s +
     * offsetOne) * s is a product of two consecutive ints, so one factor is even and the remainder
     * is 0 even when the multiplication overflows, because wrapping keeps the low bit at 0; for
     * example s = 87 gives 88 * 87 = 7656 and 7656 % 2 = 0.
     */
    public static int divisorTwo = 2;
    /**
     * Added to stateCode before multiplying in the state tests; at 1 it makes the two factors
     * consecutive integers, which is what keeps the product even.
     */
    public static int offsetOne = 1;
    /**
     * The single argument fetchKeyBytes passes to its reflective call; it is never assigned in
     * this class, so it holds whatever outside code stores, or null by default.
     */
    public static String sessionKey;
    /**
     * The single argument buildKeyMaterial passes to its reflective call; like sessionKey it is
     * only read here and stays null until assigned elsewhere.
     */
    public static String configToken;
    /**
     * Registry keyed by ByteBuffer wrappers whose backing arrays turn, through a reflective call,
     * into delimited strings: removeEntryByTimestamp needs a numeric first token and
     * cleanupStaleEntries needs at least five tokens. ByteBuffer equality and hash follow the
     * remaining bytes, so two arrays with equal contents are the same key. Iteration and removal
     * are done while holding this map's monitor.
     */
    public static final Map<ByteBuffer, Object> pendingEntries;
    /**
     * First half of the shared state pair; the static block starts it at 87 and methods overwrite
     * it from reflective int results or fixed numbers when their test fails.
     */
    public static int stateCode;
    /**
     * Second half of the state pair, the value the state tests compare against; it starts at the
     * int default 0 until the static block or a later method reassigns it.
     */
    public static int checkValue;

    static {
        try {
            // Set before anything else so the later test starts from a known value; the field
            // initializers for divisorTwo and offsetOne appear earlier in the text and have
            // already run.
            stateCode = 87;
            // The final field must be assigned exactly once during class initialization, and doing
            // it here inside the try keeps it on the same failure path as the reflective calls.
            pendingEntries = new HashMap<>();
            // A null parameter-type array is treated by getMethod as no parameters, so this finds
            // a public no-argument method; the lookup throws if either name does not resolve.
            Method firstMethod = Class.forName(StringDecoder.decodeTwo("",
                    (char) (PrimaryStringMask.value() ^ 0x18ad0ab3),
                    (char) (SecondaryStringMask.value() ^ 0x5da27d49)))
                    .getMethod(StringDecoder.decodeTwo("",
                    (char) (TertiaryStringMask.value() ^ 0xcf27995e),
                    (char) (SecondaryStringMask.value() ^ 0x5da27d42)), null);
            Object firstResult;
            try {
                // A null receiver selects a static method and a null argument array means no
                // arguments; the result is later cast to Integer, so the target must return an int
                // or Integer.
                firstResult = firstMethod.invoke(null, null);
            } catch (InvocationTargetException e) {
                // Unwrapping hands the callee's own exception to the outer catch instead of the
                // reflective wrapper, and the same pattern repeats after every invoke in this
                // class.
                throw e.getCause();
            }
            // Adds offsetOne to the first reflective int; with results 4 and then 3, the test
            // below computes (4 + 1) * 3 = 15, remainder 1, which differs from the initial
            // checkValue 0, so the branch runs.
            int sum = ((Integer) firstResult).intValue() + offsetOne;
            Method secondMethod = Class.forName(StringDecoder.decodeThree("",
                    (char) (TertiaryStringMask.value() ^ 0xcf2799eb),
                    (char) (QuaternaryStringMask.value() ^ 0x8bfdf99d),
                    (char) (PrimaryStringMask.value() ^ 0x18ad0aa0)))
                    .getMethod(StringDecoder.decodeTwo("",
                    (char) (TertiaryStringMask.value() ^ 0xcf279916),
                    (char) (TertiaryStringMask.value() ^ 0xcf2799a5)), null);
            Object secondResult;
            try {
                secondResult = secondMethod.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The product wraps on int overflow before the remainder is taken; with divisorTwo at
            // 2 the remainder of a negative odd product is -1, which also counts as a mismatch
            // against 0.
            if (sum * ((Integer) secondResult).intValue() % divisorTwo != checkValue) {
                // stateCode is overwritten before the reflective call so the product computed
                // below uses 65 rather than 87.
                stateCode = 65;
                Method checkMethod = Class.forName(StringDecoder.decodeTwo("",
                        (char) (TertiaryStringMask.value() ^ 0xcf279922),
                        (char) (PrimaryStringMask.value() ^ 0x18ad0aa4)))
                        .getMethod(StringDecoder.decodeTwo("",
                        (char) (SecondaryStringMask.value() ^ 0x5da27dc4),
                        (char) (SecondaryStringMask.value() ^ 0x5da27d45)), null);
                Object checkResult;
                try {
                    checkResult = checkMethod.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // Unboxes the reflective result; a null return would throw NullPointerException
                // here and fail class initialization.
                checkValue = (Integer) checkResult;
                int state = stateCode;
                // Uses the freshly stored 65: (1 + 65) * 65 = 4290, which is then reduced modulo
                // the next reflective int, so 4290 % 2 = 0 and 4290 % 4 = 2, for example.
                int product = (offsetOne + state) * state;
                Method divisorMethod = Class.forName(StringDecoder.decodeThree("",
                        (char) (TertiaryStringMask.value() ^ 0xcf279919),
                        (char) (TertiaryStringMask.value() ^ 0xcf2799b6),
                        (char) (TertiaryStringMask.value() ^ 0xcf2799a1)))
                        .getMethod(StringDecoder.decodeThree("",
                        (char) (SecondaryStringMask.value() ^ 0x5da27d5c),
                        (char) (QuaternaryStringMask.value() ^ 0x8bfdf94a),
                        (char) (SecondaryStringMask.value() ^ 0x5da27d46)), null);
                Object divisorResult;
                try {
                    divisorResult = divisorMethod.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // A zero divisor from the reflective call would throw ArithmeticException, which
                // ends class initialization through the outer catch.
                if (product % ((Integer) divisorResult).intValue() != checkValue) {
                    // Third state value set only when both earlier tests mismatched; checkValue is
                    // then refreshed from one more reflective call.
                    stateCode = 84;
                    Method nextCheckMethod = Class.forName(StringDecoder.decodeThree("",
                            (char) (QuaternaryStringMask.value() ^ 0x8bfdf98f),
                            (char) (SecondaryStringMask.value() ^ 0x5da27d30),
                            (char) (QuaternaryStringMask.value() ^ 0x8bfdf9aa)))
                            .getMethod(StringDecoder.decodeThree("",
                            (char) (SecondaryStringMask.value() ^ 0x5da27d80),
                            (char) (SecondaryStringMask.value() ^ 0x5da27dde),
                            (char) (0x5da27d42 ^ SecondaryStringMask.value())), null);
                    Object nextCheckResult;
                    try {
                        nextCheckResult = nextCheckMethod.invoke(null, null);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    checkValue = (Integer) nextCheckResult;
                }
            }
        } catch (Throwable throwable) {
            // Any failure in the block leaves the class uninitialized; the JVM wraps non-Error
            // exceptions in ExceptionInInitializerError and later uses of the class fail with
            // NoClassDefFoundError.
            throw rethrow(throwable);
        }
    }

    /**
     * Fixed-value accessors; they read and change no shared state, so calling them in any order is
     * harmless.
     */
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

    /**
     * Scans the registry for the first key whose decoded string starts with id as a number and
     * removes that one entry; if none matches, the map is left as it was.
     */
    public static void removeEntryByTimestamp(long id) {
        try {
            // Holding the map's monitor keeps other code that locks the same map from changing it
            // during the scan and removal.
            synchronized (pendingEntries) {
                for (ByteBuffer keyBuffer : pendingEntries.keySet()) {
                    // array() returns the whole backing array; keys created by putEntry wrap the
                    // caller's array directly, so this is the exact byte sequence that was
                    // registered.
                    byte[] bytes = keyBuffer.array();
                    Method readMethod;
                    Object[] readArgs;
                    try {
                        // The reader is a public static method with one parameter of a type
                        // resolved by name; any failure during lookup is replaced by
                        // IllegalMonitorStateException, so the original cause is not carried
                        // along.
                        readMethod = Class.forName(StringDecoder.decodeThree("",
                                (char) (SecondaryStringMask.value() ^ 0x5da27d15),
                                (char) (QuaternaryStringMask.value() ^ 0x8bfdf9f2),
                                (char) (PrimaryStringMask.value() ^ 0x18ad0aa4)))
                                .getMethod(StringDecoder.decodeTwo("",
                                (char) (SecondaryStringMask.value() ^ 0x5da27d08),
                                (char) (QuaternaryStringMask.value() ^ 0x8bfdf9a8)),
                                Class.forName(StringDecoder.decodeTwo("",
                                (char) (TertiaryStringMask.value() ^ 0xcf27993a),
                                (char) (PrimaryStringMask.value() ^ 0x18ad0aaa))));
                        readArgs = new Object[]{bytes};
                    } catch (Throwable e) {
                        throw new IllegalMonitorStateException();
                    }
                    Object readResult;
                    try {
                        readResult = readMethod.invoke(null, readArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    String keyString;
                    try {
                        // The reader's result must be a String; any other type is reported as
                        // IllegalMonitorStateException rather than ClassCastException.
                        keyString = (String) readResult;
                    } catch (Throwable e) {
                        throw new IllegalMonitorStateException();
                    }
                    // Only the first token before the delimiter is parsed; a key whose first token
                    // is "42" matches id 42, while a non-numeric first token throws
                    // NumberFormatException and ends the scan through the outer catch.
                    if (Long.parseLong(new StringTokenizer(keyString,
                            StringDecoder.decodeTwo("", (char) (TertiaryStringMask.value() ^ 0xcf2799ce),
                            (char) (QuaternaryStringMask.value() ^ 0x8bfdf9ab))).nextToken()) == id) {
                        // Returning straight after the removal means the keySet iterator is never
                        // advanced after the map changed, so HashMap has no chance to throw
                        // ConcurrentModificationException.
                        pendingEntries.remove(keyBuffer);
                        return;
                    }
                }
                // Reached when no key matched; at most one entry is removed per call even if
                // several keys carry the same id.
                return;
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Turns an encrypted byte array into a String by calling three reflective methods for a key,
     * an IV and the cipher operation, and returns "" when any of those calls throws an Exception
     * or the String cannot be built.
     */
    public static String decodeBytes(byte[] bytes) {
        try {
            int state = stateCode;
            // Refreshes the state pair only on a mismatch; the refresh does not touch the input
            // bytes or the result.
            if ((offsetOne + state) * state % divisorTwo != checkValue) {
                Method stateMethod = Class.forName(StringDecoder.decodeThree("",
                        (char) (SecondaryStringMask.value() ^ 0x5da27d00),
                        (char) (SecondaryStringMask.value() ^ 0x5da27d8f),
                        (char) (QuaternaryStringMask.value() ^ 0x8bfdf9aa)))
                        .getMethod(StringDecoder.decodeThree("",
                        (char) (TertiaryStringMask.value() ^ 0xcf2799de),
                        (char) (PrimaryStringMask.value() ^ 0x18ad0aa8),
                        (char) (PrimaryStringMask.value() ^ 0x18ad0aa7)), null);
                Object stateResult;
                try {
                    stateResult = stateMethod.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // Unboxing throws NullPointerException on a null result, which escapes through
                // rethrow rather than the empty-string fallback because it is outside the labeled
                // block.
                stateCode = (Integer) stateResult;
                Method checkMethod = Class.forName(StringDecoder.decodeThree("",
                        (char) (SecondaryStringMask.value() ^ 0x5da27dd0),
                        (char) (PrimaryStringMask.value() ^ 0x18ad0a43),
                        (char) (PrimaryStringMask.value() ^ 0x18ad0aa3)))
                        .getMethod(StringDecoder.decodeThree("",
                        (char) (PrimaryStringMask.value() ^ 0x18ad0a59),
                        (char) (PrimaryStringMask.value() ^ 0x18ad0a67),
                        (char) (TertiaryStringMask.value() ^ 0xcf2799a3)), null);
                Object checkResult;
                try {
                    checkResult = checkMethod.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                checkValue = (Integer) checkResult;
            }
            // Argument order for the cipher call is fixed as input, key, IV; index 0 is filled now
            // and the other two as their calls succeed.
            Object[] cipherArgs = new Object[3];
            cipherArgs[0] = bytes;
            // This lookup sits outside the labeled block, so a missing class or method escapes as
            // an exception instead of producing "".
            Method keyMethod = Class.forName(StringDecoder.decodeTwo("",
                    (char) (QuaternaryStringMask.value() ^ 0x8bfdf93e),
                    (char) (0x18ad0aa3 ^ PrimaryStringMask.value())))
                    .getMethod(StringDecoder.decodeTwo("",
                    (char) (TertiaryStringMask.value() ^ 0xcf27990a),
                    (char) (TertiaryStringMask.value() ^ 0xcf2799a4)), null);
            // Any failure while decrypting falls back to the empty result below.
            decrypt: {
                Object keyResult;
                try {
                    try {
                        // Only Exceptions thrown by the key call lead to the fallback; an Error
                        // from the callee is not caught by the Exception handler and propagates.
                        keyResult = keyMethod.invoke(null, null);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                } catch (Exception e) {
                    // Leaving the labeled block skips the remaining steps and continues with the
                    // code after it, which ends by returning "".
                    break decrypt;
                }
                // The cast is outside the try, so a non-byte[] key result throws
                // ClassCastException out of the method rather than taking the fallback.
                cipherArgs[1] = (byte[]) keyResult;
                Method ivMethod = Class.forName(StringDecoder.decodeTwo("",
                        (char) (SecondaryStringMask.value() ^ 0x5da27dae),
                        (char) (PrimaryStringMask.value() ^ 0x18ad0aa0)))
                        .getMethod(StringDecoder.decodeThree("",
                        (char) (QuaternaryStringMask.value() ^ 0x8bfdf997),
                        (char) (PrimaryStringMask.value() ^ 0x18ad0ac6),
                        (char) (QuaternaryStringMask.value() ^ 0x8bfdf9a8)), null);
                Object ivResult;
                try {
                    try {
                        ivResult = ivMethod.invoke(null, null);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                } catch (Exception e) {
                    break decrypt;
                }
                // Same rule as the key: the IV result must be a byte[] or the method throws
                // instead of falling back.
                cipherArgs[2] = (byte[]) ivResult;
                // The cipher method is looked up with three parameter types resolved by name,
                // matching the three-slot cipherArgs array filled above.
                Method cipherMethod = Class.forName(StringDecoder.decodeTwo("",
                        (char) (QuaternaryStringMask.value() ^ 0x8bfdf97d),
                        (char) (0xcf2799a3 ^ TertiaryStringMask.value())))
                        .getMethod(StringDecoder.decodeThree("",
                        (char) (TertiaryStringMask.value() ^ 0xcf2799bf),
                        (char) (SecondaryStringMask.value() ^ 0x5da27d28),
                        (char) (QuaternaryStringMask.value() ^ 0x8bfdf9a8)),
                        Class.forName(StringDecoder.decodeThree("",
                        (char) (PrimaryStringMask.value() ^ 0x18ad0ac1),
                        (char) (PrimaryStringMask.value() ^ 0x18ad0aeb),
                        (char) (SecondaryStringMask.value() ^ 0x5da27d45))),
                        Class.forName(StringDecoder.decodeThree("",
                        (char) (QuaternaryStringMask.value() ^ 0x8bfdf941),
                        (char) (SecondaryStringMask.value() ^ 0x5da27df2),
                        (char) (PrimaryStringMask.value() ^ 0x18ad0aa4))),
                        Class.forName(StringDecoder.decodeTwo("",
                        (char) (TertiaryStringMask.value() ^ 0xcf2799ac),
                        (char) (SecondaryStringMask.value() ^ 0x5da27d49))));
                Object cipherResult;
                try {
                    try {
                        // A failure of the cipher operation itself, such as a bad key or padding,
                        // ends in the empty-string fallback because it arrives as an Exception
                        // here.
                        cipherResult = cipherMethod.invoke(null, cipherArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                } catch (Exception e) {
                    break decrypt;
                }
                byte[] decrypted = (byte[]) cipherResult;
                try {
                    // new String(byte[]) uses the platform default charset, which is UTF-8 on
                    // Android; a null decrypted array throws NullPointerException, is caught below
                    // and falls back.
                    return new String(decrypted);
                } catch (Exception e) {
                    // falls back to the empty result below
                }
            }
            // Fallback path, run after any handled failure above; it only adjusts the state pair
            // before returning the empty string.
            Method valueMethod = Class.forName(StringDecoder.decodeThree("",
                    (char) (SecondaryStringMask.value() ^ 0x5da27d55),
                    (char) (PrimaryStringMask.value() ^ 0x18ad0a47),
                    (char) (SecondaryStringMask.value() ^ 0x5da27d40)))
                    .getMethod(StringDecoder.decodeTwo("",
                    (char) (SecondaryStringMask.value() ^ 0x5da27d7d),
                    (char) (TertiaryStringMask.value() ^ 0xcf2799a6)), null);
            Object valueResult;
            try {
                valueResult = valueMethod.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int value = (Integer) valueResult;
            // value * (value + 1) is a product of consecutive ints, so with divisorTwo at 2 the
            // remainder is 0; the refresh runs only when it is not.
            if (value * (offsetOne + value) % divisorTwo != 0) {
                Method stateMethod = Class.forName(StringDecoder.decodeTwo("",
                        (char) (SecondaryStringMask.value() ^ 0x5da27d6a),
                        (char) (PrimaryStringMask.value() ^ 0x18ad0aa1)))
                        .getMethod(StringDecoder.decodeTwo("",
                        (char) (PrimaryStringMask.value() ^ 0x18ad0a9b),
                        (char) (TertiaryStringMask.value() ^ 0xcf2799a5)), null);
                Object stateResult;
                try {
                    stateResult = stateMethod.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                stateCode = (Integer) stateResult;
                Method checkMethod = Class.forName(StringDecoder.decodeThree("",
                        (char) (PrimaryStringMask.value() ^ 0x18ad0a62),
                        (char) (TertiaryStringMask.value() ^ 0xcf279971),
                        (char) (PrimaryStringMask.value() ^ 0x18ad0aa7)))
                        .getMethod(StringDecoder.decodeTwo("",
                        (char) (PrimaryStringMask.value() ^ 0x18ad0a90),
                        (char) (PrimaryStringMask.value() ^ 0x18ad0aaa)), null);
                Object checkResult;
                try {
                    checkResult = checkMethod.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                checkValue = (Integer) checkResult;
            }
            // Callers cannot tell a failed decryption from input that decrypts to an empty string,
            // since both yield "".
            return "";
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Returns the byte array produced by one reflective call on sessionKey; the state tests
     * afterwards only adjust the shared pair and every path returns that same array.
     */
    public static byte[] fetchKeyBytes() {
        try {
            // sessionKey is read once here, so a concurrent change to the field after this line
            // does not affect this call.
            Object[] keyArgs = {sessionKey};
            Method keyMethod = Class.forName(StringDecoder.decodeTwo("",
                    (char) (QuaternaryStringMask.value() ^ 0x8bfdf9b3),
                    (char) (QuaternaryStringMask.value() ^ 0x8bfdf9ab)))
                    .getMethod(StringDecoder.decodeThree("",
                    (char) (QuaternaryStringMask.value() ^ 0x8bfdf9b5),
                    (char) (TertiaryStringMask.value() ^ 0xcf2799c0),
                    (char) (SecondaryStringMask.value() ^ 0x5da27d44)),
                    Class.forName(StringDecoder.decodeThree("",
                    (char) (PrimaryStringMask.value() ^ 0x18ad0acb),
                    (char) (QuaternaryStringMask.value() ^ 0x8bfdf93c),
                    (char) (SecondaryStringMask.value() ^ 0x5da27d40))));
            Object keyResult;
            try {
                keyResult = keyMethod.invoke(null, keyArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            } catch (Exception e) {
                throw e;
            }
            // The result must be a byte[]; a null result passes through and is returned as null.
            byte[] keyBytes = (byte[]) keyResult;
            // state is captured before the next reflective call while stateCode is read again
            // after it, so if that call changes stateCode the two factors of the test can differ.
            int state = stateCode;
            Method offsetMethod = Class.forName(StringDecoder.decodeThree("",
                    (char) (QuaternaryStringMask.value() ^ 0x8bfdf9ea),
                    (char) (TertiaryStringMask.value() ^ 0xcf2799ca),
                    (char) (QuaternaryStringMask.value() ^ 0x8bfdf9ae)))
                    .getMethod(StringDecoder.decodeThree("",
                    (char) (TertiaryStringMask.value() ^ 0xcf279903),
                    (char) (PrimaryStringMask.value() ^ 0x18ad0ac4),
                    (char) (SecondaryStringMask.value() ^ 0x5da27d41)), null);
            Object offsetResult;
            try {
                offsetResult = offsetMethod.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            } catch (Exception e) {
                throw e;
            }
            // With state 87 and an offset of 1, (87 + 1) * 87 = 7656, remainder 0 under divisorTwo
            // 2, which is then compared with checkValue.
            if ((state + ((Integer) offsetResult).intValue()) * stateCode % divisorTwo != checkValue) {
                // Fixed values stored only on a mismatch; the next test is written with the
                // literal 19 rather than reading stateCode back.
                stateCode = 19;
                checkValue = 75;
                Method offsetMethodTwo = Class.forName(StringDecoder.decodeThree("",
                        (char) (PrimaryStringMask.value() ^ 0x18ad0a9f),
                        (char) (QuaternaryStringMask.value() ^ 0x8bfdf947),
                        (char) (SecondaryStringMask.value() ^ 0x5da27d47)))
                        .getMethod(StringDecoder.decodeTwo("",
                        (char) (TertiaryStringMask.value() ^ 0xcf279992),
                        (char) (QuaternaryStringMask.value() ^ 0x8bfdf9ac)), null);
                Object offsetResultTwo;
                try {
                    offsetResultTwo = offsetMethodTwo.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // For a reflective result r, the test is 19 * (r + 19) % divisorTwo; r = 1 gives
                // 380, remainder 0, while r = 0 gives 361, remainder 1, which stores 32 and 88.
                if (19 * (((Integer) offsetResultTwo).intValue() + 19) % divisorTwo != 0) {
                    stateCode = 32;
                    checkValue = 88;
                    // This early return and the final one hand back the same keyBytes, so the
                    // branch changes only the state pair.
                    return keyBytes;
                }
            }
            return keyBytes;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Stores obj in the registry under a key that wraps bytes, after an optional refresh of the
     * state pair.
     */
    public static void putEntry(byte[] bytes, Object obj) {
        try {
            Map<ByteBuffer, Object> entries = pendingEntries;
            // ByteBuffer.wrap shares the array without copying, and the key's hash is computed
            // from its bytes, so the caller must not change the array afterwards or the entry can
            // no longer be found or removed.
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            int state = stateCode;
            // s * (s + offsetOne) is a product of consecutive ints when offsetOne is 1, so under
            // divisorTwo 2 this refresh runs only if the remainder is not 0.
            if (state * (offsetOne + state) % divisorTwo != 0) {
                Method stateMethod = Class.forName(StringDecoder.decodeThree("",
                        (char) (PrimaryStringMask.value() ^ 0x18ad0acb),
                        (char) (TertiaryStringMask.value() ^ 0xcf279998),
                        (char) (PrimaryStringMask.value() ^ 0x18ad0aa6)))
                        .getMethod(StringDecoder.decodeThree("",
                        (char) (TertiaryStringMask.value() ^ 0xcf279957),
                        (char) (SecondaryStringMask.value() ^ 0x5da27d61),
                        (char) (PrimaryStringMask.value() ^ 0x18ad0aa0)), null);
                Object stateResult;
                try {
                    stateResult = stateMethod.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                stateCode = (Integer) stateResult;
                // Fixed value paired with the reflective stateCode above; it does not depend on
                // the new stateCode.
                checkValue = 62;
            }
            // Equal byte contents map to the same key, so a second put with the same bytes
            // replaces the earlier value; HashMap also accepts a null obj.
            entries.put(buffer, obj);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Returns arg unchanged; the body only evaluates a state test and may overwrite the shared
     * pair with 36 and 98.
     */
    public static int echoInt(int arg) {
        try {
            int state = stateCode;
            Method offsetMethod = Class.forName(StringDecoder.decodeTwo("",
                    (char) (SecondaryStringMask.value() ^ 0x5da27daf),
                    (char) (SecondaryStringMask.value() ^ 0x5da27d40)))
                    .getMethod(StringDecoder.decodeThree("",
                    (char) (QuaternaryStringMask.value() ^ 0x8bfdf992),
                    (char) (SecondaryStringMask.value() ^ 0x5da27d64),
                    (char) (PrimaryStringMask.value() ^ 0x18ad0aa1)), null);
            Object offsetResult;
            try {
                offsetResult = offsetMethod.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // state is read before the reflective call and stateCode after, so the product uses
            // the current field value as its second factor.
            int product = (state + ((Integer) offsetResult).intValue()) * stateCode;
            Method divisorMethod = Class.forName(StringDecoder.decodeThree("",
                    (char) (QuaternaryStringMask.value() ^ 0x8bfdf909),
                    (char) (SecondaryStringMask.value() ^ 0x5da27d44),
                    (char) (QuaternaryStringMask.value() ^ 0x8bfdf9ae)))
                    .getMethod(StringDecoder.decodeTwo("",
                    (char) (SecondaryStringMask.value() ^ 0x5da27d02),
                    (char) (QuaternaryStringMask.value() ^ 0x8bfdf9af)), null);
            Object divisorResult;
            try {
                divisorResult = divisorMethod.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // A zero divisor from the reflective call throws ArithmeticException, which escapes
            // through rethrow and prevents arg from being returned.
            if (product % ((Integer) divisorResult).intValue() != checkValue) {
                stateCode = 36;
                checkValue = 98;
            }
            // The result never depends on the state pair or the reflective results.
            return arg;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Returns a long obtained from a no-argument static method on a class resolved by name, or 0
     * when that class or the call fails; the earlier steps only test and refresh the state pair.
     */
    public static long computeTimestamp() {
        try {
            Method firstMethod = Class.forName(StringDecoder.decodeTwo("",
                    (char) (TertiaryStringMask.value() ^ 0xcf279995),
                    (char) (SecondaryStringMask.value() ^ 0x5da27d43)))
                    .getMethod(StringDecoder.decodeTwo("",
                    (char) (TertiaryStringMask.value() ^ 0xcf2799a8),
                    (char) (PrimaryStringMask.value() ^ 0x18ad0aa5)), null);
            Object firstResult;
            try {
                firstResult = firstMethod.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // Unboxing here throws NullPointerException on a null result, which escapes as an
            // exception rather than as the 0 fallback.
            int firstValue = (Integer) firstResult;
            Method secondMethod = Class.forName(StringDecoder.decodeThree("",
                    (char) (TertiaryStringMask.value() ^ 0xcf279937),
                    (char) (TertiaryStringMask.value() ^ 0xcf279914),
                    (char) (QuaternaryStringMask.value() ^ 0x8bfdf9ab)))
                    .getMethod(StringDecoder.decodeThree("",
                    (char) (SecondaryStringMask.value() ^ 0x5da27d5c),
                    (char) (PrimaryStringMask.value() ^ 0x18ad0aaf),
                    (char) (QuaternaryStringMask.value() ^ 0x8bfdf9ae)), null);
            Object secondResult;
            try {
                secondResult = secondMethod.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The sum of the first two reflective ints is multiplied by a third before the
            // remainder is taken, and overflow wraps silently.
            int sum = firstValue + ((Integer) secondResult).intValue();
            Method thirdMethod = Class.forName(StringDecoder.decodeTwo("",
                    (char) (PrimaryStringMask.value() ^ 0x18ad0a3f),
                    (char) (QuaternaryStringMask.value() ^ 0x8bfdf9a9)))
                    .getMethod(StringDecoder.decodeTwo("",
                    (char) (QuaternaryStringMask.value() ^ 0x8bfdf9df),
                    (char) (SecondaryStringMask.value() ^ 0x5da27d41)), null);
            Object thirdResult;
            try {
                thirdResult = thirdMethod.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // A mismatch stores 72 in stateCode and then reloads checkValue by reflection.
            if (sum * ((Integer) thirdResult).intValue() % divisorTwo != checkValue) {
                stateCode = 72;
                Method checkMethod = Class.forName(StringDecoder.decodeThree("",
                        (char) (PrimaryStringMask.value() ^ 0x18ad0aae),
                        (char) (TertiaryStringMask.value() ^ 0xcf27996e),
                        (char) (PrimaryStringMask.value() ^ 0x18ad0aa1)))
                        .getMethod(StringDecoder.decodeThree("",
                        (char) (PrimaryStringMask.value() ^ 0x18ad0abb),
                        (char) (PrimaryStringMask.value() ^ 0x18ad0a56),
                        (char) (PrimaryStringMask.value() ^ 0x18ad0aa7)), null);
                Object checkResult;
                try {
                    checkResult = checkMethod.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                checkValue = (Integer) checkResult;
            }
            // Resolving the class is the first step that can produce the 0 result;
            // ClassNotFoundException is an Exception and is handled here.
            Class<?> timeClass;
            int maskValue;
            try {
                timeClass = Class.forName(StringDecoder.decodeThree("",
                        (char) (TertiaryStringMask.value() ^ 0xcf2799f6),
                        (char) (PrimaryStringMask.value() ^ 0x18ad0af7),
                        (char) (QuaternaryStringMask.value() ^ 0x8bfdf9ae)));
                maskValue = QuaternaryStringMask.value();
            } catch (Exception e) {
                return 0L;
            }
            // The first char of the method name is derived now from the mask read inside the try,
            // and used only in the final call.
            char nameChar = (char) (maskValue ^ 0x8bfdf9c2);
            int state = stateCode;
            Method offsetMethod = Class.forName(StringDecoder.decodeThree("",
                    (char) (SecondaryStringMask.value() ^ 0x5da27d0a),
                    (char) (PrimaryStringMask.value() ^ 0x18ad0a73),
                    (char) (TertiaryStringMask.value() ^ 0xcf2799a0)))
                    .getMethod(StringDecoder.decodeThree("",
                    (char) (QuaternaryStringMask.value() ^ 0x8bfdf9fd),
                    (char) (TertiaryStringMask.value() ^ 0xcf27995b),
                    (char) (SecondaryStringMask.value() ^ 0x5da27d45)), null);
            Object offsetResult;
            try {
                offsetResult = offsetMethod.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // Same two-factor pattern as elsewhere, with the second factor read from the field
            // after the reflective call.
            int product = (state + ((Integer) offsetResult).intValue()) * stateCode;
            Method divisorMethod = Class.forName(StringDecoder.decodeThree("",
                    (char) (QuaternaryStringMask.value() ^ 0x8bfdf98d),
                    (char) (PrimaryStringMask.value() ^ 0x18ad0acb),
                    (char) (SecondaryStringMask.value() ^ 0x5da27d44)))
                    .getMethod(StringDecoder.decodeTwo("",
                    (char) (PrimaryStringMask.value() ^ 0x18ad0af4),
                    (char) (PrimaryStringMask.value() ^ 0x18ad0aa6)), null);
            Object divisorResult;
            try {
                divisorResult = divisorMethod.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // Both fields are reloaded from reflective results when the remainder differs from
            // checkValue.
            if (product % ((Integer) divisorResult).intValue() != checkValue) {
                Method stateMethod = Class.forName(StringDecoder.decodeTwo("",
                        (char) (PrimaryStringMask.value() ^ 0x18ad0ad9),
                        (char) (SecondaryStringMask.value() ^ 0x5da27d46)))
                        .getMethod(StringDecoder.decodeTwo("",
                        (char) (TertiaryStringMask.value() ^ 0xcf2799fa),
                        (char) (PrimaryStringMask.value() ^ 0x18ad0aa3)), null);
                Object stateResult;
                try {
                    stateResult = stateMethod.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                stateCode = (Integer) stateResult;
                Method nextCheckMethod = Class.forName(StringDecoder.decodeThree("",
                        (char) (PrimaryStringMask.value() ^ 0x18ad0a7e),
                        (char) (QuaternaryStringMask.value() ^ 0x8bfdf95c),
                        (char) (SecondaryStringMask.value() ^ 0x5da27d40)))
                        .getMethod(StringDecoder.decodeThree("",
                        (char) (TertiaryStringMask.value() ^ 0xcf2799da),
                        (char) (TertiaryStringMask.value() ^ 0xcf2799f2),
                        (char) (SecondaryStringMask.value() ^ 0x5da27d47)), null);
                Object nextCheckResult;
                try {
                    nextCheckResult = nextCheckMethod.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                checkValue = (Integer) nextCheckResult;
            }
            try {
                // Any Exception from the lookup or call returns 0, including a null result, which
                // fails on unboxing, and a non-Long result, which fails the cast; a genuine result
                // of 0 looks the same to callers.
                return (Long) timeClass.getMethod(StringDecoder.decodeTwo("",
                        nameChar, (char) (TertiaryStringMask.value() ^ 0xcf2799a6)), null).invoke(null, null);
            } catch (Exception e) {
                return 0L;
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Creates a SensorCollector from a reflectively obtained int id and the two strings, passes
     * context to one of its methods, then calls a declared static method with collector, id, both
     * strings and context.
     */
    public static void initCollector(String primary, String secondary, Context context) {
        try {
            int state = stateCode;
            // Under divisorTwo 2 the product of consecutive ints leaves remainder 0, so this block
            // runs only if that does not hold; it stores 42 before reloading checkValue.
            if (state * (offsetOne + state) % divisorTwo != 0) {
                stateCode = 42;
                Method checkMethod = Class.forName(StringDecoder.decodeThree("",
                        (char) (PrimaryStringMask.value() ^ 0x18ad0a7f),
                        (char) (PrimaryStringMask.value() ^ 0x18ad0aa4),
                        (char) (TertiaryStringMask.value() ^ 0xcf2799a7)))
                        .getMethod(StringDecoder.decodeThree("",
                        (char) (QuaternaryStringMask.value() ^ 0x8bfdf925),
                        (char) (PrimaryStringMask.value() ^ 0x18ad0a4a),
                        (char) (SecondaryStringMask.value() ^ 0x5da27d40)), null);
                Object checkResult;
                try {
                    checkResult = checkMethod.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                checkValue = (Integer) checkResult;
            }
            // getDeclaredMethod searches only the named class itself, not its superclasses, so the
            // id method must be declared there.
            Method idMethod = Class.forName(StringDecoder.decodeThree("",
                    (char) (QuaternaryStringMask.value() ^ 0x8bfdf996),
                    (char) (TertiaryStringMask.value() ^ 0xcf279990),
                    (char) (SecondaryStringMask.value() ^ 0x5da27d45)))
                    .getDeclaredMethod(StringDecoder.decodeTwo("",
                    (char) (QuaternaryStringMask.value() ^ 0x8bfdf917),
                    (char) (PrimaryStringMask.value() ^ 0x18ad0aa6)), null);
            Object idResult;
            try {
                idResult = idMethod.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The boxed id is kept because it is passed again as an argument of the final
            // reflective call.
            Integer collectorId = (Integer) idResult;
            // Unboxing throws NullPointerException if the id call returned null, before any
            // collector is built.
            int collectorIdValue = collectorId;
            SensorCollector collector = new SensorCollector(collectorIdValue, primary, secondary);
            // An instance method of SensorCollector's resolved class with one parameter type
            // resolved by name; it is invoked on the new collector rather than statically.
            Method contextMethod = Class.forName(StringDecoder.decodeThree("",
                    (char) (PrimaryStringMask.value() ^ 0x18ad0a78),
                    (char) (SecondaryStringMask.value() ^ 0x5da27dba),
                    (char) (QuaternaryStringMask.value() ^ 0x8bfdf9ac)))
                    .getMethod(StringDecoder.decodeThree("",
                    (char) (PrimaryStringMask.value() ^ 0x18ad0a1d),
                    (char) (SecondaryStringMask.value() ^ 0x5da27df3),
                    (char) (PrimaryStringMask.value() ^ 0x18ad0aa3)),
                    Class.forName(StringDecoder.decodeTwo("",
                    (char) (QuaternaryStringMask.value() ^ 0x8bfdf97b),
                    (char) (0x18ad0aa6 ^ PrimaryStringMask.value()))));
            Object[] contextArgs = {context};
            try {
                // The context call finishes before the final static call, so whatever it sets up
                // on the collector is in place when the collector is passed on.
                contextMethod.invoke(collector, contextArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int stateAfter = stateCode;
            Method offsetMethod = Class.forName(StringDecoder.decodeTwo("",
                    (char) (QuaternaryStringMask.value() ^ 0x8bfdf985),
                    (char) (TertiaryStringMask.value() ^ 0xcf2799a1)))
                    .getMethod(StringDecoder.decodeTwo("",
                    (char) (TertiaryStringMask.value() ^ 0xcf27999e),
                    (char) (0xcf2799a7 ^ TertiaryStringMask.value())), null);
            Object offsetResult;
            try {
                offsetResult = offsetMethod.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            } catch (Exception e) {
                throw e;
            }
            // stateAfter is captured before the reflective call, so both factors use the value
            // from before it.
            if (stateAfter * (((Integer) offsetResult).intValue() + stateAfter) % divisorTwo != 0) {
                stateCode = 24;
                Method checkMethod = Class.forName(StringDecoder.decodeTwo("",
                        (char) (QuaternaryStringMask.value() ^ 0x8bfdf933),
                        (char) (TertiaryStringMask.value() ^ 0xcf2799a5)))
                        .getMethod(StringDecoder.decodeThree("",
                        (char) (PrimaryStringMask.value() ^ 0x18ad0a8b),
                        (char) (QuaternaryStringMask.value() ^ 0x8bfdf969),
                        (char) (SecondaryStringMask.value() ^ 0x5da27d41)), null);
                Object checkResult;
                try {
                    checkResult = checkMethod.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                } catch (Exception e) {
                    throw e;
                }
                checkValue = (Integer) checkResult;
            }
            // The final target is found with getDeclaredMethod, so it must be declared directly on
            // this class and match all five parameter types exactly.
            Class<?> targetClass = Class.forName(StringDecoder.decodeThree("",
                    (char) (SecondaryStringMask.value() ^ 0x5da27d7b),
                    (char) (PrimaryStringMask.value() ^ 0x18ad0a41),
                    (char) (PrimaryStringMask.value() ^ 0x18ad0aa0)));
            String targetName = StringDecoder.decodeTwo("",
                    (char) (TertiaryStringMask.value() ^ 0xcf2799a9),
                    (char) (TertiaryStringMask.value() ^ 0xcf2799a4));
            // Parameter order is: a type resolved by name, int, then three more resolved types; it
            // must line up with targetArgs below.
            Class<?>[] parameterTypes = new Class<?>[5];
            parameterTypes[0] = Class.forName(StringDecoder.decodeThree("",
                    (char) (SecondaryStringMask.value() ^ 0x5da27dc2),
                    (char) (SecondaryStringMask.value() ^ 0x5da27d0f),
                    (char) (0x18ad0aa4 ^ PrimaryStringMask.value())));
            Class<?> thirdType = Class.forName(StringDecoder.decodeThree("",
                    (char) (SecondaryStringMask.value() ^ 0x5da27d5d),
                    (char) (QuaternaryStringMask.value() ^ 0x8bfdf989),
                    (char) (PrimaryStringMask.value() ^ 0x18ad0aa2)));
            Class<?> fourthType = Class.forName(StringDecoder.decodeThree("",
                    (char) (SecondaryStringMask.value() ^ 0x5da27d04),
                    (char) (TertiaryStringMask.value() ^ 0xcf279921),
                    (char) (SecondaryStringMask.value() ^ 0x5da27d42)));
            Class<?> fifthType = Class.forName(StringDecoder.decodeTwo("",
                    (char) (SecondaryStringMask.value() ^ 0x5da27d65),
                    (char) (TertiaryStringMask.value() ^ 0xcf2799a8)));
            // Declaring int.class lets Method.invoke unbox the Integer collectorId passed in
            // targetArgs.
            parameterTypes[1] = int.class;
            parameterTypes[2] = thirdType;
            parameterTypes[3] = fourthType;
            parameterTypes[4] = fifthType;
            Method targetMethod = targetClass.getDeclaredMethod(targetName, parameterTypes);
            // The collector built above is the first argument, so the static target receives the
            // same instance that already got the context.
            Object[] targetArgs = {collector, collectorId, primary, secondary, context};
            try {
                targetMethod.invoke(null, targetArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Appends buffer to buffers and copies the registry's value for buffer into params under
     * keyPrimary, a delimiter and keySecondary, around two state tests.
     */
    private static void collectEntry(ByteBuffer buffer, List<ByteBuffer> buffers,
                                     Map<String, Object> params, String keyPrimary, String keySecondary) {
        try {
            // The buffer is added before anything can fail, so the list keeps it even if a later
            // reflective call throws.
            buffers.add(buffer);
            int state = stateCode;
            // Refreshes both state fields from reflective calls only when the consecutive-product
            // test leaves a non-zero remainder.
            if (state * (offsetOne + state) % divisorTwo != 0) {
                Method stateMethod = Class.forName(StringDecoder.decodeThree("",
                        (char) (PrimaryStringMask.value() ^ 0x18ad0acf),
                        (char) (QuaternaryStringMask.value() ^ 0x8bfdf9da),
                        (char) (PrimaryStringMask.value() ^ 0x18ad0aa3)))
                        .getMethod(StringDecoder.decodeThree("",
                        (char) (PrimaryStringMask.value() ^ 0x18ad0a5d),
                        (char) (SecondaryStringMask.value() ^ 0x5da27db4),
                        (char) (QuaternaryStringMask.value() ^ 0x8bfdf9ad)), null);
                Object stateResult;
                try {
                    stateResult = stateMethod.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                stateCode = (Integer) stateResult;
                Method checkMethod = Class.forName(StringDecoder.decodeThree("",
                        (char) (SecondaryStringMask.value() ^ 0x5da27dca),
                        (char) (PrimaryStringMask.value() ^ 0x18ad0a10),
                        (char) (SecondaryStringMask.value() ^ 0x5da27d44)))
                        .getMethod(StringDecoder.decodeThree("",
                        (char) (TertiaryStringMask.value() ^ 0xcf27991b),
                        (char) (QuaternaryStringMask.value() ^ 0x8bfdf90d),
                        (char) (SecondaryStringMask.value() ^ 0x5da27d40)), null);
                Object checkResult;
                try {
                    checkResult = checkMethod.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                checkValue = (Integer) checkResult;
            }
            // pendingEntries.get returns null when buffer is not registered, and that null is
            // stored as the value; an existing params entry with the same composed key is
            // replaced.
            params.put(keyPrimary + StringDecoder.decodeTwo("",
                    (char) (QuaternaryStringMask.value() ^ 0x8bfdf996),
                    (char) (PrimaryStringMask.value() ^ 0x18ad0aa1)) + keySecondary, pendingEntries.get(buffer));
            int stateAfter = stateCode;
            // Product of consecutive ints when offsetOne is 1, reduced below by a reflective
            // divisor instead of divisorTwo.
            int product = stateAfter * (offsetOne + stateAfter);
            Method divisorMethod = Class.forName(StringDecoder.decodeThree("",
                    (char) (SecondaryStringMask.value() ^ 0x5da27d20),
                    (char) (SecondaryStringMask.value() ^ 0x5da27da8),
                    (char) (PrimaryStringMask.value() ^ 0x18ad0aa2)))
                    .getMethod(StringDecoder.decodeThree("",
                    (char) (PrimaryStringMask.value() ^ 0x18ad0a29),
                    (char) (SecondaryStringMask.value() ^ 0x5da27da6),
                    (char) (SecondaryStringMask.value() ^ 0x5da27d42)), null);
            Object divisorResult;
            try {
                divisorResult = divisorMethod.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // A mismatch stores 89 and then reloads checkValue; a zero divisor throws
            // ArithmeticException out of the method.
            if (product % ((Integer) divisorResult).intValue() != 0) {
                stateCode = 89;
                Method checkMethod = Class.forName(StringDecoder.decodeTwo("",
                        (char) (PrimaryStringMask.value() ^ 0x18ad0a44),
                        (char) (QuaternaryStringMask.value() ^ 0x8bfdf9ab)))
                        .getMethod(StringDecoder.decodeTwo("",
                        (char) (PrimaryStringMask.value() ^ 0x18ad0a32),
                        (char) (SecondaryStringMask.value() ^ 0x5da27d48)), null);
                Object checkResult;
                try {
                    checkResult = checkMethod.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                checkValue = (Integer) checkResult;
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Computes an int key from bufferIndex and the worker's thread id, registers that key with the
     * thread id and three values through a reflective static call, then starts the worker while
     * holding the registry monitor.
     */
    private static void startThreadWithEntry(Thread worker, int bufferIndex, String timestampVal, String userId, Object handlerRef) {
        try {
            Object[] keyArgs = new Object[2];
            // getId is unique for a live thread, and the key computation below combines it with
            // bufferIndex.
            long threadId = worker.getId();
            Class<?> keyClass = Class.forName(StringDecoder.decodeThree("",
                    (char) (SecondaryStringMask.value() ^ 0x5da27d0f),
                    (char) (TertiaryStringMask.value() ^ 0xcf279948),
                    (char) (PrimaryStringMask.value() ^ 0x18ad0aa1)));
            String keyMethodName = StringDecoder.decodeTwo("",
                    (char) (PrimaryStringMask.value() ^ 0x18ad0ad2),
                    (char) (TertiaryStringMask.value() ^ 0xcf2799a7));
            Class<?>[] keyTypes = new Class<?>[2];
            Class<?> intType = keyTypes[0] = int.class;
            Class<?> longType = keyTypes[1] = long.class;
            // Looks up a public static method taking exactly (int, long) on the resolved class.
            Method keyMethod = keyClass.getMethod(keyMethodName, keyTypes);
            keyArgs[0] = bufferIndex;
            keyArgs[1] = threadId;
            Object keyResult;
            try {
                keyResult = keyMethod.invoke(null, keyArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            Integer key = (Integer) keyResult;
            // The unboxed value is discarded; the call throws NullPointerException on a null key
            // before the monitor is taken.
            key.intValue();
            // Registration and start happen under the same monitor that cleanupStaleEntries and
            // removeEntryByTimestamp hold, so neither can scan between these two steps.
            synchronized (pendingEntries) {
                // The id is read again inside the lock; for the same Thread object it equals
                // threadId above.
                long tidArg2 = worker.getId();
                Method registerMethod;
                Object[] registerArgs;
                try {
                    registerMethod = Class.forName(StringDecoder.decodeTwo("",
                            (char) (QuaternaryStringMask.value() ^ 0x8bfdf962),
                            (char) (TertiaryStringMask.value() ^ 0xcf2799a5)))
                            .getMethod(StringDecoder.decodeThree("",
                            (char) (PrimaryStringMask.value() ^ 0x18ad0a7b),
                            (char) (QuaternaryStringMask.value() ^ 0x8bfdf9fa),
                            (char) (TertiaryStringMask.value() ^ 0xcf2799a6)), intType, longType,
                            Class.forName(StringDecoder.decodeThree("",
                            (char) (TertiaryStringMask.value() ^ 0xcf279908),
                            (char) (PrimaryStringMask.value() ^ 0x18ad0a2a),
                            (char) (QuaternaryStringMask.value() ^ 0x8bfdf9ab))),
                            Class.forName(StringDecoder.decodeThree("",
                            (char) (QuaternaryStringMask.value() ^ 0x8bfdf916),
                            (char) (SecondaryStringMask.value() ^ 0x5da27d0b),
                            (char) (PrimaryStringMask.value() ^ 0x18ad0aa4))),
                            Class.forName(StringDecoder.decodeThree("",
                            (char) (SecondaryStringMask.value() ^ 0x5da27d79),
                            (char) (PrimaryStringMask.value() ^ 0x18ad0afa),
                            (char) (PrimaryStringMask.value() ^ 0x18ad0aa5))));
                    // Argument order matches the parameter list: key, thread id, then the three
                    // values as passed in; lookup failures surface as
                    // IllegalMonitorStateException.
                    registerArgs = new Object[]{key, tidArg2, timestampVal, userId, handlerRef};
                } catch (Throwable e) {
                    throw new IllegalMonitorStateException();
                }
                try {
                    registerMethod.invoke(null, registerArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // Starting inside the lock means a sweep that checks whether the registered thread
                // is alive cannot run before the thread exists; start throws
                // IllegalThreadStateException if the worker was already started.
                worker.start();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Reports whether more than 10000 units separate now from the parsed entryTimestamp, in
     * whatever unit both values share; the state refresh inside does not affect the answer.
     */
    private static boolean isExpired(String entryTimestamp, long now) {
        try {
            boolean expired;
            // Strictly greater than: with now 25000 and a timestamp of 14000 the gap is 11000 and
            // the entry is expired, while a gap of exactly 10000 is not; a non-numeric timestamp
            // throws NumberFormatException.
            if (now - Long.parseLong(entryTimestamp) > 10000) {
                int state = stateCode;
                if ((offsetOne + state) * state % divisorTwo != checkValue) {
                    Method stateMethod = Class.forName(StringDecoder.decodeTwo("",
                            (char) (TertiaryStringMask.value() ^ 0xcf2799dc),
                            (char) (QuaternaryStringMask.value() ^ 0x8bfdf9ac)))
                            .getMethod(StringDecoder.decodeTwo("",
                            (char) (SecondaryStringMask.value() ^ 0x5da27d27),
                            (char) (QuaternaryStringMask.value() ^ 0x8bfdf9ae)), null);
                    Object stateResult;
                    try {
                        stateResult = stateMethod.invoke(null, null);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    stateCode = (Integer) stateResult;
                    Method checkMethod = Class.forName(StringDecoder.decodeThree("",
                            (char) (TertiaryStringMask.value() ^ 0xcf2799ec),
                            (char) (PrimaryStringMask.value() ^ 0x18ad0af4),
                            (char) (QuaternaryStringMask.value() ^ 0x8bfdf9a9)))
                            .getMethod(StringDecoder.decodeTwo("",
                            (char) (SecondaryStringMask.value() ^ 0x5da27da0),
                            (char) (TertiaryStringMask.value() ^ 0xcf2799a4)), null);
                    Object checkResult;
                    try {
                        checkResult = checkMethod.invoke(null, null);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    checkValue = (Integer) checkResult;
                }
                expired = true;
            } else {
                expired = false;
            }
            return expired;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Like initCollector, but passes option to one of the collector's methods and to the final
     * static call, turning an empty option into null for that final call only.
     */
    public static void initCollectorWithString(String primary, String secondary, String option) {
        try {
            Method idMethod = Class.forName(StringDecoder.decodeThree("",
                    (char) (TertiaryStringMask.value() ^ 0xcf2799f1),
                    (char) (SecondaryStringMask.value() ^ 0x5da27dd5),
                    (char) (PrimaryStringMask.value() ^ 0x18ad0aa3)))
                    .getDeclaredMethod(StringDecoder.decodeTwo("",
                    (char) (PrimaryStringMask.value() ^ 0x18ad0ad7),
                    (char) (PrimaryStringMask.value() ^ 0x18ad0aa4)), null);
            Object idResult;
            try {
                idResult = idMethod.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            Integer collectorId = (Integer) idResult;
            int collectorIdValue = collectorId;
            // The collector is built before option is checked, so a failure later in the method
            // leaves no reference to it behind.
            SensorCollector collector = new SensorCollector(collectorIdValue, primary, secondary);
            Method optionMethod = Class.forName(StringDecoder.decodeTwo("",
                    (char) (TertiaryStringMask.value() ^ 0xcf2799e7),
                    (char) (SecondaryStringMask.value() ^ 0x5da27d42)))
                    .getMethod(StringDecoder.decodeTwo("",
                    (char) (TertiaryStringMask.value() ^ 0xcf27994f),
                    (char) (QuaternaryStringMask.value() ^ 0x8bfdf9ac)),
                    Class.forName(StringDecoder.decodeTwo("",
                    (char) (QuaternaryStringMask.value() ^ 0x8bfdf9d0),
                    (char) (TertiaryStringMask.value() ^ 0xcf2799a0))));
            Object[] optionArgs = {option};
            try {
                // The collector's method receives option exactly as given, including an empty
                // string, before any substitution.
                optionMethod.invoke(collector, optionArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // option must be non-null here because isEmpty is called on it; a null option throws
            // NullPointerException after the collector's method already ran.
            if (option.isEmpty()) {
                int state = stateCode;
                if ((offsetOne + state) * state % divisorTwo != checkValue) {
                    Method stateMethod = Class.forName(StringDecoder.decodeThree("",
                            (char) (TertiaryStringMask.value() ^ 0xcf2799be),
                            (char) (SecondaryStringMask.value() ^ 0x5da27d44),
                            (char) (TertiaryStringMask.value() ^ 0xcf2799a6)))
                            .getMethod(StringDecoder.decodeThree("",
                            (char) (QuaternaryStringMask.value() ^ 0x8bfdf994),
                            (char) (SecondaryStringMask.value() ^ 0x5da27df1),
                            (char) (0x5da27d42 ^ SecondaryStringMask.value())), null);
                    Object stateResult;
                    try {
                        stateResult = stateMethod.invoke(null, null);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    stateCode = (Integer) stateResult;
                    // Fixed value paired with the reflectively loaded stateCode, stored only on a
                    // mismatch.
                    checkValue = 85;
                }
                Method firstMethod = Class.forName(StringDecoder.decodeTwo("",
                        (char) (QuaternaryStringMask.value() ^ 0x8bfdf96b),
                        (char) (TertiaryStringMask.value() ^ 0xcf2799a8)))
                        .getMethod(StringDecoder.decodeThree("",
                        (char) (PrimaryStringMask.value() ^ 0x18ad0a05),
                        (char) (QuaternaryStringMask.value() ^ 0x8bfdf94a),
                        (char) (SecondaryStringMask.value() ^ 0x5da27d47)), null);
                Object firstResult;
                try {
                    firstResult = firstMethod.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // Adds offsetOne to the first reflective int before multiplying by the second in
                // the test below.
                int sum = ((Integer) firstResult).intValue() + offsetOne;
                Method secondMethod = Class.forName(StringDecoder.decodeThree("",
                        (char) (SecondaryStringMask.value() ^ 0x5da27d28),
                        (char) (SecondaryStringMask.value() ^ 0x5da27d54),
                        (char) (PrimaryStringMask.value() ^ 0x18ad0aa2)))
                        .getMethod(StringDecoder.decodeThree("",
                        (char) (TertiaryStringMask.value() ^ 0xcf27995e),
                        (char) (TertiaryStringMask.value() ^ 0xcf2799a3),
                        (char) (0xcf2799a6 ^ TertiaryStringMask.value())), null);
                Object secondResult;
                try {
                    secondResult = secondMethod.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                if (sum * ((Integer) secondResult).intValue() % divisorTwo != checkValue) {
                    Method stateMethod = Class.forName(StringDecoder.decodeThree("",
                            (char) (PrimaryStringMask.value() ^ 0x18ad0a75),
                            (char) (QuaternaryStringMask.value() ^ 0x8bfdf993),
                            (char) (PrimaryStringMask.value() ^ 0x18ad0aa7)))
                            .getMethod(StringDecoder.decodeTwo("",
                            (char) (PrimaryStringMask.value() ^ 0x18ad0ad2),
                            (char) (SecondaryStringMask.value() ^ 0x5da27d40)), null);
                    Object stateResult;
                    try {
                        stateResult = stateMethod.invoke(null, null);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    stateCode = (Integer) stateResult;
                    Method checkMethod = Class.forName(StringDecoder.decodeTwo("",
                            (char) (QuaternaryStringMask.value() ^ 0x8bfdf906),
                            (char) (PrimaryStringMask.value() ^ 0x18ad0aa2)))
                            .getMethod(StringDecoder.decodeTwo("",
                            (char) (QuaternaryStringMask.value() ^ 0x8bfdf927),
                            (char) (QuaternaryStringMask.value() ^ 0x8bfdf9ab)), null);
                    Object checkResult;
                    try {
                        checkResult = checkMethod.invoke(null, null);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    checkValue = (Integer) checkResult;
                }
                // From here on an empty option is passed to the final static call as null, while
                // the collector above already saw the empty string.
                option = null;
            }
            Class<?> targetClass = Class.forName(StringDecoder.decodeTwo("",
                    (char) (PrimaryStringMask.value() ^ 0x18ad0a24),
                    (char) (PrimaryStringMask.value() ^ 0x18ad0aa0)));
            String targetName = StringDecoder.decodeThree("",
                    (char) (TertiaryStringMask.value() ^ 0xcf279900),
                    (char) (SecondaryStringMask.value() ^ 0x5da27d69),
                    (char) (SecondaryStringMask.value() ^ 0x5da27d43));
            Class<?>[] parameterTypes = new Class<?>[5];
            parameterTypes[0] = Class.forName(StringDecoder.decodeThree("",
                    (char) (TertiaryStringMask.value() ^ 0xcf279907),
                    (char) (SecondaryStringMask.value() ^ 0x5da27db1),
                    (char) (PrimaryStringMask.value() ^ 0x18ad0aa1)));
            Class<?> thirdType = Class.forName(StringDecoder.decodeTwo("",
                    (char) (SecondaryStringMask.value() ^ 0x5da27d49),
                    (char) (0x18ad0aa0 ^ PrimaryStringMask.value())));
            Class<?> fourthType = Class.forName(StringDecoder.decodeTwo("",
                    (char) (SecondaryStringMask.value() ^ 0x5da27d93),
                    (char) (0x18ad0aa3 ^ PrimaryStringMask.value())));
            Class<?> fifthType = Class.forName(StringDecoder.decodeThree("",
                    (char) (TertiaryStringMask.value() ^ 0xcf2799cf),
                    (char) (QuaternaryStringMask.value() ^ 0x8bfdf9dd),
                    (char) (0x5da27d47 ^ SecondaryStringMask.value())));
            parameterTypes[1] = int.class;
            parameterTypes[2] = thirdType;
            parameterTypes[3] = fourthType;
            parameterTypes[4] = fifthType;
            // Found on this class with getDeclaredMethod, using the same five-slot shape as in
            // initCollector but with different resolved types.
            Method targetMethod = targetClass.getDeclaredMethod(targetName, parameterTypes);
            // The fifth argument is option, possibly null after the substitution above, where
            // initCollector passes the Context.
            Object[] targetArgs = {collector, collectorId, primary, secondary, option};
            try {
                targetMethod.invoke(null, targetArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Returns the byte array produced by one reflective call on configToken, after a state test
     * that can overwrite the shared pair.
     */
    public static byte[] buildKeyMaterial() {
        try {
            int state = stateCode;
            // The remainder is computed once from the value of stateCode at entry, before the
            // reflective comparison value is fetched.
            int remainder = (offsetOne + state) * state % divisorTwo;
            Method checkMethod = Class.forName(StringDecoder.decodeThree("",
                    (char) (QuaternaryStringMask.value() ^ 0x8bfdf9a7),
                    (char) (QuaternaryStringMask.value() ^ 0x8bfdf9e6),
                    (char) (TertiaryStringMask.value() ^ 0xcf2799a7)))
                    .getMethod(StringDecoder.decodeTwo("",
                    (char) (TertiaryStringMask.value() ^ 0xcf27999f),
                    (char) (QuaternaryStringMask.value() ^ 0x8bfdf9a5)), null);
            Object checkResult;
            try {
                checkResult = checkMethod.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The comparison value comes from a reflective call here rather than from checkValue.
            if (remainder != ((Integer) checkResult).intValue()) {
                Method stateMethod = Class.forName(StringDecoder.decodeThree("",
                        (char) (PrimaryStringMask.value() ^ 0x18ad0a87),
                        (char) (QuaternaryStringMask.value() ^ 0x8bfdf95d),
                        (char) (QuaternaryStringMask.value() ^ 0x8bfdf9a8)))
                        .getMethod(StringDecoder.decodeThree("",
                        (char) (QuaternaryStringMask.value() ^ 0x8bfdf9e3),
                        (char) (QuaternaryStringMask.value() ^ 0x8bfdf9ca),
                        (char) (0xcf2799a7 ^ TertiaryStringMask.value())), null);
                Object stateResult;
                try {
                    stateResult = stateMethod.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // Stores the new state and sets checkValue to 1, then tests the new state against
                // that 1.
                int newState = (Integer) stateResult;
                stateCode = newState;
                checkValue = 1;
                // For newState 5, (1 + 5) * 5 = 30, remainder 0 under divisorTwo 2, which differs
                // from 1, so the fixed pair 74 and 77 is stored.
                if ((offsetOne + newState) * newState % divisorTwo != 1) {
                    stateCode = 74;
                    checkValue = 77;
                }
            }
            // configToken is read once, so a change to the field during the call does not affect
            // it; a null token is passed through as null.
            Object[] keyArgs = {configToken};
            Method keyMethod = Class.forName(StringDecoder.decodeTwo("",
                    (char) (PrimaryStringMask.value() ^ 0x18ad0a69),
                    (char) (SecondaryStringMask.value() ^ 0x5da27d43)))
                    .getMethod(StringDecoder.decodeThree("",
                    (char) (TertiaryStringMask.value() ^ 0xcf279971),
                    (char) (QuaternaryStringMask.value() ^ 0x8bfdf983),
                    (char) (QuaternaryStringMask.value() ^ 0x8bfdf9a9)),
                    Class.forName(StringDecoder.decodeTwo("",
                    (char) (QuaternaryStringMask.value() ^ 0x8bfdf9ee),
                    (char) (SecondaryStringMask.value() ^ 0x5da27d47))));
            Object keyResult;
            try {
                keyResult = keyMethod.invoke(null, keyArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            } catch (Exception e) {
                throw e;
            }
            // A non-byte[] result throws ClassCastException out of the method; a null result is
            // returned as null.
            return (byte[]) keyResult;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Builds one report string from offsetPrimary, a reflective int derived from
     * timestampFragment, keyA, keyB and a reflective long, encodes it to bytes reflectively and
     * passes those bytes with payload to a reflective two-argument send.
     */
    public static void buildReport(int offsetPrimary, long timestampFragment, String keyA, String keyB, Object payload) {
        try {
            // String concatenation turns offsetPrimary into decimal text; offsetPrimary 7 becomes
            // "7" followed by the three built chars.
            String prefix = offsetPrimary + StringDecoder.decodeThree("",
                    (char) (SecondaryStringMask.value() ^ 0x5da27d5a),
                    (char) (PrimaryStringMask.value() ^ 0x18ad0aa5),
                    (char) (PrimaryStringMask.value() ^ 0x18ad0aa7));
            StringBuilder builder = new StringBuilder().append(prefix);
            Object[] fragmentArgs = new Object[1];
            Method fragmentMethod = Class.forName(StringDecoder.decodeThree("",
                    (char) (PrimaryStringMask.value() ^ 0x18ad0af6),
                    (char) (TertiaryStringMask.value() ^ 0xcf2799c4),
                    (char) (TertiaryStringMask.value() ^ 0xcf2799a4)))
                    .getMethod(StringDecoder.decodeTwo("",
                    (char) (QuaternaryStringMask.value() ^ 0x8bfdf92c),
                    (char) (SecondaryStringMask.value() ^ 0x5da27d49)), int.class);
            // The narrowing cast keeps only the low 32 bits, so a fragment of 0x100000005L is
            // passed as 5.
            fragmentArgs[0] = (int) timestampFragment;
            Object fragmentResult;
            try {
                fragmentResult = fragmentMethod.invoke(null, fragmentArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            } catch (Exception e) {
                throw e;
            }
            // head is offsetPrimary text, three built chars, the reflective int and three more
            // built chars, in that order.
            String head = builder.append(((Integer) fragmentResult).intValue())
                    .append(StringDecoder.decodeThree("",
                    (char) (TertiaryStringMask.value() ^ 0xcf27993d),
                    (char) (SecondaryStringMask.value() ^ 0x5da27d4b),
                    (char) (SecondaryStringMask.value() ^ 0x5da27d45))).toString();
            StringBuilder bodyBuilder = new StringBuilder();
            int state = stateCode;
            // The state refresh sits between assembling head and appending keyA and does not
            // change the text.
            if ((offsetOne + state) * state % divisorTwo != checkValue) {
                Method stateMethod = Class.forName(StringDecoder.decodeTwo("",
                        (char) (SecondaryStringMask.value() ^ 0x5da27d70),
                        (char) (PrimaryStringMask.value() ^ 0x18ad0aa1)))
                        .getMethod(StringDecoder.decodeTwo("",
                        (char) (QuaternaryStringMask.value() ^ 0x8bfdf91c),
                        (char) (TertiaryStringMask.value() ^ 0xcf2799a2)), null);
                Object stateResult;
                try {
                    stateResult = stateMethod.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                stateCode = (Integer) stateResult;
                Method checkMethod = Class.forName(StringDecoder.decodeTwo("",
                        (char) (SecondaryStringMask.value() ^ 0x5da27d40),
                        (char) (SecondaryStringMask.value() ^ 0x5da27d43)))
                        .getMethod(StringDecoder.decodeTwo("",
                        (char) (PrimaryStringMask.value() ^ 0x18ad0a89),
                        (char) (0x5da27d49 ^ SecondaryStringMask.value())), null);
                Object checkResult;
                try {
                    checkResult = checkMethod.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                checkValue = (Integer) checkResult;
            }
            // keyA is appended as given, so a null keyA becomes the text "null".
            StringBuilder reportBuilder = bodyBuilder.append(head).append(keyA);
            String separator = StringDecoder.decodeThree("",
                    (char) (SecondaryStringMask.value() ^ 0x5da27dfa),
                    (char) (TertiaryStringMask.value() ^ 0xcf27993c),
                    (char) (QuaternaryStringMask.value() ^ 0x8bfdf9ad));
            int stateAfter = stateCode;
            int product = (offsetOne + stateAfter) * stateAfter;
            Method divisorMethod = Class.forName(StringDecoder.decodeThree("",
                    (char) (TertiaryStringMask.value() ^ 0xcf279915),
                    (char) (QuaternaryStringMask.value() ^ 0x8bfdf968),
                    (char) (QuaternaryStringMask.value() ^ 0x8bfdf9ae)))
                    .getMethod(StringDecoder.decodeTwo("",
                    (char) (SecondaryStringMask.value() ^ 0x5da27df6),
                    (char) (SecondaryStringMask.value() ^ 0x5da27d46)), null);
            Object divisorResult;
            try {
                divisorResult = divisorMethod.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The divisor comes from a reflective call; zero throws ArithmeticException and no
            // report is sent.
            int remainder = product % ((Integer) divisorResult).intValue();
            Method expectedMethod = Class.forName(StringDecoder.decodeThree("",
                    (char) (QuaternaryStringMask.value() ^ 0x8bfdf998),
                    (char) (PrimaryStringMask.value() ^ 0x18ad0a34),
                    (char) (TertiaryStringMask.value() ^ 0xcf2799a6)))
                    .getMethod(StringDecoder.decodeThree("",
                    (char) (SecondaryStringMask.value() ^ 0x5da27df3),
                    (char) (SecondaryStringMask.value() ^ 0x5da27d21),
                    (char) (SecondaryStringMask.value() ^ 0x5da27d44)), null);
            Object expectedResult;
            try {
                expectedResult = expectedMethod.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // A mismatch stores the fixed pair 79 and 38; the report text is unaffected.
            if (remainder != ((Integer) expectedResult).intValue()) {
                stateCode = 79;
                checkValue = 38;
            }
            Object[] sendArgs = new Object[2];
            Object[] encodeArgs = new Object[1];
            // The full text so far reads head, keyA, separator, keyB, then two built chars; keyB
            // is concatenated as given, so null appears as "null".
            String report = reportBuilder.append(separator).toString() + keyB + StringDecoder.decodeTwo("",
                    (char) (QuaternaryStringMask.value() ^ 0x8bfdf9bc),
                    (char) (TertiaryStringMask.value() ^ 0xcf2799a1));
            StringBuilder finalBuilder = new StringBuilder().append(report);
            Method timeMethod = Class.forName(StringDecoder.decodeThree("",
                    (char) (QuaternaryStringMask.value() ^ 0x8bfdf91c),
                    (char) (SecondaryStringMask.value() ^ 0x5da27daa),
                    (char) (TertiaryStringMask.value() ^ 0xcf2799a0)))
                    .getMethod(StringDecoder.decodeThree("",
                    (char) (PrimaryStringMask.value() ^ 0x18ad0ac6),
                    (char) (QuaternaryStringMask.value() ^ 0x8bfdf93b),
                    (char) (TertiaryStringMask.value() ^ 0xcf2799a7)), null);
            Object timeResult;
            try {
                timeResult = timeMethod.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The reflective long is appended last, so the finished string ends with that number
            // in decimal.
            encodeArgs[0] = finalBuilder.append(((Long) timeResult).longValue()).toString();
            Method encodeMethod = Class.forName(StringDecoder.decodeThree("",
                    (char) (TertiaryStringMask.value() ^ 0xcf279932),
                    (char) (SecondaryStringMask.value() ^ 0x5da27d17),
                    (char) (SecondaryStringMask.value() ^ 0x5da27d47)))
                    .getMethod(StringDecoder.decodeTwo("",
                    (char) (SecondaryStringMask.value() ^ 0x5da27dbf),
                    (char) (PrimaryStringMask.value() ^ 0x18ad0aa2)),
                    Class.forName(StringDecoder.decodeTwo("",
                    (char) (0x18ad0af6 ^ PrimaryStringMask.value()),
                    (char) (0xcf2799a1 ^ TertiaryStringMask.value()))));
            Object encodeResult;
            try {
                encodeResult = encodeMethod.invoke(null, encodeArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The encoding step must return a byte[]; it becomes the first send argument and
            // payload the second.
            sendArgs[0] = (byte[]) encodeResult;
            sendArgs[1] = payload;
            // The send method is looked up with two parameter types resolved by name, so the
            // encoded bytes and payload must be assignable to them.
            Method sendMethod = Class.forName(StringDecoder.decodeTwo("",
                    (char) (SecondaryStringMask.value() ^ 0x5da27d1f),
                    (char) (PrimaryStringMask.value() ^ 0x18ad0aa1)))
                    .getMethod(StringDecoder.decodeTwo("",
                    (char) (QuaternaryStringMask.value() ^ 0x8bfdf986),
                    (char) (QuaternaryStringMask.value() ^ 0x8bfdf9a4)),
                    Class.forName(StringDecoder.decodeTwo("",
                    (char) (QuaternaryStringMask.value() ^ 0x8bfdf941),
                    (char) (SecondaryStringMask.value() ^ 0x5da27d41))),
                    Class.forName(StringDecoder.decodeTwo("",
                    (char) (QuaternaryStringMask.value() ^ 0x8bfdf9c0),
                    (char) (QuaternaryStringMask.value() ^ 0x8bfdf9ae))));
            try {
                // The send result is ignored; a failure inside it surfaces unchecked through the
                // outer catch.
                sendMethod.invoke(null, sendArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Maps the numeric text tid to a thread id through a reflective call, then walks from the
     * current thread's group up to the root, scanning each group and its subgroups for a live
     * thread with that id.
     */
    private static boolean isThreadAlive(String tid) {
        try {
            int state = stateCode;
            int remainder = (offsetOne + state) * state % divisorTwo;
            Method checkMethod = Class.forName(StringDecoder.decodeThree("",
                    (char) (SecondaryStringMask.value() ^ 0x5da27de1),
                    (char) (SecondaryStringMask.value() ^ 0x5da27d32),
                    (char) (TertiaryStringMask.value() ^ 0xcf2799a0)))
                    .getMethod(StringDecoder.decodeTwo("",
                    (char) (PrimaryStringMask.value() ^ 0x18ad0ae1),
                    (char) (TertiaryStringMask.value() ^ 0xcf2799a5)), null);
            Object checkResult;
            try {
                checkResult = checkMethod.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            if (remainder != ((Integer) checkResult).intValue()) {
                Method stateMethod = Class.forName(StringDecoder.decodeTwo("",
                        (char) (PrimaryStringMask.value() ^ 0x18ad0a81),
                        (char) (TertiaryStringMask.value() ^ 0xcf2799a3)))
                        .getMethod(StringDecoder.decodeThree("",
                        (char) (TertiaryStringMask.value() ^ 0xcf279956),
                        (char) (PrimaryStringMask.value() ^ 0x18ad0ac5),
                        (char) (PrimaryStringMask.value() ^ 0x18ad0aa0)), null);
                Object stateResult;
                try {
                    stateResult = stateMethod.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                stateCode = (Integer) stateResult;
                Method nextCheckMethod = Class.forName(StringDecoder.decodeTwo("",
                        (char) (QuaternaryStringMask.value() ^ 0x8bfdf9f5),
                        (char) (TertiaryStringMask.value() ^ 0xcf2799a7)))
                        .getMethod(StringDecoder.decodeTwo("",
                        (char) (PrimaryStringMask.value() ^ 0x18ad0a6f),
                        (char) (TertiaryStringMask.value() ^ 0xcf2799a2)), null);
                Object nextCheckResult;
                try {
                    nextCheckResult = nextCheckMethod.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                checkValue = (Integer) nextCheckResult;
            }
            Object[] idArgs = new Object[1];
            // tid must be decimal int text; anything else throws NumberFormatException out of the
            // method.
            int parsedId = Integer.parseInt(tid);
            Method idMethod = Class.forName(StringDecoder.decodeTwo("",
                    (char) (SecondaryStringMask.value() ^ 0x5da27d00),
                    (char) (SecondaryStringMask.value() ^ 0x5da27d42)))
                    .getMethod(StringDecoder.decodeTwo("",
                    (char) (SecondaryStringMask.value() ^ 0x5da27dce),
                    (char) (0xcf2799a7 ^ TertiaryStringMask.value())), int.class);
            idArgs[0] = parsedId;
            Object idResult;
            try {
                idResult = idMethod.invoke(null, idArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            } catch (Exception e) {
                throw e;
            }
            // The mapped id is an int, widened to long when compared with Thread.getId.
            int threadId = (Integer) idResult;
            // The search starts from the calling thread's own group, so threads outside its chain
            // of ancestors are reached only through an ancestor's recursive enumeration.
            ThreadGroup currentGroup = Thread.currentThread().getThreadGroup();
            while (true) {
                int k = 0;
                // getParent returns null above the top-level group, so reaching null means every
                // ancestor was scanned without a match.
                if (currentGroup == null) {
                    return false;
                }
                // activeCount is an estimate, so the array may be too small; enumerate fills at
                // most its length and returns how many slots it used, which bounds the loop below.
                int activeCount = currentGroup.activeCount();
                Thread[] activeThreads = new Thread[activeCount];
                int count = currentGroup.enumerate(activeThreads, true);
                for (; k < count; k++) {
                    if (activeThreads[k].getId() == threadId) {
                        return true;
                    }
                }
                // Each parent's recursive enumeration covers the groups already scanned, so the
                // ancestors are searched in widening circles.
                currentGroup = currentGroup.getParent();
                int stateAfter = stateCode;
                // Refreshes the pair between levels of the walk only when the consecutive-product
                // remainder is non-zero; the walk itself is unaffected.
                if (stateAfter * (offsetOne + stateAfter) % divisorTwo != 0) {
                    Method stateMethod = Class.forName(StringDecoder.decodeThree("",
                            (char) (PrimaryStringMask.value() ^ 0x18ad0a25),
                            (char) (PrimaryStringMask.value() ^ 0x18ad0a68),
                            (char) (SecondaryStringMask.value() ^ 0x5da27d40)))
                            .getMethod(StringDecoder.decodeTwo("",
                            (char) (QuaternaryStringMask.value() ^ 0x8bfdf9ad),
                            (char) (PrimaryStringMask.value() ^ 0x18ad0aa3)), null);
                    Object stateResult;
                    try {
                        stateResult = stateMethod.invoke(null, null);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    } catch (Exception e) {
                        throw e;
                    }
                    stateCode = (Integer) stateResult;
                    checkValue = 51;
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Returns a random int in the range 0 to Integer.MAX_VALUE minus 1, after a state test that
     * may reload the shared pair.
     */
    private static int nextRandomInt() {
        try {
            // A new Random is created on each call, seeded independently rather than drawn from a
            // shared generator.
            Random random = new Random();
            int currentVal = stateCode;
            int offset = offsetOne;
            int divisor = divisorTwo;
            int modResult = (currentVal + offset) * currentVal % divisor;
            int expected = checkValue;
            // The inner test repeats the outer one on the same local copies, so whenever the outer
            // block runs the inner refresh runs as well, followed by the second reload.
            if (modResult != expected) {
                if ((offset + currentVal) * currentVal % divisor != expected) {
                    Method stateMethod = Class.forName(StringDecoder.decodeTwo("",
                            (char) (QuaternaryStringMask.value() ^ 0x8bfdf9de),
                            (char) (PrimaryStringMask.value() ^ 0x18ad0aa4)))
                            .getMethod(StringDecoder.decodeTwo("",
                            (char) (SecondaryStringMask.value() ^ 0x5da27df3),
                            (char) (SecondaryStringMask.value() ^ 0x5da27d41)), null);
                    Object stateResult;
                    try {
                        stateResult = stateMethod.invoke(null, null);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    stateCode = (Integer) stateResult;
                    checkValue = 83;
                }
                Method stateMethod = Class.forName(StringDecoder.decodeThree("",
                        (char) (PrimaryStringMask.value() ^ 0x18ad0a17),
                        (char) (TertiaryStringMask.value() ^ 0xcf27993d),
                        (char) (PrimaryStringMask.value() ^ 0x18ad0aa5)))
                        .getMethod(StringDecoder.decodeTwo("",
                        (char) (QuaternaryStringMask.value() ^ 0x8bfdf94f),
                        (char) (SecondaryStringMask.value() ^ 0x5da27d45)), null);
                Object stateResult;
                try {
                    stateResult = stateMethod.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                stateCode = (Integer) stateResult;
                Method checkMethod = Class.forName(StringDecoder.decodeThree("",
                        (char) (QuaternaryStringMask.value() ^ 0x8bfdf994),
                        (char) (SecondaryStringMask.value() ^ 0x5da27d88),
                        (char) (QuaternaryStringMask.value() ^ 0x8bfdf9aa)))
                        .getMethod(StringDecoder.decodeThree("",
                        (char) (SecondaryStringMask.value() ^ 0x5da27d0f),
                        (char) (TertiaryStringMask.value() ^ 0xcf27992a),
                        (char) (SecondaryStringMask.value() ^ 0x5da27d43)), null);
                Object checkResult;
                try {
                    checkResult = checkMethod.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                checkValue = (Integer) checkResult;
            }
            // nextInt with an exclusive bound excludes Integer.MAX_VALUE itself and never returns
            // a negative number.
            return random.nextInt(Integer.MAX_VALUE);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Fills a local map through a reflective declared method and then, for each key, calls the
     * public static method named by the key's first two tokens with no argument, a String or a
     * Context, depending on the stored value.
     */
    public static void dispatchPendingCalls() throws Exception {
        try {
            Object[] clearArgs = new Object[2];
            // The map is created fresh, so only entries added by the reflective call below are
            // dispatched; if it adds none, the loop does nothing.
            Map<String, Object> pendingCalls = new HashMap<>();
            clearArgs[0] = pendingCalls;
            clearArgs[1] = new ArrayList<>();
            // getDeclaredMethod limits the search to the resolved class itself; the call receives
            // the map and a new list, and the list is not read again here.
            Method clearMethod = Class.forName(StringDecoder.decodeTwo("",
                    (char) (PrimaryStringMask.value() ^ 0x18ad0a4d),
                    (char) (PrimaryStringMask.value() ^ 0x18ad0aa7)))
                    .getDeclaredMethod(StringDecoder.decodeThree("",
                    (char) (PrimaryStringMask.value() ^ 0x18ad0a9c),
                    (char) (TertiaryStringMask.value() ^ 0xcf2799c0),
                    (char) (PrimaryStringMask.value() ^ 0x18ad0aa1)),
                    Class.forName(StringDecoder.decodeTwo("",
                    (char) (TertiaryStringMask.value() ^ 0xcf2799b3),
                    (char) (TertiaryStringMask.value() ^ 0xcf2799a7))),
                    Class.forName(StringDecoder.decodeThree("",
                    (char) (SecondaryStringMask.value() ^ 0x5da27dcd),
                    (char) (PrimaryStringMask.value() ^ 0x18ad0ac2),
                    (char) (SecondaryStringMask.value() ^ 0x5da27d42))));
            try {
                clearMethod.invoke(null, clearArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            } catch (Exception e) {
                throw e;
            }
            // The map is local to this call, so no lock is needed while iterating it and
            // dispatching.
            for (String key : pendingCalls.keySet()) {
                // A key needs at least two tokens; fewer makes nextToken throw
                // NoSuchElementException and stop the remaining dispatches.
                StringTokenizer tokenizer = new StringTokenizer(key,
                        StringDecoder.decodeThree("",
                        (char) (QuaternaryStringMask.value() ^ 0x8bfdf926),
                        (char) (SecondaryStringMask.value() ^ 0x5da27d37),
                        (char) (QuaternaryStringMask.value() ^ 0x8bfdf9ad)));
                int state = stateCode;
                Method offsetMethod = Class.forName(StringDecoder.decodeThree("",
                        (char) (SecondaryStringMask.value() ^ 0x5da27dc6),
                        (char) (TertiaryStringMask.value() ^ 0xcf2799b5),
                        (char) (SecondaryStringMask.value() ^ 0x5da27d47)))
                        .getMethod(StringDecoder.decodeTwo("",
                        (char) (SecondaryStringMask.value() ^ 0x5da27d30),
                        (char) (PrimaryStringMask.value() ^ 0x18ad0aa2)), null);
                Object offsetResult;
                try {
                    offsetResult = offsetMethod.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // The refresh between tokenizing and dispatch does not change which method is
                // called.
                if ((state + ((Integer) offsetResult).intValue()) * stateCode % divisorTwo != checkValue) {
                    Method stateMethod = Class.forName(StringDecoder.decodeTwo("",
                            (char) (QuaternaryStringMask.value() ^ 0x8bfdf91e),
                            (char) (TertiaryStringMask.value() ^ 0xcf2799a3)))
                            .getMethod(StringDecoder.decodeThree("",
                            (char) (PrimaryStringMask.value() ^ 0x18ad0ab4),
                            (char) (PrimaryStringMask.value() ^ 0x18ad0a67),
                            (char) (SecondaryStringMask.value() ^ 0x5da27d41)), null);
                    Object stateResult;
                    try {
                        stateResult = stateMethod.invoke(null, null);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    stateCode = (Integer) stateResult;
                    checkValue = 76;
                }
                // The first token must be a binary class name that Class.forName can load, and the
                // second a public method name on that class.
                String className = tokenizer.nextToken();
                String methodName = tokenizer.nextToken();
                Class<?> targetClass = Class.forName(className);
                Object argument = pendingCalls.get(key);
                // A null value selects the no-argument overload; the methods are called with a
                // null receiver, so they must be static.
                if (argument == null) {
                    targetClass.getMethod(methodName, null).invoke(null, null);
                    continue;
                }
                // A String value selects an overload with exactly one String parameter.
                if (argument instanceof String) {
                    targetClass.getMethod(methodName, String.class).invoke(null, (String) argument);
                    continue;
                }
                int stateAfter = stateCode;
                if (stateAfter * (offsetOne + stateAfter) % divisorTwo != 0) {
                    stateCode = 80;
                    Method checkMethod = Class.forName(StringDecoder.decodeTwo("",
                            (char) (SecondaryStringMask.value() ^ 0x5da27da7),
                            (char) (PrimaryStringMask.value() ^ 0x18ad0aaa)))
                            .getMethod(StringDecoder.decodeTwo("",
                            (char) (SecondaryStringMask.value() ^ 0x5da27d4a),
                            (char) (PrimaryStringMask.value() ^ 0x18ad0aa0)), null);
                    Object checkResult;
                    try {
                        checkResult = checkMethod.invoke(null, null);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    checkValue = (Integer) checkResult;
                }
                // Any other value is cast to Context; a value of another type throws
                // ClassCastException and ends the loop, leaving later keys undispatched.
                targetClass.getMethod(methodName, Context.class).invoke(null, (Context) argument);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Encrypts input with a reflectively obtained key and IV through a reflective three-argument
     * cipher call, and returns an empty array if any of those steps throws an Exception.
     */
    public static byte[] encodeString(String input) {
        try {
            // Any failure while encrypting falls back to an empty array below.
            encrypt: {
                byte[] inputBytes;
                try {
                    // getBytes uses the platform default charset, UTF-8 on Android; a null input
                    // throws NullPointerException, which is caught and leads to the empty-array
                    // result.
                    inputBytes = input.getBytes();
                } catch (Exception e) {
                    break encrypt;
                }
                // This lookup is outside the inner handlers, so a missing class or method escapes
                // through rethrow instead of returning an empty array.
                Method keyMethod = Class.forName(StringDecoder.decodeThree("",
                        (char) (SecondaryStringMask.value() ^ 0x5da27da2),
                        (char) (QuaternaryStringMask.value() ^ 0x8bfdf9dd),
                        (char) (TertiaryStringMask.value() ^ 0xcf2799a3)))
                        .getMethod(StringDecoder.decodeThree("",
                        (char) (SecondaryStringMask.value() ^ 0x5da27d76),
                        (char) (TertiaryStringMask.value() ^ 0xcf279924),
                        (char) (SecondaryStringMask.value() ^ 0x5da27d44)), null);
                Object keyResult;
                try {
                    try {
                        keyResult = keyMethod.invoke(null, null);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                } catch (Exception e) {
                    break encrypt;
                }
                // The key result is cast outside the try, so a non-byte[] value throws
                // ClassCastException instead of falling back.
                byte[] keyBytes = (byte[]) keyResult;
                Method ivMethod = Class.forName(StringDecoder.decodeThree("",
                        (char) (QuaternaryStringMask.value() ^ 0x8bfdf95b),
                        (char) (TertiaryStringMask.value() ^ 0xcf279901),
                        (char) (SecondaryStringMask.value() ^ 0x5da27d41)))
                        .getMethod(StringDecoder.decodeThree("",
                        (char) (TertiaryStringMask.value() ^ 0xcf279942),
                        (char) (PrimaryStringMask.value() ^ 0x18ad0a74),
                        (char) (SecondaryStringMask.value() ^ 0x5da27d40)), null);
                Object ivResult;
                try {
                    try {
                        ivResult = ivMethod.invoke(null, null);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                } catch (Exception e) {
                    break encrypt;
                }
                byte[] ivBytes = (byte[]) ivResult;
                int state = stateCode;
                // Under divisorTwo 2 the consecutive-product remainder is 0, so this refresh runs
                // only when checkValue is non-zero or the fields were changed.
                if ((offsetOne + state) * state % divisorTwo != checkValue) {
                    stateCode = 27;
                    Method checkMethod = Class.forName(StringDecoder.decodeThree("",
                            (char) (PrimaryStringMask.value() ^ 0x18ad0aa5),
                            (char) (SecondaryStringMask.value() ^ 0x5da27d7c),
                            (char) (SecondaryStringMask.value() ^ 0x5da27d40)))
                            .getMethod(StringDecoder.decodeTwo("",
                            (char) (TertiaryStringMask.value() ^ 0xcf2799c4),
                            (char) (QuaternaryStringMask.value() ^ 0x8bfdf9a9)), null);
                    Object checkResult;
                    try {
                        checkResult = checkMethod.invoke(null, null);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    checkValue = (Integer) checkResult;
                }
                // The cipher method takes three parameter types resolved by name, in the same
                // input, key, IV order as the arguments below.
                Method cipherMethod = Class.forName(StringDecoder.decodeTwo("",
                        (char) (QuaternaryStringMask.value() ^ 0x8bfdf9ab),
                        (char) (TertiaryStringMask.value() ^ 0xcf2799a7)))
                        .getMethod(StringDecoder.decodeTwo("",
                        (char) (TertiaryStringMask.value() ^ 0xcf279908),
                        (char) (SecondaryStringMask.value() ^ 0x5da27d49)),
                        Class.forName(StringDecoder.decodeThree("",
                        (char) (PrimaryStringMask.value() ^ 0x18ad0a7a),
                        (char) (PrimaryStringMask.value() ^ 0x18ad0ace),
                        (char) (TertiaryStringMask.value() ^ 0xcf2799a4))),
                        Class.forName(StringDecoder.decodeTwo("",
                        (char) (SecondaryStringMask.value() ^ 0x5da27df0),
                        (char) (QuaternaryStringMask.value() ^ 0x8bfdf9af))),
                        Class.forName(StringDecoder.decodeTwo("",
                        (char) (SecondaryStringMask.value() ^ 0x5da27d23),
                        (char) (PrimaryStringMask.value() ^ 0x18ad0aa1))));
                // Argument order must match the lookup above; key and IV are passed as returned,
                // without copying or length checks here.
                Object[] cipherArgs = {inputBytes, keyBytes, ivBytes};
                Object cipherResult;
                try {
                    try {
                        cipherResult = cipherMethod.invoke(null, cipherArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                } catch (Exception e) {
                    break encrypt;
                }
                // A non-byte[] result throws ClassCastException here rather than producing the
                // empty array.
                return (byte[]) cipherResult;
            }
            // Fallback path after a handled failure; it may store the fixed pair 47 and 76 before
            // returning.
            int state = stateCode;
            if (state * (offsetOne + state) % divisorTwo != 0) {
                stateCode = 47;
                checkValue = 76;
            }
            // An empty array signals failure; callers cannot tell it apart from a cipher that
            // returned zero bytes.
            return new byte[0];
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Sweeps the registry under its monitor: for each key it parses the decoded string and either
     * hands the entry to a five-argument method when it is judged expired, or records it in
     * staleKeys and results when its thread is judged not alive, then removes every key listed in
     * staleKeys.
     */
    private static void cleanupStaleEntries(Map<String, Object> results, List<ByteBuffer> staleKeys) {
        try {
            Method timeMethod = Class.forName(StringDecoder.decodeTwo("",
                    (char) (PrimaryStringMask.value() ^ 0x18ad0a72),
                    (char) (QuaternaryStringMask.value() ^ 0x8bfdf9ad)))
                    .getMethod(StringDecoder.decodeThree("",
                    (char) (QuaternaryStringMask.value() ^ 0x8bfdf9f5),
                    (char) (QuaternaryStringMask.value() ^ 0x8bfdf9a3),
                    (char) (QuaternaryStringMask.value() ^ 0x8bfdf9aa)), null);
            Object timeResult;
            try {
                timeResult = timeMethod.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The time is fetched once before the lock, so every entry in this sweep is judged
            // against the same instant.
            Long currentTime = (Long) timeResult;
            // The unboxed value is discarded; a null time throws NullPointerException here, before
            // the lock is taken.
            currentTime.longValue();
            // Holding the monitor keeps startThreadWithEntry and removeEntryByTimestamp out while
            // the keys are scanned and the stale ones are removed.
            synchronized (pendingEntries) {
                for (ByteBuffer keyBuffer : pendingEntries.keySet()) {
                    // The backing array of each key is decoded to a String through a reflective
                    // reader; lookup or cast failures become IllegalMonitorStateException.
                    byte[] bytes = keyBuffer.array();
                    Method readMethod;
                    Object[] readArgs;
                    try {
                        readMethod = Class.forName(StringDecoder.decodeThree("",
                                (char) (PrimaryStringMask.value() ^ 0x18ad0a6b),
                                (char) (PrimaryStringMask.value() ^ 0x18ad0a7c),
                                (char) (QuaternaryStringMask.value() ^ 0x8bfdf9aa)))
                                .getMethod(StringDecoder.decodeThree("",
                                (char) (QuaternaryStringMask.value() ^ 0x8bfdf993),
                                (char) (QuaternaryStringMask.value() ^ 0x8bfdf92e),
                                (char) (QuaternaryStringMask.value() ^ 0x8bfdf9a9)),
                                Class.forName(StringDecoder.decodeThree("",
                                (char) (PrimaryStringMask.value() ^ 0x18ad0a54),
                                (char) (SecondaryStringMask.value() ^ 0x5da27dc4),
                                (char) (QuaternaryStringMask.value() ^ 0x8bfdf9ab))));
                        readArgs = new Object[]{bytes};
                    } catch (Throwable e) {
                        throw new IllegalMonitorStateException();
                    }
                    Object readResult;
                    try {
                        readResult = readMethod.invoke(null, readArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    String keyString;
                    try {
                        keyString = (String) readResult;
                    } catch (Throwable e) {
                        throw new IllegalMonitorStateException();
                    }
                    // Each decoded string needs at least five tokens; with fewer, nextToken throws
                    // NoSuchElementException and the sweep stops before any removal.
                    StringTokenizer tokenizer = new StringTokenizer(keyString,
                            StringDecoder.decodeTwo("", (char) (PrimaryStringMask.value() ^ 0x18ad0a9d),
                            (char) (TertiaryStringMask.value() ^ 0xcf2799a9)));
                    // The first token is skipped; the second identifies the thread, the third and
                    // fourth form the results key and the fifth is the timestamp.
                    tokenizer.nextToken();
                    String secondToken = tokenizer.nextToken();
                    String thirdToken = tokenizer.nextToken();
                    String fourthToken = tokenizer.nextToken();
                    String fifthToken = tokenizer.nextToken();
                    Method expiredMethod;
                    Object[] expiredArgs;
                    try {
                        expiredMethod = Class.forName(StringDecoder.decodeTwo("",
                                (char) (TertiaryStringMask.value() ^ 0xcf279928),
                                (char) (SecondaryStringMask.value() ^ 0x5da27d41)))
                                .getDeclaredMethod(StringDecoder.decodeTwo("",
                                (char) (PrimaryStringMask.value() ^ 0x18ad0a16),
                                (char) (TertiaryStringMask.value() ^ 0xcf2799a3)),
                                Class.forName(StringDecoder.decodeTwo("",
                                (char) (QuaternaryStringMask.value() ^ 0x8bfdf916),
                                (char) (TertiaryStringMask.value() ^ 0xcf2799a0))), long.class);
                        // The fifth token and the captured time are the arguments of a declared
                        // (String, long) method; the Long is unboxed by invoke for the long
                        // parameter.
                        expiredArgs = new Object[]{fifthToken, currentTime};
                    } catch (Throwable e) {
                        throw new IllegalMonitorStateException();
                    }
                    Object expiredResult;
                    try {
                        expiredResult = expiredMethod.invoke(null, expiredArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    boolean expired;
                    try {
                        expired = (Boolean) expiredResult;
                    } catch (Throwable e) {
                        throw new IllegalMonitorStateException();
                    }
                    // A true answer sends the entry down the expiry branch and skips the thread
                    // check for that key.
                    if (expired) {
                        Method collectMethod;
                        Object[] collectArgs;
                        try {
                            Class<?> collectClass = Class.forName(StringDecoder.decodeTwo("",
                                    (char) (PrimaryStringMask.value() ^ 0x18ad0aa9),
                                    (char) (SecondaryStringMask.value() ^ 0x5da27d45)));
                            String collectName = StringDecoder.decodeTwo("",
                                    (char) (SecondaryStringMask.value() ^ 0x5da27d13),
                                    (char) (SecondaryStringMask.value() ^ 0x5da27d43));
                            Class<?>[] collectTypes = new Class<?>[5];
                            collectTypes[0] = Class.forName(StringDecoder.decodeThree("",
                                    (char) (PrimaryStringMask.value() ^ 0x18ad0a4f),
                                    (char) (QuaternaryStringMask.value() ^ 0x8bfdf948),
                                    (char) (PrimaryStringMask.value() ^ 0x18ad0aa5)));
                            collectTypes[1] = Class.forName(StringDecoder.decodeTwo("",
                                    (char) (SecondaryStringMask.value() ^ 0x5da27df9),
                                    (char) (QuaternaryStringMask.value() ^ 0x8bfdf9af)));
                            collectTypes[2] = Class.forName(StringDecoder.decodeTwo("",
                                    (char) (TertiaryStringMask.value() ^ 0xcf279955),
                                    (char) (SecondaryStringMask.value() ^ 0x5da27d41)));
                            collectTypes[3] = Class.forName(StringDecoder.decodeTwo("",
                                    (char) (TertiaryStringMask.value() ^ 0xcf279995),
                                    (char) (TertiaryStringMask.value() ^ 0xcf2799a8)));
                            collectTypes[4] = Class.forName(StringDecoder.decodeTwo("",
                                    (char) (SecondaryStringMask.value() ^ 0x5da27ded),
                                    (char) (PrimaryStringMask.value() ^ 0x18ad0aa2)));
                            collectMethod = collectClass.getDeclaredMethod(collectName, collectTypes);
                            // The same staleKeys list and results map go to the looked-up method,
                            // so any keys it adds to staleKeys are removed by the final loop as
                            // well.
                            collectArgs = new Object[]{keyBuffer, staleKeys, results, thirdToken, fourthToken};
                        } catch (Throwable e) {
                            throw new IllegalMonitorStateException();
                        }
                        try {
                            collectMethod.invoke(null, collectArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        // Moves on to the next key without the thread check, so each key takes
                        // only one of the two branches.
                        continue;
                    }
                    Method aliveMethod;
                    Object[] aliveArgs;
                    try {
                        // A declared one-argument method receives the second token; its Boolean
                        // answer decides whether the entry is kept.
                        aliveMethod = Class.forName(StringDecoder.decodeTwo("",
                                (char) (PrimaryStringMask.value() ^ 0x18ad0a53),
                                (char) (PrimaryStringMask.value() ^ 0x18ad0aa6)))
                                .getDeclaredMethod(StringDecoder.decodeThree("",
                                (char) (QuaternaryStringMask.value() ^ 0x8bfdf90b),
                                (char) (PrimaryStringMask.value() ^ 0x18ad0a79),
                                (char) (TertiaryStringMask.value() ^ 0xcf2799a3)),
                                Class.forName(StringDecoder.decodeTwo("",
                                (char) (QuaternaryStringMask.value() ^ 0x8bfdf9a1),
                                (char) (TertiaryStringMask.value() ^ 0xcf2799a8))));
                        aliveArgs = new Object[]{secondToken};
                    } catch (Throwable e) {
                        throw new IllegalMonitorStateException();
                    }
                    Object aliveResult;
                    try {
                        aliveResult = aliveMethod.invoke(null, aliveArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    boolean alive;
                    try {
                        alive = (Boolean) aliveResult;
                    } catch (Throwable e) {
                        throw new IllegalMonitorStateException();
                    }
                    // Only entries whose thread check returns false are recorded; entries that
                    // pass both checks stay in the registry untouched.
                    if (!alive) {
                        // The key is collected instead of removed here, because removing from a
                        // HashMap during keySet iteration would make the iterator throw
                        // ConcurrentModificationException.
                        staleKeys.add(keyBuffer);
                        results.put(thirdToken + StringDecoder.decodeTwo("",
                                (char) (QuaternaryStringMask.value() ^ 0x8bfdf91b),
                                (char) (QuaternaryStringMask.value() ^ 0x8bfdf9a9)) + fourthToken,
                                pendingEntries.get(keyBuffer));
                    }
                }
                // Removal happens after the scan, still under the monitor; every buffer in
                // staleKeys is removed, including any the caller placed there beforehand.
                for (ByteBuffer keyBuffer : staleKeys) {
                    pendingEntries.remove(keyBuffer);
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchecked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so checked exceptions leave
        // unwrapped and undeclared; the method never returns normally, and callers write throw
        // rethrow(t) only so the compiler sees a throw.
        throw (T) thrown;
    }
}
