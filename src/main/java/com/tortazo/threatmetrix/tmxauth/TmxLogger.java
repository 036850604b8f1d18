/*
 * Writes Android log messages through android.util.Log at debug, info, warning and error levels,
 * and returns CRC32 checksums of strings as hex. Static methods log the text as given, and
 * instance methods put the per-instance header in front of it. Tags and separators are built at
 * each call by StringDecoder from chars formed by XORing keys from SeedGenerator, SeedStateMixer,
 * SplitMix64 and XorShiftRandom with constants. Most methods also run modular checks on the shared
 * static fields seed, increment, divisor and expectedValue, comparing them with results of static
 * no-argument methods found by reflection and reassigning the fields when a check fails. An
 * instance records a start time in markStart so that logElapsed can report the milliseconds since
 * then, and createAndStart builds an instance and invokes a reflected no-argument instance method
 * on it before returning it.
 */
package com.tortazo.threatmetrix.tmxauth;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.zip.CRC32;

/**
 * Logger that prefixes messages with a header and can report the time elapsed since a start mark.
 */
public class TmxLogger {
    /**
     * Shared modulus of every check; it starts at 2 and no method in this class assigns it, so
     * while no other code changes it each remainder below is taken mod 2.
     */
    public static int divisor = 2;
    /**
     * Added to seed inside each check product; the static initializer sets it to 1, and info can
     * replace it with 24 or a reflected value. With increment 1, seed * (seed + 1) is a product of
     * two consecutive integers, so it is always even.
     */
    public static int increment;
    private static final String LOG_TAG;
    /**
     * Left operand of the check products; it is 15 after class load and is reassigned to constants
     * or reflected results whenever a check fails.
     */
    public static int seed;
    /**
     * Remainder that the (seed + increment) * seed checks compare against; it begins at Java's
     * default 0 because the static initializer assigns it only inside a branch.
     */
    public static int expectedValue;
    /**
     * Epoch milliseconds written by markStart; until then it is 0, so logElapsed would report the
     * whole time since the epoch.
     */
    private long mStartTime;
    /**
     * Prefix for every instance logging method; the static methods do not use it.
     */
    private final String mMessageHeader;

    static {
        // Every Throwable raised here goes to rethrow. Because the class is still initializing,
        // the JVM wraps a non-Error in ExceptionInInitializerError, and later uses of the class
        // then fail with NoClassDefFoundError.
        try {
            TmxLogger.seed = 15;
            increment = 1;
            // LOG_TAG is final and assigned inside the try, so it must be set exactly once on the
            // normal path; throwing rethrow's result in the catch ends that path for the
            // definite-assignment check.
            LOG_TAG = StringDecoder.decodeWithTwoKeys("",
                    (char) (SeedGenerator.getKey() ^ 0x52d6be0f), (char) (SeedGenerator.getKey() ^ 0x52d6be98));
            int currentSeed = TmxLogger.seed;
            // With seed 15 and increment 1 this is 15 * 16 = 240.
            int product = currentSeed * (increment + currentSeed);
            // The class and method names are decoded at run time; a lookup failure throws a
            // reflective exception that also reaches rethrow.
            Method divisorGetter = Class.forName(StringDecoder.decodeWithTwoKeys("",
                    (char) (SeedStateMixer.getKey() ^ 0x9ebb5373),
                    (char) (SplitMix64.getKey() ^ 0x1a884c93)))
                    .getMethod(StringDecoder.decodeWithThreeKeys("",
                    (char) (XorShiftRandom.getKey() ^ 0x33625980), (char) (SeedGenerator.getKey() ^ 0x52d6beb5),
                    (char) (SeedGenerator.getKey() ^ 0x52d6be9c)), null);
            Object divisorResult;
            try {
                // The target is static with no parameters, so receiver and arguments are null; an
                // InvocationTargetException is unwrapped so the invoked method's own exception is
                // the one rethrown.
                divisorResult = divisorGetter.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            } catch (Exception e) {
                throw e;
            }
            // 240 modulo the reflected divisor; only a non-zero remainder reassigns seed and
            // expectedValue. A result of 0 throws ArithmeticException, a non-Integer result throws
            // ClassCastException, and either one reaches rethrow.
            if (product % ((Integer) divisorResult).intValue() != 0) {
                Method seedGetter = Class.forName(StringDecoder.decodeWithThreeKeys("",
                        (char) (XorShiftRandom.getKey() ^ 0x33625973),
                        (char) (SplitMix64.getKey() ^ 0x1a884cf5),
                        (char) (SplitMix64.getKey() ^ 0x1a884c93)))
                        .getMethod(StringDecoder.decodeWithThreeKeys("",
                        (char) (SeedGenerator.getKey() ^ 0x52d6be4a),
                        (char) (XorShiftRandom.getKey() ^ 0x33625965),
                        (char) (SeedGenerator.getKey() ^ 0x52d6be9e)), null);
                Object seedResult;
                try {
                    seedResult = seedGetter.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                } catch (Exception e) {
                    throw e;
                }
                // The cast unboxes to int, so a null result would throw NullPointerException.
                TmxLogger.seed = (Integer) seedResult;
                expectedValue = 24;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public TmxLogger(String messageHeader) {
        this.mMessageHeader = messageHeader;
    }

    /**
     * Logs s at warning level without a header, after a check that can reassign seed and
     * expectedValue.
     */
    public static void warn(String s) throws Throwable {
        // This key is read before the check and used only for the first tag char.
        int tagKey = SplitMix64.getKey() ^ 0x1a884cd0;
        int currentSeed = TmxLogger.seed;
        int currentIncrement = TmxLogger.increment;
        int currentDivisor = TmxLogger.divisor;
        // The locals are snapshots, so the nested check uses the increment and divisor read here.
        // With seed 15, increment 1, divisor 2 and expectedValue 0: 16 * 15 = 240 and 240 % 2 = 0,
        // so the branch is skipped.
        if ((currentSeed + currentIncrement) * currentSeed % currentDivisor != expectedValue) {
            TmxLogger.seed = 50;
            expectedValue = 43;
            // Uses the new seed 50 as a literal; with increment 1 and divisor 2, 51 * 50 = 2550
            // and 2550 % 2 = 0, which differs from 43, so in that state the reflected seed is
            // fetched.
            if ((currentIncrement + 50) * 50 % currentDivisor != 43) {
                Method seedGetter = Class.forName(StringDecoder.decodeWithTwoKeys("",
                        (char) (XorShiftRandom.getKey() ^ 0x3362594c),
                        (char) (XorShiftRandom.getKey() ^ 0x336259f7)))
                        .getMethod(StringDecoder.decodeWithTwoKeys("",
                        (char) (SeedGenerator.getKey() ^ 0x52d6be1c),
                        (char) (SeedStateMixer.getKey() ^ 0x9ebb53ae)), null);
                Object seedResult;
                try {
                    seedResult = seedGetter.invoke(null, null);
                } catch (InvocationTargetException e) {
                    // Only the invocation wrapper is unwrapped; lookup exceptions such as
                    // ClassNotFoundException leave through the throws Throwable clause.
                    throw e.getCause();
                }
                TmxLogger.seed = (Integer) seedResult;
                expectedValue = 75;
            }
        }
        Log.w(StringDecoder.decodeWithThreeKeys("", (char) tagKey, (char) (SeedGenerator.getKey() ^ 0x52d6beec),
                (char) (SeedStateMixer.getKey() ^ 0x9ebb53a2)), s);
    }

    /**
     * Returns the CRC32 of s's bytes as lowercase hex without leading zeros, so one to eight
     * characters. The returned value depends only on s; the checks before it only reassign seed
     * and expectedValue.
     */
    public static String hashString(String s) throws Throwable {
        int currentSeed = TmxLogger.seed;
        // Computed before the reflective call and compared with its result below, so the seed used
        // is the one read here, whatever the call does.
        int expected = (increment + currentSeed) * currentSeed % divisor;
        Method checkGetter = Class.forName(StringDecoder.decodeWithThreeKeys("",
                (char) (SeedStateMixer.getKey() ^ 0x9ebb53cf),
                (char) (SplitMix64.getKey() ^ 0x1a884c14),
                (char) (SeedStateMixer.getKey() ^ 0x9ebb53a3)))
                .getMethod(StringDecoder.decodeWithTwoKeys("",
                (char) (XorShiftRandom.getKey() ^ 0x336259ed), (char) (XorShiftRandom.getKey() ^ 0x336259f3)),
                null);
        Object checkResult;
        try {
            checkResult = checkGetter.invoke(null, null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        int actual = (Integer) checkResult;
        int seedNow = TmxLogger.seed;
        // Re-reads seed and tests seed * (increment + seed); with increment 1 and divisor 2 the
        // product is even and this branch is not taken.
        if (seedNow * (increment + seedNow) % divisor != 0) {
            TmxLogger.seed = 46;
            expectedValue = 36;
        }
        // If the reflected result differs from the earlier remainder, seed and expectedValue are
        // overwritten again, replacing the 46 and 36 from the previous branch.
        if (expected != actual) {
            TmxLogger.seed = 84;
            expectedValue = 94;
        }
        CRC32 crc = new CRC32();
        // getBytes uses the platform default charset, so non-ASCII text can hash differently under
        // another default; a null s throws NullPointerException here.
        crc.update(s.getBytes());
        // getValue keeps the 32-bit checksum in the low bits of a long; the int cast keeps those
        // bits and toHexString prints them as unsigned, so a checksum with the top bit set still
        // gives eight digits.
        return Integer.toHexString((int) crc.getValue());
    }

    /**
     * Logs s at error level without a header; both checks can replace expectedValue with reflected
     * results.
     */
    public static void error(String s) throws Throwable {
        // The first two tag chars are computed before the checks, and the third only at the Log
        // call.
        char tagFirst = (char) (SplitMix64.getKey() ^ 0x1a884ce9);
        int tagSecond = SplitMix64.getKey() ^ 0x1a884c1c;
        int currentSeed = TmxLogger.seed;
        Method incrementGetter = Class.forName(StringDecoder.decodeWithTwoKeys("",
                (char) (XorShiftRandom.getKey() ^ 0x33625925),
                (char) (SeedStateMixer.getKey() ^ 0x9ebb53a2)))
                .getMethod(StringDecoder.decodeWithTwoKeys("",
                (char) (XorShiftRandom.getKey() ^ 0x336259cc), (char) (SplitMix64.getKey() ^ 0x1a884c9e)),
                null);
        Object incrementResult;
        try {
            incrementResult = incrementGetter.invoke(null, null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // The reflected value takes the place of the increment field; a divisor of 0 would throw
        // ArithmeticException before anything is logged.
        if (currentSeed * (((Integer) incrementResult).intValue() + currentSeed) % divisor != 0) {
            TmxLogger.seed = 87;
            Method expectedGetter = Class.forName(StringDecoder.decodeWithTwoKeys("",
                    (char) (SeedGenerator.getKey() ^ 0x52d6be80), (char) (SeedGenerator.getKey() ^ 0x52d6be9f)))
                    .getMethod(StringDecoder.decodeWithThreeKeys("",
                    (char) (SeedGenerator.getKey() ^ 0x52d6bef1), (char) (XorShiftRandom.getKey() ^ 0x33625972),
                    (char) (SeedStateMixer.getKey() ^ 0x9ebb53a6)), null);
            Object expectedResult;
            try {
                expectedResult = expectedGetter.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            expectedValue = (Integer) expectedResult;
        }
        int seedNow = TmxLogger.seed;
        // Re-reads seed, which is 87 if the previous branch ran; with increment 1 and divisor 2,
        // 88 * 87 = 7656 leaves remainder 0, so the result then turns on the reflected
        // expectedValue.
        if ((increment + seedNow) * seedNow % divisor != expectedValue) {
            TmxLogger.seed = 19;
            Method expectedGetter = Class.forName(StringDecoder.decodeWithTwoKeys("",
                    (char) (XorShiftRandom.getKey() ^ 0x336259a5), (char) (XorShiftRandom.getKey() ^ 0x336259f8)))
                    .getMethod(StringDecoder.decodeWithTwoKeys("",
                    (char) (SeedStateMixer.getKey() ^ 0x9ebb5306),
                    (char) (XorShiftRandom.getKey() ^ 0x336259f4)), null);
            Object expectedResult;
            try {
                expectedResult = expectedGetter.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            expectedValue = (Integer) expectedResult;
        }
        Log.e(StringDecoder.decodeWithThreeKeys("", tagFirst, (char) tagSecond,
                (char) (XorShiftRandom.getKey() ^ 0x336259f2)), s);
    }

    /**
     * Builds a logger with header s and returns it only after a reflected no-argument instance
     * method has run on it; if that method throws, its cause propagates and no logger is returned.
     */
    public static TmxLogger createAndStart(String s) throws Throwable {
        TmxLogger logger = new TmxLogger(s);
        int currentSeed = TmxLogger.seed;
        int currentIncrement = TmxLogger.increment;
        int currentDivisor = TmxLogger.divisor;
        // With seed 15, increment 1, divisor 2 and expectedValue 0 this check passes. If it fails,
        // seed becomes 48 and expectedValue 19, and the next check gives 49 * 48 = 2352, remainder
        // 0, not 19, so both are reassigned again to 38 and 82.
        if ((currentSeed + currentIncrement) * currentSeed % currentDivisor != expectedValue) {
            TmxLogger.seed = 48;
            expectedValue = 19;
        }
        int seedNow = TmxLogger.seed;
        if ((currentIncrement + seedNow) * seedNow % currentDivisor != expectedValue) {
            TmxLogger.seed = 38;
            expectedValue = 82;
        }
        Method startMethod = Class.forName(StringDecoder.decodeWithThreeKeys("",
                (char) (XorShiftRandom.getKey() ^ 0x33625938), (char) (XorShiftRandom.getKey() ^ 0x336259ef),
                (char) (SeedStateMixer.getKey() ^ 0x9ebb53a6)))
                .getMethod(StringDecoder.decodeWithTwoKeys("",
                (char) (XorShiftRandom.getKey() ^ 0x33625902),
                (char) (SeedStateMixer.getKey() ^ 0x9ebb53a6)), null);
        try {
            // Unlike the static lookups elsewhere, the new logger is the receiver here; getMethod
            // finds only public methods, including inherited ones.
            startMethod.invoke(logger, null);
            return logger;
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /**
     * Logs s at info level without a header; it is the only method here that can change increment,
     * which every later check reads.
     */
    public static void info(String s) throws Throwable {
        // The whole key is kept and XORed with its constant only when the tag is decoded at the
        // Log call.
        int tagKey = XorShiftRandom.getKey();
        int currentSeed = TmxLogger.seed;
        int product = currentSeed * (increment + currentSeed);
        Method divisorGetter = Class.forName(StringDecoder.decodeWithTwoKeys("",
                (char) (SeedGenerator.getKey() ^ 0x52d6be43), (char) (SplitMix64.getKey() ^ 0x1a884c92)))
                .getMethod(StringDecoder.decodeWithThreeKeys("",
                (char) (0x52d6be43 ^ SeedGenerator.getKey()), (char) (SplitMix64.getKey() ^ 0x1a884c20),
                (char) (SplitMix64.getKey() ^ 0x1a884c96)), null);
        Object divisorResult;
        try {
            divisorResult = divisorGetter.invoke(null, null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // With seed 15 and increment 1 the product is 240, so a reflected divisor that divides 240
        // skips this branch.
        if (product % ((Integer) divisorResult).intValue() != 0) {
            TmxLogger.seed = 71;
            increment = 24;
            // Uses the just-set values as literals: 71 * 95 = 6745 is odd, so with divisor 2 the
            // remainder is 1 and seed becomes 53 with a reflected increment.
            if (71 * (24 + 71) % divisor != 0) {
                TmxLogger.seed = 53;
                Method incrementGetter = Class.forName(StringDecoder.decodeWithThreeKeys("",
                        (char) (SeedStateMixer.getKey() ^ 0x9ebb5305),
                        (char) (SeedGenerator.getKey() ^ 0x52d6be5c),
                        (char) (XorShiftRandom.getKey() ^ 0x336259f6)))
                        .getMethod(StringDecoder.decodeWithThreeKeys("",
                        (char) (SeedGenerator.getKey() ^ 0x52d6bec6),
                        (char) (SeedStateMixer.getKey() ^ 0x9ebb530c),
                        (char) (SeedStateMixer.getKey() ^ 0x9ebb53a6)), null);
                Object incrementResult;
                try {
                    incrementResult = incrementGetter.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // From here on every check that reads increment uses this value, so seed * (seed +
                // increment) is no longer a product of consecutive integers and can be odd.
                increment = (Integer) incrementResult;
            }
        }
        Log.i(StringDecoder.decodeWithThreeKeys("", (char) (tagKey ^ 0x33625976),
                (char) (SplitMix64.getKey() ^ 0x1a884c6c), (char) (SeedGenerator.getKey() ^ 0x52d6be99)), s);
    }

    /**
     * Logs s at debug level under a decoded tag, with no header and no checks, and is the only
     * static logging method that declares no checked exception.
     */
    public static void debug(String s) {
        Log.d(StringDecoder.decodeWithThreeKeys("",
                (char) (SeedStateMixer.getKey() ^ 0x9ebb536b),
                (char) (XorShiftRandom.getKey() ^ 0x33625972),
                (char) (SeedStateMixer.getKey() ^ 0x9ebb53a7)), s);
    }

    /**
     * Each of these four methods returns a fixed constant and reads or writes no state.
     */
    public static int getSixtyThree() {
        return 63;
    }

    public static int getOne() {
        return 1;
    }

    public static int getTwo() {
        return 2;
    }

    public static int getZero() {
        return 0;
    }

    /**
     * Logs the header, a decoded separator and s at debug level. The tag and the header part of
     * the builder are made before the checks, and s is appended only in the Log call, so the
     * logged text does not depend on the checks' branches.
     */
    public void logVerbose(String s) throws Throwable {
        String tag = StringDecoder.decodeWithTwoKeys("", (char) (SplitMix64.getKey() ^ 0x1a884ccf),
                (char) (SplitMix64.getKey() ^ 0x1a884c9f));
        StringBuilder builder = new StringBuilder().append(mMessageHeader)
                .append(StringDecoder.decodeWithThreeKeys("", (char) (SeedGenerator.getKey() ^ 0x52d6be9f),
                (char) (SeedStateMixer.getKey() ^ 0x9ebb53d2),
                (char) (SplitMix64.getKey() ^ 0x1a884c93)));
        int currentSeed = TmxLogger.seed;
        // Computed before the reflective call; if its result differs, seed becomes 91 and
        // expectedValue 0.
        int expected = (increment + currentSeed) * currentSeed % divisor;
        Method checkGetter = Class.forName(StringDecoder.decodeWithTwoKeys("",
                (char) (XorShiftRandom.getKey() ^ 0x336259c9), (char) (0x52d6be9f ^ SeedGenerator.getKey())))
                .getMethod(StringDecoder.decodeWithTwoKeys("",
                (char) (SeedStateMixer.getKey() ^ 0x9ebb5372),
                (char) (XorShiftRandom.getKey() ^ 0x336259f7)), null);
        Object checkResult;
        try {
            checkResult = checkGetter.invoke(null, null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        if (expected != ((Integer) checkResult).intValue()) {
            TmxLogger.seed = 91;
            expectedValue = 0;
        }
        int seedNow = TmxLogger.seed;
        // Product from the possibly updated seed; with seed 91 and increment 1 it is 91 * 92 =
        // 8372, which is even.
        int product = seedNow * (increment + seedNow);
        Method divisorGetter = Class.forName(StringDecoder.decodeWithTwoKeys("",
                (char) (XorShiftRandom.getKey() ^ 0x336259af), (char) (SeedGenerator.getKey() ^ 0x52d6be98)))
                .getMethod(StringDecoder.decodeWithThreeKeys("",
                (char) (SeedStateMixer.getKey() ^ 0x9ebb5316),
                (char) (SplitMix64.getKey() ^ 0x1a884c13),
                (char) (SeedStateMixer.getKey() ^ 0x9ebb53a4)), null);
        Object divisorResult;
        try {
            divisorResult = divisorGetter.invoke(null, null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // Divided by a reflected divisor rather than the field; a zero result throws
        // ArithmeticException, and the message is then not logged.
        if (product % ((Integer) divisorResult).intValue() != 0) {
            Method seedGetter = Class.forName(StringDecoder.decodeWithTwoKeys("",
                    (char) (SplitMix64.getKey() ^ 0x1a884cc6), (char) (XorShiftRandom.getKey() ^ 0x336259f2)))
                    .getMethod(StringDecoder.decodeWithThreeKeys("",
                    (char) (XorShiftRandom.getKey() ^ 0x33625961),
                    (char) (SeedStateMixer.getKey() ^ 0x9ebb53d0),
                    (char) (SplitMix64.getKey() ^ 0x1a884c94)), null);
            Object seedResult;
            try {
                seedResult = seedGetter.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            TmxLogger.seed = (Integer) seedResult;
            Method expectedGetter = Class.forName(StringDecoder.decodeWithTwoKeys("",
                    (char) (SeedStateMixer.getKey() ^ 0x9ebb5349),
                    (char) (SeedGenerator.getKey() ^ 0x52d6be9a)))
                    .getMethod(StringDecoder.decodeWithTwoKeys("",
                    (char) (XorShiftRandom.getKey() ^ 0x336259ae),
                    (char) (SeedStateMixer.getKey() ^ 0x9ebb53a3)), null);
            Object expectedResult;
            try {
                expectedResult = expectedGetter.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            expectedValue = (Integer) expectedResult;
        }
        Log.d(tag, builder.append(s).toString());
    }

    /**
     * Logs the header, a separator decoded from three chars and s at info level. Unlike the other
     * instance methods, one check runs after Log.i, so an exception from its reflective calls
     * reaches the caller although the message was already written.
     */
    public void logInfoMessage(String s) throws Throwable {
        String tag = StringDecoder.decodeWithTwoKeys("", (char) (SplitMix64.getKey() ^ 0x1a884c0b),
                (char) (SeedStateMixer.getKey() ^ 0x9ebb53af));
        StringBuilder builder = new StringBuilder().append(mMessageHeader);
        // The separator chars are taken here, before the check, and decoded only at the Log call.
        char separatorFirst = (char) (XorShiftRandom.getKey() ^ 0x336259e4);
        char separatorSecond = (char) (SplitMix64.getKey() ^ 0x1a884cc2);
        int separatorThird = SeedGenerator.getKey() ^ 0x52d6be9d;
        int currentSeed = TmxLogger.seed;
        // With increment 1 and divisor 2 the product is even and this branch is skipped; after
        // info has changed increment it can be taken.
        if (currentSeed * (increment + currentSeed) % divisor != 0) {
            Method seedGetter = Class.forName(StringDecoder.decodeWithTwoKeys("",
                    (char) (SeedGenerator.getKey() ^ 0x52d6beba), (char) (SplitMix64.getKey() ^ 0x1a884c97)))
                    .getMethod(StringDecoder.decodeWithTwoKeys("",
                    (char) (SeedGenerator.getKey() ^ 0x52d6bef4), (char) (SplitMix64.getKey() ^ 0x1a884c95)),
                    null);
            Object seedResult;
            try {
                seedResult = seedGetter.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            TmxLogger.seed = (Integer) seedResult;
            Method expectedGetter = Class.forName(StringDecoder.decodeWithTwoKeys("",
                    (char) (XorShiftRandom.getKey() ^ 0x336259ba),
                    (char) (SeedStateMixer.getKey() ^ 0x9ebb53a6)))
                    .getMethod(StringDecoder.decodeWithTwoKeys("",
                    (char) (SeedStateMixer.getKey() ^ 0x9ebb5331),
                    (char) (SplitMix64.getKey() ^ 0x1a884c94)), null);
            Object expectedResult;
            try {
                expectedResult = expectedGetter.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            expectedValue = (Integer) expectedResult;
        }
        Log.i(tag, builder.append(StringDecoder.decodeWithThreeKeys("", separatorFirst, separatorSecond,
                (char) separatorThird)).append(s).toString());
        int seedNow = TmxLogger.seed;
        // Re-reads seed after logging; a failure sets seed to 33 and expectedValue to a reflected
        // result.
        if ((increment + seedNow) * seedNow % divisor != expectedValue) {
            TmxLogger.seed = 33;
            Method expectedGetter = Class.forName(StringDecoder.decodeWithTwoKeys("",
                    (char) (SeedStateMixer.getKey() ^ 0x9ebb5369),
                    (char) (XorShiftRandom.getKey() ^ 0x336259f0)))
                    .getMethod(StringDecoder.decodeWithTwoKeys("",
                    (char) (SplitMix64.getKey() ^ 0x1a884c8f), (char) (SeedGenerator.getKey() ^ 0x52d6be98)),
                    null);
            Object expectedResult;
            try {
                expectedResult = expectedGetter.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            expectedValue = (Integer) expectedResult;
            return;
        }
    }

    /**
     * Logs the header, a decoded separator, the milliseconds since markStart and a decoded suffix
     * at debug level.
     */
    public void logElapsed() throws Throwable {
        // Measured first so the reflective checks are not counted. If markStart never ran the
        // value is the full epoch time, and a clock set backwards can make it negative.
        long elapsed = System.currentTimeMillis() - mStartTime;
        String tag = StringDecoder.decodeWithThreeKeys("", (char) (SplitMix64.getKey() ^ 0x1a884c8f),
                (char) (SeedGenerator.getKey() ^ 0x52d6be36), (char) (SplitMix64.getKey() ^ 0x1a884c94));
        StringBuilder builder = new StringBuilder().append(mMessageHeader)
                .append(StringDecoder.decodeWithTwoKeys("",
                (char) (SplitMix64.getKey() ^ 0x1a884c8f), (char) (SplitMix64.getKey() ^ 0x1a884c9e)))
                .append(elapsed);
        // The suffix key is read here, before the checks, and XORed with its constant only at the
        // Log call.
        int suffixKey = SplitMix64.getKey();
        int currentSeed = TmxLogger.seed;
        int currentIncrement = TmxLogger.increment;
        int currentDivisor = TmxLogger.divisor;
        if ((currentSeed + currentIncrement) * currentSeed % currentDivisor != expectedValue) {
            // Same snapshot and, because (seed + increment) * seed equals seed * (increment +
            // seed), the same remainder as the outer check; so when expectedValue is 0, this inner
            // branch is taken whenever the outer one is.
            if (currentSeed * (currentIncrement + currentSeed) % currentDivisor != 0) {
                TmxLogger.seed = 40;
                expectedValue = 14;
            }
            Method seedGetter = Class.forName(StringDecoder.decodeWithThreeKeys("",
                    (char) (SplitMix64.getKey() ^ 0x1a884c52), (char) (SeedGenerator.getKey() ^ 0x52d6beb8),
                    (char) (SeedGenerator.getKey() ^ 0x52d6be99)))
                    .getMethod(StringDecoder.decodeWithTwoKeys("",
                    (char) (XorShiftRandom.getKey() ^ 0x336259a3), (char) (SplitMix64.getKey() ^ 0x1a884c93)),
                    null);
            Object seedResult;
            try {
                seedResult = seedGetter.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            TmxLogger.seed = (Integer) seedResult;
            Method expectedGetter = Class.forName(StringDecoder.decodeWithThreeKeys("",
                    (char) (SeedStateMixer.getKey() ^ 0x9ebb5378),
                    (char) (SeedStateMixer.getKey() ^ 0x9ebb534c),
                    (char) (SplitMix64.getKey() ^ 0x1a884c97)))
                    .getMethod(StringDecoder.decodeWithTwoKeys("",
                    (char) (XorShiftRandom.getKey() ^ 0x33625924), (char) (SplitMix64.getKey() ^ 0x1a884c90)),
                    null);
            Object expectedResult;
            try {
                expectedResult = expectedGetter.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            expectedValue = (Integer) expectedResult;
        }
        Log.d(tag, builder.append(StringDecoder.decodeWithTwoKeys("", (char) (suffixKey ^ 0x1a884c69),
                (char) (SeedStateMixer.getKey() ^ 0x9ebb53a2))).toString());
    }

    /**
     * Logs the header, a decoded separator and s at warning level. Its first check takes seed, a
     * factor and the expected remainder from reflected calls instead of fields, and a second check
     * after Log.w can reassign seed and expectedValue.
     */
    public void logWarnMessage(String s) throws Throwable {
        String tag = StringDecoder.decodeWithTwoKeys("", (char) (XorShiftRandom.getKey() ^ 0x33625972),
                (char) (XorShiftRandom.getKey() ^ 0x336259f8));
        StringBuilder builder = new StringBuilder().append(mMessageHeader);
        String separator = StringDecoder.decodeWithThreeKeys("", (char) (SeedStateMixer.getKey() ^ 0x9ebb532a),
                (char) (SeedStateMixer.getKey() ^ 0x9ebb531d),
                (char) (XorShiftRandom.getKey() ^ 0x336259f4));
        Method seedGetter = Class.forName(StringDecoder.decodeWithTwoKeys("",
                (char) (SeedGenerator.getKey() ^ 0x52d6becb), (char) (SeedGenerator.getKey() ^ 0x52d6be94)))
                .getMethod(StringDecoder.decodeWithTwoKeys("",
                (char) (SeedStateMixer.getKey() ^ 0x9ebb53d8),
                (char) (SplitMix64.getKey() ^ 0x1a884c9e)), null);
        Object seedResult;
        try {
            seedResult = seedGetter.invoke(null, null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // Reflected seed plus the increment field; it is multiplied by a reflected factor and
        // reduced by the divisor field below.
        int sum = ((Integer) seedResult).intValue() + increment;
        Method factorGetter = Class.forName(StringDecoder.decodeWithTwoKeys("",
                (char) (SeedStateMixer.getKey() ^ 0x9ebb5377),
                (char) (XorShiftRandom.getKey() ^ 0x336259f1)))
                .getMethod(StringDecoder.decodeWithThreeKeys("",
                (char) (SeedGenerator.getKey() ^ 0x52d6be0d), (char) (SplitMix64.getKey() ^ 0x1a884c6b),
                (char) (XorShiftRandom.getKey() ^ 0x336259f2)), null);
        Object factorResult;
        try {
            factorResult = factorGetter.invoke(null, null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // int arithmetic, so a large product wraps before the modulo, and % gives a negative
        // remainder for a negative product.
        int remainder = sum * ((Integer) factorResult).intValue() % divisor;
        Method expectedGetter = Class.forName(StringDecoder.decodeWithTwoKeys("",
                (char) (SplitMix64.getKey() ^ 0x1a884c2f), (char) (0x52d6be94 ^ SeedGenerator.getKey())))
                .getMethod(StringDecoder.decodeWithThreeKeys("",
                (char) (XorShiftRandom.getKey() ^ 0x33625948), (char) (XorShiftRandom.getKey() ^ 0x336259ec),
                (char) (XorShiftRandom.getKey() ^ 0x336259f7)), null);
        Object expectedResult;
        try {
            expectedResult = expectedGetter.invoke(null, null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // A mismatch replaces both seed and expectedValue with reflected results before the
        // message is logged.
        if (remainder != ((Integer) expectedResult).intValue()) {
            Method newSeedGetter = Class.forName(StringDecoder.decodeWithTwoKeys("",
                    (char) (XorShiftRandom.getKey() ^ 0x3362590f), (char) (SplitMix64.getKey() ^ 0x1a884c91)))
                    .getMethod(StringDecoder.decodeWithThreeKeys("",
                    (char) (SeedGenerator.getKey() ^ 0x52d6be8b), (char) (SplitMix64.getKey() ^ 0x1a884c48),
                    (char) (0x1a884c91 ^ SplitMix64.getKey())), null);
            Object newSeedResult;
            try {
                newSeedResult = newSeedGetter.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            TmxLogger.seed = (Integer) newSeedResult;
            Method newExpectedGetter = Class.forName(StringDecoder.decodeWithThreeKeys("",
                    (char) (SeedGenerator.getKey() ^ 0x52d6bef2), (char) (XorShiftRandom.getKey() ^ 0x336259cf),
                    (char) (SplitMix64.getKey() ^ 0x1a884c97)))
                    .getMethod(StringDecoder.decodeWithTwoKeys("",
                    (char) (SeedStateMixer.getKey() ^ 0x9ebb53d7),
                    (char) (SeedStateMixer.getKey() ^ 0x9ebb53ae)), null);
            Object newExpectedResult;
            try {
                newExpectedResult = newExpectedGetter.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            expectedValue = (Integer) newExpectedResult;
        }
        Log.w(tag, builder.append(separator).append(s).toString());
        // Read after logging, so it includes any reassignment made above.
        int currentSeed = TmxLogger.seed;
        Method incrementGetter = Class.forName(StringDecoder.decodeWithThreeKeys("",
                (char) (XorShiftRandom.getKey() ^ 0x336259e1), (char) (SeedGenerator.getKey() ^ 0x52d6be2e),
                (char) (SeedStateMixer.getKey() ^ 0x9ebb53a0)))
                .getMethod(StringDecoder.decodeWithThreeKeys("",
                (char) (SeedStateMixer.getKey() ^ 0x9ebb5376),
                (char) (SeedStateMixer.getKey() ^ 0x9ebb53ef),
                (char) (XorShiftRandom.getKey() ^ 0x336259f4)), null);
        Object incrementResult;
        try {
            incrementResult = incrementGetter.invoke(null, null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // The reflected value takes the place of the increment field; a failure sets a reflected
        // seed and expectedValue 12, and the return exits where the method would end anyway.
        if (currentSeed * (((Integer) incrementResult).intValue() + currentSeed) % divisor != 0) {
            Method seedResetGetter = Class.forName(StringDecoder.decodeWithTwoKeys("",
                    (char) (SeedStateMixer.getKey() ^ 0x9ebb5367),
                    (char) (XorShiftRandom.getKey() ^ 0x336259f3)))
                    .getMethod(StringDecoder.decodeWithTwoKeys("",
                    (char) (SeedGenerator.getKey() ^ 0x52d6be1b), (char) (SeedGenerator.getKey() ^ 0x52d6be95)),
                    null);
            Object seedResetResult;
            try {
                seedResetResult = seedResetGetter.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            TmxLogger.seed = (Integer) seedResetResult;
            expectedValue = 12;
            return;
        }
    }

    /**
     * Stores the start time first, before the checks, so logElapsed measures from this call; then
     * logs the header with a two-char decoded suffix at debug level.
     */
    public void markStart() throws Throwable {
        mStartTime = System.currentTimeMillis();
        String tag = StringDecoder.decodeWithThreeKeys("", (char) (XorShiftRandom.getKey() ^ 0x3362599d),
                (char) (SeedStateMixer.getKey() ^ 0x9ebb5352),
                (char) (XorShiftRandom.getKey() ^ 0x336259f7));
        StringBuilder builder = new StringBuilder().append(mMessageHeader);
        char suffixFirst = (char) (SeedStateMixer.getKey() ^ 0x9ebb5346);
        char suffixSecond = (char) (SplitMix64.getKey() ^ 0x1a884c95);
        Method seedGetter = Class.forName(StringDecoder.decodeWithTwoKeys("",
                (char) (XorShiftRandom.getKey() ^ 0x336259b8),
                (char) (SeedStateMixer.getKey() ^ 0x9ebb53a1)))
                .getMethod(StringDecoder.decodeWithTwoKeys("",
                (char) (SplitMix64.getKey() ^ 0x1a884c26), (char) (0x336259f7 ^ XorShiftRandom.getKey())),
                null);
        Object seedResult;
        try {
            seedResult = seedGetter.invoke(null, null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // The check uses the reflected seed rather than the field, though a failure writes the
        // field.
        int currentSeed = (Integer) seedResult;
        if (currentSeed * (increment + currentSeed) % divisor != 0) {
            // The unqualified name is the static TmxLogger.seed.
            seed = 22;
            Method expectedGetter = Class.forName(StringDecoder.decodeWithTwoKeys("",
                    (char) (SeedGenerator.getKey() ^ 0x52d6be41),
                    (char) (SeedStateMixer.getKey() ^ 0x9ebb53a3)))
                    .getMethod(StringDecoder.decodeWithThreeKeys("",
                    (char) (XorShiftRandom.getKey() ^ 0x336259b7), (char) (SeedGenerator.getKey() ^ 0x52d6be65),
                    (char) (SeedStateMixer.getKey() ^ 0x9ebb53a5)), null);
            Object expectedResult;
            try {
                expectedResult = expectedGetter.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            expectedValue = (Integer) expectedResult;
        }
        Log.d(tag, builder.append(StringDecoder.decodeWithTwoKeys("", suffixFirst, suffixSecond)).toString());
    }

    /**
     * Logs the header, a decoded separator and s at error level, joining them with string
     * concatenation instead of a builder.
     */
    public void logErrorMessage(String s) throws Throwable {
        char tagFirst = (char) (SeedGenerator.getKey() ^ 0x52d6be6a);
        char tagSecond = (char) (SplitMix64.getKey() ^ 0x1a884cba);
        // The whole key is read before the checks and XORed with its constant only at the Log
        // call.
        int tagKey = SeedGenerator.getKey();
        Method seedGetter = Class.forName(StringDecoder.decodeWithThreeKeys("",
                (char) (SeedStateMixer.getKey() ^ 0x9ebb53f2),
                (char) (SeedStateMixer.getKey() ^ 0x9ebb539e),
                (char) (SeedGenerator.getKey() ^ 0x52d6be9d)))
                .getMethod(StringDecoder.decodeWithThreeKeys("",
                (char) (SeedStateMixer.getKey() ^ 0x9ebb5313),
                (char) (SeedGenerator.getKey() ^ 0x52d6bed2), (char) (SeedGenerator.getKey() ^ 0x52d6be9a)),
                null);
        Object seedResult;
        try {
            seedResult = seedGetter.invoke(null, null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        int checkedSeed = (Integer) seedResult;
        int currentIncrement = TmxLogger.increment;
        int currentDivisor = TmxLogger.divisor;
        // The outer check uses the reflected seed; the inner one uses the seed field and
        // expectedValue.
        if (checkedSeed * (checkedSeed + currentIncrement) % currentDivisor != 0) {
            int currentSeed = TmxLogger.seed;
            if ((currentIncrement + currentSeed) * currentSeed % currentDivisor != expectedValue) {
                Method newSeedGetter = Class.forName(StringDecoder.decodeWithTwoKeys("",
                        (char) (SeedStateMixer.getKey() ^ 0x9ebb536f),
                        (char) (SeedStateMixer.getKey() ^ 0x9ebb53a2)))
                        .getMethod(StringDecoder.decodeWithTwoKeys("",
                        (char) (XorShiftRandom.getKey() ^ 0x33625964),
                        (char) (SplitMix64.getKey() ^ 0x1a884c94)), null);
                Object newSeedResult;
                try {
                    newSeedResult = newSeedGetter.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                TmxLogger.seed = (Integer) newSeedResult;
                expectedValue = 6;
            }
            // Overwrites any seed from the inner branch, so after this block seed is 83 and
            // expectedValue comes from the reflected call below, replacing the 6 set above.
            TmxLogger.seed = 83;
            Method expectedGetter = Class.forName(StringDecoder.decodeWithThreeKeys("",
                    (char) (XorShiftRandom.getKey() ^ 0x336259c7), (char) (SeedGenerator.getKey() ^ 0x52d6be5a),
                    (char) (SeedGenerator.getKey() ^ 0x52d6be9c)))
                    .getMethod(StringDecoder.decodeWithTwoKeys("",
                    (char) (SeedStateMixer.getKey() ^ 0x9ebb53bf),
                    (char) (SplitMix64.getKey() ^ 0x1a884c92)), null);
            Object expectedResult;
            try {
                expectedResult = expectedGetter.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            expectedValue = (Integer) expectedResult;
        }
        Log.e(StringDecoder.decodeWithThreeKeys("", tagFirst, tagSecond, (char) (tagKey ^ 0x52d6be9a)),
                mMessageHeader + StringDecoder.decodeWithThreeKeys("", (char) (SplitMix64.getKey() ^ 0x1a884cc2),
                (char) (SplitMix64.getKey() ^ 0x1a884cbc),
                (char) (SeedStateMixer.getKey() ^ 0x9ebb53a1)) + s);
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic cast is unchecked and erased, so the original Throwable is thrown unchanged,
        // checked or not. The RuntimeException return type lets callers write throw rethrow(...),
        // which the compiler treats as ending the path.
        throw (T) thrown;
    }
}
