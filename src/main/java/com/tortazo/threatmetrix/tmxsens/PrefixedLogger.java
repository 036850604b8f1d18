/*
 * Writes messages to the Android log at debug, info, warning and error level: the static methods
 * log the bare message, the instance methods put the logger's prefix and a decoded separator in
 * front of it, and startTimer and stopTimer log the milliseconds between two calls on the same
 * instance. Every tag and separator is built by StringDecoder from characters made by XORing
 * generator output with constants, so each log call also calls those generators. Most methods also
 * test arithmetic on the public static fields base, seedOne, modulus and residue, and in some
 * branches look up a class and public no-argument method by decoded names, invoke it reflectively
 * and store its Integer result back into those fields, so all instances and threads share this
 * state. Exceptions from those lookups propagate unchanged, either through throws Throwable or
 * through rethrow. checksum stands apart from logging and returns the CRC32 of a string as hex.
 */
package com.tortazo.threatmetrix.tmxsens;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.zip.CRC32;

/**
 * Class used to log
 * messages.
 *
 */
public class PrefixedLogger {

    /**
     * Assigned exactly once, at the end of the static initializer and after its branches; if
     * anything before it throws, the class fails to initialize and this is never set.
     */
    private static final String tag;
    /**
     * Stored as given by the constructor; a null prefix is appended by StringBuilder as the text
     * "null" rather than failing.
     */
    private final String prefix;
    /**
     * Wall-clock milliseconds recorded by startTimer; it stays 0 until then, so stopTimer on a
     * fresh instance reports the full current epoch time.
     */
    private long startTime;

    /**
     * Divisor in every remainder check here; because it is public and mutable, setting it to 0
     * would make those checks throw ArithmeticException.
     */
    public static int modulus = 2;

    /**
     * Remainder that several checks expect; it starts at the int default 0 and is overwritten by
     * many branches, either with literals or with reflective results.
     */
    public static int residue;

    /**
     * Starts at 16 in the static initializer and is replaced in many branches, so later checks in
     * any method read whatever value the last branch left.
     */
    public static int base;

    /**
     * Set to 1 in the static initializer; logInfo may change it to 5, which affects every later
     * check that adds it to base.
     */
    public static int seedOne;

    static {
        // Any throwable from decoding, class lookup or invocation is funnelled to rethrow; an
        // unchecked exception escaping a static initializer surfaces to the first user of the
        // class as ExceptionInInitializerError.
        try {
            base = 16;
            seedOne = 1;
            // Drawn before the check so this generator call happens before any calls made inside
            // the branch; it supplies the first tag character at the end.
            int tagKey = SplitMix64.nextSeed();
            int currentBase = base;
            // With the initial values the test is (1 + 16) * 16 = 272, and 272 % 2 = 0, which
            // equals residue's default 0, so the condition is false for these values.
            if ((seedOne + currentBase) * currentBase % modulus != residue) {

                // getMethod with a null parameter-type array finds a public method taking no
                // arguments; a missing class or method throws ClassNotFoundException or
                // NoSuchMethodException, which reaches the outer catch.
                Method retrieval = Class.forName(StringDecoder.decode("",
                        (char) (SeedGenerator.nextSeed() ^ 0xcf27995a),
                        (char) (Xorshift.nextInt() ^ 0x8bfdf985),
                        (char) (SeededRandom.nextInt() ^ 0x5da27d40)))
                        .getMethod(StringDecoder.decode("",
                        (char) (SplitMix64.nextSeed() ^ 0x18ad0a38),
                        (char) (Xorshift.nextInt() ^ 0x8bfdf908),
                        (char) (SeedGenerator.nextSeed() ^ 0xcf2799a6)), null);

                Object retobj;

                try {

                    // A null receiver only works for a static method, and null arguments mean none
                    // are passed.
                    retobj = retrieval.invoke(null, null);

                } catch (InvocationTargetException e) {
                    // Unwrapping means callers see the invoked method's own exception instead of
                    // the reflection wrapper.
                    throw e.getCause();
                }

                // The unboxing cast requires an Integer result; null gives NullPointerException
                // and any other type gives ClassCastException.
                int value = (Integer) retobj;
                base = value;
                residue = 3;

                // Java's % by 2 can only yield -1, 0 or 1, so while modulus is 2 this comparison
                // with 3 is always unequal and the nested lookup runs whenever this point is
                // reached.
                if ((seedOne + value) * value % modulus != 3) {
                    Method retrieval1 = Class.forName(StringDecoder.decode("",
                            (char) (SeededRandom.nextInt() ^ 0x5da27d16),
                            (char) (SplitMix64.nextSeed() ^ 0x18ad0aa1)))
                            .getMethod(StringDecoder.decode("",
                            (char) (Xorshift.nextInt() ^ 0x8bfdf9a0),
                            (char) (Xorshift.nextInt() ^ 0x8bfdf9ac)), null);

                    Object retval1;

                    try {

                        retval1 = retrieval1.invoke(null, null);

                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    base = (Integer) retval1;
                    residue = 97;
                }
            }

            // Combines tagKey, drawn at the start, with a fresh Xorshift value taken now.
            tag = StringDecoder.decode("", (char) (tagKey ^ 0x18ad0a9e),
                    (char) (Xorshift.nextInt() ^ 0x8bfdf9a9));
        } catch (Throwable th) {
            // rethrow throws itself; the throw keyword only tells the compiler this path ends
            // here, which static final tag requires.
            throw rethrow(th);
        }
    }

    /**
     * No checks are made; prefix may be null or empty.
     */
    public PrefixedLogger(String pre) {
        prefix = pre;
    }

    public static int getTwo() {
        return 2;
    }

    public static int getOne() {
        return 1;
    }

    public static int getZero() {
        return 0;
    }

    public static int getNinetySeven() {
        return 97;
    }

    /**
     * Builds the logger first, then runs a chain of reflective checks that may rewrite base and
     * residue, and invokes one method on the new logger itself; the same logger is returned
     * whichever branches run.
     */
    public static PrefixedLogger create(String tmxProfiling) {
        try {
            PrefixedLogger logger = new PrefixedLogger(tmxProfiling);

            Method method = Class.forName(StringDecoder.decode("",
                    (char) (SeededRandom.nextInt() ^ 0x5da27de6),
                    (char) (Xorshift.nextInt() ^ 0x8bfdf9ec),
                    (char) (Xorshift.nextInt() ^ 0x8bfdf9a8)))
                    .getMethod(StringDecoder.decode("",
                    (char) (SplitMix64.nextSeed() ^ 0x18ad0a2c),
                    (char) (SplitMix64.nextSeed() ^ 0x18ad0a91),
                    (char) (Xorshift.nextInt() ^ 0x8bfdf9ac)), null);

            Object retval;

            try {

                // Like every lookup here, this needs a public static no-argument method; the catch
                // below for other exceptions just rethrows them unchanged.
                retval = method.invoke(null, null);

            } catch (InvocationTargetException e) {
                throw e.getCause();
            } catch (Exception e) {
                throw e;
            }

            // res is the reflective value plus seedOne; with seedOne 1 and a value of 4, res would
            // be 5.
            int res = ((Integer) retval).intValue() + seedOne;

            Method method2 = Class.forName(StringDecoder.decode("",
                    (char) (SplitMix64.nextSeed() ^ 0x18ad0ac6),
                    (char) (SeedGenerator.nextSeed() ^ 0xcf27994a),
                    (char) (SeedGenerator.nextSeed() ^ 0xcf2799a3)))
                    .getMethod(StringDecoder.decode("",
                    (char) (Xorshift.nextInt() ^ 0x8bfdf9e7),
                    (char) (SplitMix64.nextSeed() ^ 0x18ad0a42),
                    (char) (SeededRandom.nextInt() ^ 0x5da27d44)), null);

            Object retval2;

            try {

                retval2 = method2.invoke(null, null);

            } catch (InvocationTargetException e) {
                throw e.getCause();
            } catch (Exception e) {
                throw e;
            }

            // Continuing that example, a second value of 4 gives 5 * 4 = 20, and 20 % 2 = 0, so
            // the branch runs only if residue is not 0 at this moment.
            if (res * ((Integer) retval2).intValue() % modulus != residue) {

                Method method3 = Class.forName(StringDecoder.decode("",
                        (char) (Xorshift.nextInt() ^ 0x8bfdf91b),
                        (char) (SplitMix64.nextSeed() ^ 0x18ad0ac1),
                        (char) (SplitMix64.nextSeed() ^ 0x18ad0aa4)))
                        .getMethod(StringDecoder.decode("",
                        (char) (Xorshift.nextInt() ^ 0x8bfdf919),
                        (char) (SplitMix64.nextSeed() ^ 0x18ad0aa7)), null);

                Object retval3;

                try {

                    retval3 = method3.invoke(null, null);

                } catch (InvocationTargetException e) {
                    throw e.getCause();
                } catch (Exception e) {
                    throw e;
                }

                // Overwrites the shared base; every method that later reads base sees this value.
                base = (Integer) retval3;
                residue = 67;
            }

            Method method4 = Class.forName(StringDecoder.decode("",
                    (char) (SeededRandom.nextInt() ^ 0x5da27d03),
                    (char) (SeedGenerator.nextSeed() ^ 0xcf2799b9),
                    (char) (Xorshift.nextInt() ^ 0x8bfdf9ad)))
                    .getMethod(StringDecoder.decode("",
                    (char) (SeedGenerator.nextSeed() ^ 0xcf279998),
                    (char) (Xorshift.nextInt() ^ 0x8bfdf96d),
                    (char) (SeededRandom.nextInt() ^ 0x5da27d41)), null);

            try {

                // Unlike the other calls, this one passes the new logger as receiver, so the
                // looked-up method must be an instance method applicable to it, or invoke throws
                // IllegalArgumentException.
                method4.invoke(logger, null);

            } catch (InvocationTargetException e) {
                throw e.getCause();
            } catch (Exception e) {
                throw e;
            }

            // Reads base after the branches above, so a value just stored from a reflective call
            // is used here.
            int three = base;
            // With base 16 and seedOne 1 this is 17 * 16 % 2 = 0.
            int two4 = (seedOne + three) * three % modulus;

            Method method5 = Class.forName(StringDecoder.decode("",
                    (char) (SeedGenerator.nextSeed() ^ 0xcf27990c),
                    (char) (0x18ad0a2c ^ SplitMix64.nextSeed()),
                    (char) (SeedGenerator.nextSeed() ^ 0xcf2799a4)))
                    .getMethod(StringDecoder.decode("",
                    (char) (Xorshift.nextInt() ^ 0x8bfdf9c7),
                    (char) (SeedGenerator.nextSeed() ^ 0xcf2799a1)), null);

            Object retval5;

            try {

                retval5 = method5.invoke(null, null);

            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            // A mismatch stores 24 in base and a further reflective result in residue, yet the
            // same logger is still returned.
            if (two4 != ((Integer) retval5).intValue()) {
                base = 24;

                Method method6 = Class.forName(StringDecoder.decode("",
                        (char) (SeededRandom.nextInt() ^ 0x5da27d95),
                        (char) (Xorshift.nextInt() ^ 0x8bfdf9ac)))
                        .getMethod(StringDecoder.decode("",
                        (char) (SplitMix64.nextSeed() ^ 0x18ad0a5f),
                        (char) (SplitMix64.nextSeed() ^ 0x18ad0a25),
                        (char) (Xorshift.nextInt() ^ 0x8bfdf9ac)), null);

                Object retval6;

                try {

                    retval6 = method6.invoke(null, null);

                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }

                residue = (Integer) retval6;
                return logger;
            }
            return logger;
        } catch (Throwable th) {
            // create declares no checked exceptions, so rethrow lets checked ones from reflection
            // pass through undeclared.
            throw rethrow(th);
        }
    }

    /**
     * Declares Throwable because exceptions from the reflective calls are unwrapped and thrown as
     * they are.
     */
    public static void logError(String message) throws Throwable {
        // Drawn first so this value, not one drawn after the branches, supplies the tag's first
        // character.
        int tagKey = SeedGenerator.nextSeed();
        int bTwo = base;
        int bOne = seedOne;
        // first and second are the same product written in two orders; both use base and seedOne
        // as they stood on entry.
        int first = (bTwo + bOne) * bTwo;
        // Captured on entry so the later check uses this divisor even though fields change in
        // between.
        int currentModulus = modulus;
        int second = bTwo * (bOne + bTwo);

        Method retrieval = Class.forName(StringDecoder.decode("",
                (char) (SeedGenerator.nextSeed() ^ 0xcf279929),
                (char) (SeedGenerator.nextSeed() ^ 0xcf2799a8)))
                .getMethod(StringDecoder.decode("",
                (char) (Xorshift.nextInt() ^ 0x8bfdf971),
                (char) (SplitMix64.nextSeed() ^ 0x18ad0aab)), null);

        Object retobj;

        try {
            retobj = retrieval.invoke(null, null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }

        // The divisor comes from a reflective call; a result of 0 makes % throw
        // ArithmeticException.
        if (second % ((Integer) retobj).intValue() != 0) {

            Method retrieval1 = Class.forName(StringDecoder.decode("",
                    (char) (Xorshift.nextInt() ^ 0x8bfdf90a),
                    (char) (SeededRandom.nextInt() ^ 0x5da27d93),
                    (char) (Xorshift.nextInt() ^ 0x8bfdf9ab)))
                    .getMethod(StringDecoder.decode("",
                    (char) (SeedGenerator.nextSeed() ^ 0xcf279933),
                    (char) (0xcf2799a8 ^ SeedGenerator.nextSeed())), null);

            Object retobj1;

            try {
                retobj1 = retrieval1.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            base = (Integer) retobj1;

            Method method4 = Class.forName(StringDecoder.decode("",
                    (char) (SplitMix64.nextSeed() ^ 0x18ad0a8f),
                    (char) (SplitMix64.nextSeed() ^ 0x18ad0aa1)))
                    .getMethod(StringDecoder.decode("",
                    (char) (SeedGenerator.nextSeed() ^ 0xcf279935),
                    (char) (SeedGenerator.nextSeed() ^ 0xcf27993f),
                    (char) (SeededRandom.nextInt() ^ 0x5da27d41)), null);

            Object retval4;

            try {
                retval4 = method4.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            residue = (Integer) retval4;
        }

        // Uses first and the divisor read on entry, so updates to base in the branch above do not
        // affect this test; with base 16 and seedOne 1, 272 % 2 = 0.
        if (first % currentModulus != 0) {
            base = 38;

            Method method = Class.forName(StringDecoder.decode("",
                    (char) (SeedGenerator.nextSeed() ^ 0xcf279922),
                    (char) (SeededRandom.nextInt() ^ 0x5da27dca),
                    (char) (SeededRandom.nextInt() ^ 0x5da27d44)))
                    .getMethod(StringDecoder.decode("",
                    (char) (SplitMix64.nextSeed() ^ 0x18ad0a45),
                    (char) (SplitMix64.nextSeed() ^ 0x18ad0aa6)), null);

            Object retval;

            try {

                retval = method.invoke(null, null);

            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            residue = (Integer) retval;
        }

        // The message itself is passed unchanged; the checks above affect only the shared fields.
        Log.e(StringDecoder.decode("", (char) (tagKey ^ 0xcf279935),
                (char) (Xorshift.nextInt() ^ 0x8bfdf9a5)),
                message);
    }

    public static void logWarning(String message) throws Throwable {
        // Drawn before the branch so the tag's first character comes from this point in the call
        // order.
        int tagKey = SplitMix64.nextSeed();
        int currentBase = base;

        // Same test as the static initializer; with base 16, seedOne 1 and residue 0 it compares
        // 272 % 2 = 0 with 0.
        if ((seedOne + currentBase) * currentBase % modulus != residue) {
            base = 18;
            residue = 28;

            Method method = Class.forName(StringDecoder.decode("",
                    (char) (SeedGenerator.nextSeed() ^ 0xcf279995),
                    (char) (Xorshift.nextInt() ^ 0x8bfdf98e),
                    (char) (SeedGenerator.nextSeed() ^ 0xcf2799a2)))
                    .getMethod(StringDecoder.decode("",
                    (char) (Xorshift.nextInt() ^ 0x8bfdf9fb),
                    (char) (SeededRandom.nextInt() ^ 0x5da27d74),
                    (char) (Xorshift.nextInt() ^ 0x8bfdf9ae)), null);

            Object retval;

            try {

                retval = method.invoke(null, null);

            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            // Uses the literal 18 just stored in base rather than rereading the field, so a
            // concurrent change to base does not affect this test.
            if (18 * (((Integer) retval).intValue() + 18) % modulus != 0) {

                Method method2 = Class.forName(StringDecoder.decode("",
                        (char) (SeededRandom.nextInt() ^ 0x5da27d7f),
                        (char) (SplitMix64.nextSeed() ^ 0x18ad0ab9),
                        (char) (SplitMix64.nextSeed() ^ 0x18ad0aa2)))
                        .getMethod(StringDecoder.decode("",
                        (char) (SplitMix64.nextSeed() ^ 0x18ad0a47),
                        (char) (SplitMix64.nextSeed() ^ 0x18ad0aa3)), null);

                Object retval2;

                try {

                    retval2 = method2.invoke(null, null);

                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }

                base = (Integer) retval2;

                Method method3 = Class.forName(StringDecoder.decode("",
                        (char) (SeedGenerator.nextSeed() ^ 0xcf279984),
                        (char) (SplitMix64.nextSeed() ^ 0x18ad0aa0)))
                        .getMethod(StringDecoder.decode("",
                        (char) (Xorshift.nextInt() ^ 0x8bfdf9b4),
                        (char) (SeededRandom.nextInt() ^ 0x5da27d42)), null);

                Object retval3;

                try {

                    retval3 = method3.invoke(null, null);

                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }

                residue = (Integer) retval3;
            }
        }

        // The second tag character is drawn here, after any branch calls.
        Log.w(StringDecoder.decode("", (char) (tagKey ^ 0x18ad0a19),
                (char) (SplitMix64.nextSeed() ^ 0x18ad0aa1)), message);
    }

    /**
     * Runs the shared-field checks first, then returns the CRC32 of the string's bytes; a null
     * string fails only after those checks have run.
     */
    public static String checksum(String byteStream) throws Throwable {

        CRC32 checksum = new CRC32();

        int bTwo = base;
        // bRes is base times base plus seedOne; with base 16 and seedOne 1 that is 272.
        int bRes = bTwo * (seedOne + bTwo);

        Method method = Class.forName(StringDecoder.decode("",
                (char) (SeededRandom.nextInt() ^ 0x5da27d48),
                (char) (SeededRandom.nextInt() ^ 0x5da27d42)))
                .getMethod(StringDecoder.decode("",
                (char) (Xorshift.nextInt() ^ 0x8bfdf91c),
                (char) (SeedGenerator.nextSeed() ^ 0xcf2799a7)), null);

        Object retobj;

        try {
            retobj = method.invoke(null, null);
        } catch (InvocationTargetException e2) {
            throw e2.getCause();
        }

        // The divisor comes from a reflective call, so a result of 0 throws ArithmeticException
        // here.
        if (bRes % ((Integer) retobj).intValue() != 0) {

            base = 92;
            residue = 75;
        }

        // Reread so the next test sees 92 if the branch above just set it.
        bTwo = base;

        // Continuing that case, 92 * 93 = 8556 and 8556 % 2 = 0, so with seedOne 1 and modulus 2
        // this does not fire after that assignment.
        if (bTwo * (seedOne + bTwo) % modulus != 0) {

            base = 12;
            residue = 52;
        }

        // String.getBytes without an argument uses the platform default charset, so the checksum
        // depends on it for non-ASCII text.
        checksum.update(byteStream.getBytes());

        // The int cast followed by toHexString prints the 32-bit value as unsigned hex without
        // leading zeros; an empty string has CRC32 0 and yields "0".
        return Integer.toHexString((int) checksum.getValue());
    }

    /**
     * Performs no checks and touches no shared fields; the tag is decoded fresh from two generator
     * values on each call.
     */
    public static void logDebug(String message) {
        Log.d(StringDecoder.decode("", (char) (SeededRandom.nextInt() ^ 0x5da27d98),
                (char) (Xorshift.nextInt() ^ 0x8bfdf9a5)), message);
    }

    public static void logInfo(String message) throws Throwable {
        int tagKey = Xorshift.nextInt();
        int currentBase = base;

        // While modulus is 2, base times base plus one is a product of two consecutive ints and is
        // even, so the remainder is 0 for any base when seedOne is 1.
        if (currentBase * (seedOne + currentBase) % modulus != 0) {

            Method method = Class.forName(StringDecoder.decode("",
                    (char) (SeededRandom.nextInt() ^ 0x5da27d46),
                    (char) (Xorshift.nextInt() ^ 0x8bfdf9a4)))
                    .getMethod(StringDecoder.decode("",
                    (char) (SeededRandom.nextInt() ^ 0x5da27d29),
                    (char) (SeedGenerator.nextSeed() ^ 0xcf2799a1)), null);

            Object retval;

            try {

                retval = method.invoke(null, null);

            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            base = (Integer) retval;
            // Because 5 is odd, base times (5 + base) is still even for every base, so while
            // modulus is 2 this test keeps yielding 0 afterwards.
            seedOne = 5;
        }

        // tagKey was drawn on entry, so the first tag character is independent of whether the
        // branch ran.
        Log.i(StringDecoder.decode("", (char) (tagKey ^ 0x8bfdf929),
                (char) (SplitMix64.nextSeed() ^ 0x18ad0aa6)), message);
    }

    /**
     * The logged text is prefix, then a decoded three-character separator, then the message; a
     * null prefix or message becomes "null".
     */
    public void logDebugPrefixed(String message) {
        Log.d(StringDecoder.decode("", (char) (SplitMix64.nextSeed() ^ 0x18ad0acc),
                (char) (SeedGenerator.nextSeed() ^ 0xcf2799a9)), prefix + StringDecoder.decode("",
                (char) (SeededRandom.nextInt() ^ 0x5da27d39),
                (char) (SeedGenerator.nextSeed() ^ 0xcf2799c7),
                (char) (SeededRandom.nextInt() ^ 0x5da27d41)) + message);
    }

    public void logInfoPrefixed(String message) throws Throwable {
        // Drawn before the checks; the separator characters below are likewise drawn before the
        // second check, so branch calls happen only after them.
        char tagFirst = (char) (SeededRandom.nextInt() ^ 0x5da27d65);
        int currentBase = base;

        // If this fires, base becomes 2 and the next test computes 2 * 3 % 2 = 0, so the second
        // branch does not also fire for those values.
        if ((seedOne + currentBase) * currentBase % modulus != residue) {

            base = 2;
            residue = 11;
        }

        String tagText = StringDecoder.decode("", tagFirst, (char) (SplitMix64.nextSeed() ^ 0x18ad0aa6));
        // The prefix is appended now; separator and message are appended only in the final log
        // call.
        StringBuilder builder = new StringBuilder().append(prefix);
        char separatorFirst = (char) (SplitMix64.nextSeed() ^ 0x18ad0a63);
        char separatorSecond = (char) (SplitMix64.nextSeed() ^ 0x18ad0a6a);
        int updatedBase = base;

        // Reads base again so a value set by the first branch is tested.
        if (updatedBase * (seedOne + updatedBase) % modulus != 0) {

            Method method = Class.forName(StringDecoder.decode("",
                    (char) (Xorshift.nextInt() ^ 0x8bfdf993),
                    (char) (SeedGenerator.nextSeed() ^ 0xcf2799ae),
                    (char) (SeedGenerator.nextSeed() ^ 0xcf2799a4)))
                    .getMethod(StringDecoder.decode("",
                    (char) (SeedGenerator.nextSeed() ^ 0xcf279990),
                    (char) (SplitMix64.nextSeed() ^ 0x18ad0a69),
                    (char) (SplitMix64.nextSeed() ^ 0x18ad0aa2)), null);

            Object retval;

            try {

                retval = method.invoke(null, null);

            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            base = (Integer) retval;

            Method method1 = Class.forName(StringDecoder.decode("",
                    (char) (Xorshift.nextInt() ^ 0x8bfdf975),
                    (char) (SeedGenerator.nextSeed() ^ 0xcf2799a4)))
                    .getMethod(StringDecoder.decode("",
                    (char) (SeededRandom.nextInt() ^ 0x5da27d61),
                    (char) (SeededRandom.nextInt() ^ 0x5da27d45)), null);

            Object retval1;

            try {

                retval1 = method1.invoke(null, null);

            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            residue = (Integer) retval1;
        }

        // The separator's third character is drawn only here, after any branch calls.
        Log.i(tagText, builder.append(StringDecoder.decode("", separatorFirst, separatorSecond,
                (char) (SeededRandom.nextInt() ^ 0x5da27d46))).append(message).toString());
    }

    /**
     * Decodes the tag and starts the message before five reflective calls; any of them can throw,
     * in which case nothing is logged.
     */
    public void logWarningPrefixed(String message) throws Throwable {
        String tagText = StringDecoder.decode("", (char) (SplitMix64.nextSeed() ^ 0x18ad0aac),
                (char) (SeededRandom.nextInt() ^ 0x5da27d64),
                (char) (SeedGenerator.nextSeed() ^ 0xcf2799a1));
        StringBuilder builder = new StringBuilder().append(prefix);

        Method method = Class.forName(StringDecoder.decode("",
                (char) (Xorshift.nextInt() ^ 0x8bfdf992),
                (char) (SplitMix64.nextSeed() ^ 0x18ad0aa0)))
                .getMethod(StringDecoder.decode("",
                (char) (SeedGenerator.nextSeed() ^ 0xcf2799d0),
                (char) (Xorshift.nextInt() ^ 0x8bfdf9af)), null);

        Object retval;

        try {

            retval = method.invoke(null, null);

        } catch (InvocationTargetException e) {
            throw e.getCause();
        }

        int first = (Integer) retval;

        Method method1 = Class.forName(StringDecoder.decode("",
                (char) (SeededRandom.nextInt() ^ 0x5da27d6a),
                (char) (SeededRandom.nextInt() ^ 0x5da27d41)))
                .getMethod(StringDecoder.decode("",
                (char) (SeededRandom.nextInt() ^ 0x5da27d4b),
                (char) (SeededRandom.nextInt() ^ 0x5da27d41)), null);

        Object retval1;

        try {

            retval1 = method1.invoke(null, null);

        } catch (InvocationTargetException e) {
            throw e.getCause();
        }

        // With first 3 and a second result of 4 this is 3 * (4 + 3) = 21.
        int product = first * (((Integer) retval1).intValue() + first);

        Method method2 = Class.forName(StringDecoder.decode("",
                (char) (Xorshift.nextInt() ^ 0x8bfdf9d4),
                (char) (SeededRandom.nextInt() ^ 0x5da27d41)))
                .getMethod(StringDecoder.decode("",
                (char) (SeededRandom.nextInt() ^ 0x5da27d5b),
                (char) (Xorshift.nextInt() ^ 0x8bfdf9a4)), null);

        Object retval2;

        try {

            retval2 = method2.invoke(null, null);

        } catch (InvocationTargetException e) {
            throw e.getCause();
        }

        // Continuing that example, a third result of 2 gives 21 % 2 = 1, so base becomes 7 and
        // residue takes a further reflective result; a result of 0 instead throws
        // ArithmeticException.
        if (product % ((Integer) retval2).intValue() != 0) {
            base = 7;

            Method method3 = Class.forName(StringDecoder.decode("",
                    (char) (SeedGenerator.nextSeed() ^ 0xcf2799f0),
                    (char) (SeededRandom.nextInt() ^ 0x5da27df3),
                    (char) (Xorshift.nextInt() ^ 0x8bfdf9ae)))
                    .getMethod(StringDecoder.decode("",
                    (char) (SeededRandom.nextInt() ^ 0x5da27dbf),
                    (char) (SeededRandom.nextInt() ^ 0x5da27d40)), null);

            Object retval3;

            try {

                retval3 = method3.invoke(null, null);

            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            residue = (Integer) retval3;
        }

        char separatorFirst = (char) (SeedGenerator.nextSeed() ^ 0xcf279934);
        char separatorSecond = (char) (SplitMix64.nextSeed() ^ 0x18ad0aa1);

        Method method4 = Class.forName(StringDecoder.decode("",
                (char) (Xorshift.nextInt() ^ 0x8bfdf971),
                (char) (SeededRandom.nextInt() ^ 0x5da27d44),
                (char) (SeedGenerator.nextSeed() ^ 0xcf2799a7)))
                .getMethod(StringDecoder.decode("",
                (char) (SplitMix64.nextSeed() ^ 0x18ad0ac1),
                (char) (Xorshift.nextInt() ^ 0x8bfdf9a9)), null);

        Object retval4;

        try {

            retval4 = method4.invoke(null, null);

        } catch (InvocationTargetException e) {
            throw e.getCause();
        }

        int value = (Integer) retval4;

        // Tests the reflective value, not the field base, against the shared seedOne and modulus.
        if (value * (seedOne + value) % modulus != 0) {
            base = 76;

            Method method5 = Class.forName(StringDecoder.decode("",
                    (char) (SeededRandom.nextInt() ^ 0x5da27d65),
                    (char) (SeededRandom.nextInt() ^ 0x5da27d42)))
                    .getMethod(StringDecoder.decode("",
                    (char) (Xorshift.nextInt() ^ 0x8bfdf926),
                    (char) (SeededRandom.nextInt() ^ 0x5da27d45)), null);

            Object retval5;

            try {

                retval5 = method5.invoke(null, null);

            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            residue = (Integer) retval5;
        }

        // The message is built from the prefix appended at the start, the decoded separator and
        // the message.
        Log.w(tagText, builder.append(StringDecoder.decode("", separatorFirst, separatorSecond,
                (char) (SeededRandom.nextInt() ^ 0x5da27d43))).append(message).toString());
    }

    /**
     * Logs before its second check, so the error message is written even if the reflective calls
     * afterwards throw.
     */
    public void logErrorPrefixed(String message) throws Throwable {
        String tagText = StringDecoder.decode("", (char) (Xorshift.nextInt() ^ 0x8bfdf9d4),
                (char) (Xorshift.nextInt() ^ 0x8bfdf9ad));
        StringBuilder builder = new StringBuilder().append(prefix);
        int separatorKey = SeededRandom.nextInt();
        int currentBase = base;

        // With base 22 from the branch, the next test gives 22 * 23 = 506 and 506 % 2 = 0, so the
        // later branch does not fire for that value.
        if ((seedOne + currentBase) * currentBase % modulus != residue) {

            base = 22;
            residue = 46;
        }

        // The separator's first character uses separatorKey, drawn before the check, and the other
        // two are drawn now.
        Log.e(tagText, builder.append(StringDecoder.decode("",
                (char) (separatorKey ^ 0x5da27d01),
                (char) (Xorshift.nextInt() ^ 0x8bfdf941),
                (char) (SeedGenerator.nextSeed() ^ 0xcf2799a6))).append(message).toString());

        int updatedBase = base;

        // Runs after logging, so it only changes the shared fields seen by later calls.
        if (updatedBase * (seedOne + updatedBase) % modulus != 0) {

            Method method = Class.forName(StringDecoder.decode("",
                    (char) (Xorshift.nextInt() ^ 0x8bfdf98d),
                    (char) (SeedGenerator.nextSeed() ^ 0xcf279947),
                    (char) (Xorshift.nextInt() ^ 0x8bfdf9ab)))
                    .getMethod(StringDecoder.decode("",
                    (char) (SplitMix64.nextSeed() ^ 0x18ad0aa7),
                    (char) (SeedGenerator.nextSeed() ^ 0xcf27990c),
                    (char) (0x18ad0aa7 ^ SplitMix64.nextSeed())), null);

            Object retval;

            try {

                retval = method.invoke(null, null);

            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            base = (Integer) retval;

            Method method1 = Class.forName(StringDecoder.decode("",
                    (char) (Xorshift.nextInt() ^ 0x8bfdf915),
                    (char) (SeedGenerator.nextSeed() ^ 0xcf2799a8)))
                    .getMethod(StringDecoder.decode("",
                    (char) (SeedGenerator.nextSeed() ^ 0xcf279946),
                    (char) (Xorshift.nextInt() ^ 0x8bfdf9a4)), null);

            Object retval1;

            try {

                retval1 = method1.invoke(null, null);

            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            residue = (Integer) retval1;
            return;
        }
    }

    /**
     * Records the time before any checks or decoding, so their cost is counted in the next
     * stopTimer result.
     */
    public void startTimer() {
        startTime = System.currentTimeMillis();
        int currentBase = base;

        // Uses the product form that is even for any base while seedOne is 1 and modulus is 2.
        if (currentBase * (seedOne + currentBase) % modulus != 0) {

            base = 41;
            residue = 25;
        }

        String tagText = StringDecoder.decode("", (char) (SeedGenerator.nextSeed() ^ 0xcf2799d6),
                (char) (Xorshift.nextInt() ^ 0x8bfdf96c),
                (char) (SeededRandom.nextInt() ^ 0x5da27d44));
        StringBuilder builder = new StringBuilder().append(prefix);
        int updatedBase = base;

        // If the first branch ran, base is 41 and residue 25: 42 * 41 = 1722 and 1722 % 2 = 0, not
        // 25, so base becomes 10 and residue 96.
        if ((seedOne + updatedBase) * updatedBase % modulus != residue) {

            base = 10;
            residue = 96;
        }

        // Logs only the prefix and a decoded suffix; no caller text is included.
        Log.d(tagText, builder.append(StringDecoder.decode("",
                (char) (Xorshift.nextInt() ^ 0x8bfdf9de),
                (char) (Xorshift.nextInt() ^ 0x8bfdf9ea),
                (char) (Xorshift.nextInt() ^ 0x8bfdf9a8))).toString());
    }

    public void stopTimer() {
        try {
            // Measured first, so the reflective work below is not part of the logged duration;
            // currentTimeMillis is wall-clock time, so clock adjustments between the two calls
            // change the result.
            long timeElapsed = System.currentTimeMillis() - startTime;
            // This character and tagKey are drawn before the branch and used later to build the
            // tag.
            char tagFirst = (char) (SeededRandom.nextInt() ^ 0x5da27da4);
            int tagKey = SplitMix64.nextSeed();
            int currentBase = base;

            if ((seedOne + currentBase) * currentBase % modulus != residue) {
                base = 30;

                Method method = Class.forName(StringDecoder.decode("",
                        (char) (SeedGenerator.nextSeed() ^ 0xcf27993a),
                        (char) (Xorshift.nextInt() ^ 0x8bfdf9b6),
                        (char) (SeededRandom.nextInt() ^ 0x5da27d42)))
                        .getMethod(StringDecoder.decode("",
                        (char) (SeedGenerator.nextSeed() ^ 0xcf2799dd),
                        (char) (Xorshift.nextInt() ^ 0x8bfdf9a5)), null);

                Object retval;

                try {

                    retval = method.invoke(null, null);

                } catch (InvocationTargetException e) {
                    throw e.getCause();
                } catch (Exception e) {
                    throw e;
                }

                residue = (Integer) retval;
            }

            String tagText = StringDecoder.decode("", tagFirst, (char) (tagKey ^ 0x18ad0a76),
                    (char) (Xorshift.nextInt() ^ 0x8bfdf9a9));
            StringBuilder builder = new StringBuilder();

            Method method1 = Class.forName(StringDecoder.decode("",
                    (char) (SplitMix64.nextSeed() ^ 0x18ad0a3c),
                    (char) (SplitMix64.nextSeed() ^ 0x18ad0aaa)))
                    .getMethod(StringDecoder.decode("",
                    (char) (SplitMix64.nextSeed() ^ 0x18ad0a9b),
                    (char) (SplitMix64.nextSeed() ^ 0x18ad0ad7),
                    (char) (Xorshift.nextInt() ^ 0x8bfdf9ad)), null);

            Object retval1;

            try {

                retval1 = method1.invoke(null, null);

            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            // With a reflective value of 4 and seedOne 1, sum is 5.
            int sum = ((Integer) retval1).intValue() + seedOne;

            Method method2 = Class.forName(StringDecoder.decode("",
                    (char) (SplitMix64.nextSeed() ^ 0x18ad0a81),
                    (char) (Xorshift.nextInt() ^ 0x8bfdf9ae)))
                    .getMethod(StringDecoder.decode("",
                    (char) (SplitMix64.nextSeed() ^ 0x18ad0ace),
                    (char) (SplitMix64.nextSeed() ^ 0x18ad0aa3)), null);

            Object retval2;

            try {

                retval2 = method2.invoke(null, null);

            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            // Continuing that example, a second value of 2 gives 10 % 2 = 0, so the branch runs
            // only when residue is not 0.
            if (sum * ((Integer) retval2).intValue() % modulus != residue) {

                Method method3 = Class.forName(StringDecoder.decode("",
                        (char) (SeededRandom.nextInt() ^ 0x5da27dc8),
                        (char) (Xorshift.nextInt() ^ 0x8bfdf9af)))
                        .getMethod(StringDecoder.decode("",
                        (char) (SplitMix64.nextSeed() ^ 0x18ad0aa3),
                        (char) (SplitMix64.nextSeed() ^ 0x18ad0a90),
                        (char) (SeedGenerator.nextSeed() ^ 0xcf2799a7)), null);

                Object retval3;

                try {

                    retval3 = method3.invoke(null, null);

                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }

                base = (Integer) retval3;
                residue = 29;
            }

            // The logged text is prefix, a decoded label, the elapsed milliseconds as decimal
            // digits and a decoded suffix.
            Log.d(tagText, builder.append(prefix)
                    .append(StringDecoder.decode("",
                    (char) (SplitMix64.nextSeed() ^ 0x18ad0aef),
                    (char) (Xorshift.nextInt() ^ 0x8bfdf9ac)))
                    .append(timeElapsed)
                    .append(StringDecoder.decode("",
                    (char) (Xorshift.nextInt() ^ 0x8bfdf9ce),
                    (char) (SplitMix64.nextSeed() ^ 0x18ad0aa6))).toString());
        } catch (Throwable th) {
            // stopTimer declares no checked exceptions, so rethrow carries checked failures out
            // unwrapped.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without it having to be declared.
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // At each call site T is inferred as RuntimeException, and because the cast is erased the
        // original throwable, checked or not, is thrown unchanged; the return type exists only so
        // callers can write throw rethrow(th).
        throw (T) t;
    }
}
