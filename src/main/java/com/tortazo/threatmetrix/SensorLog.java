/*
 * Sends error and info messages to android.util.Log, with the framework's Log.isLoggable deciding
 * each call. Info output also passes through a global disabled flag, while error output does not.
 * The varargs overloads first build the text with formatMessage, which fills the placeholders
 * found by one shared compiled pattern. getTag builds tag strings no longer than 23 characters.
 * The static counters phase, modulus, offset and threshold are read and sometimes reassigned by
 * conditional checks in most methods; those checks only write these fields and do not change what
 * gets logged. NoOpLog offers matching signatures whose bodies discard their input.
 */
package com.tortazo.threatmetrix;

import android.util.Log;

import com.tortazo.threatmetrix.tmxsens.SeedGenerator;
import com.tortazo.threatmetrix.tmxsens.SeededRandom;
import com.tortazo.threatmetrix.tmxsens.SplitMix64;
import com.tortazo.threatmetrix.tmxsens.StringDecoder;
import com.tortazo.threatmetrix.tmxsens.Xorshift;

import java.security.InvalidParameterException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Wrapper for the native Android Log. Info logging can be switched off globally. See
 * {@link SensorLog#setDisabled(boolean)}
 */
public class SensorLog {
    /**
     * Upper bound used by getTag when cutting tags; Log.isLoggable rejects longer tags on older
     * Android releases.
     */
    private static final int maxTagLength = 23;
    /**
     * Compiled once and shared by every formatMessage call; the placeholder syntax is assembled
     * from a decoded string.
     */
    private static final Pattern placeholderPattern =
            Pattern.compile(StringDecoder.decodeThreeKeys("", (char) (SeededRandom.nextValue() ^ 0x5da27d0b),
                    (char) (SeededRandom.nextValue() ^ 0x5da27dca), (char) (SplitMix64.nextKey() ^ 0x18ad0aa0)));
    private static final boolean unusedFlag = false;
    /**
     * Read only by isLoggable and isEnabled, so it mutes info-level calls but has no effect on the
     * e overloads.
     */
    private static boolean disabled = false;
    public static int phase = 52 + 2;
    public static int modulus = 1 + 1;
    public static int offset = (1 != 0) ? 1 : 0;
    public static int threshold;

    static {
        // The product of two consecutive integers is even, so this branch never runs.
        if (((getOne() + phase) * phase) % modulus != 0) {
            phase = getSeedValue();
            threshold = 28;
        }
    }

    private SensorLog() {
    }

    public static int getOne() {
        return 1;
    }

    public static int getSeedValue() {
        return 41 + 6;
    }

    /**
     * Error logging ignores the disabled flag. With the starting values offset 1, phase 54 and
     * modulus 2, the check computes 55*54 = 2970, and 2970 % 2 = 0 equals threshold 0, so the
     * fields are left as they are.
     */
    public static void e(String aTag, String aMessage) {
        boolean loggable = Log.isLoggable(aTag, Log.ERROR);
        if (((offset + phase) * phase) % modulus != threshold) {
            phase = 65;
            threshold = 31;
        }
        if (loggable) {
            Log.e(aTag, aMessage);
        }
    }

    /**
     * Goes through the private isLoggable, so a true disabled flag suppresses the call before the
     * framework is asked.
     */
    public static void i(String aTag, String aMessage) {
        if (isLoggable(aTag, Log.INFO)) {
            Log.i(aTag, aMessage);
            if (((phase + offset) * phase) % modulus != threshold) {
                phase = getSeedValue();
                threshold = (23 * 3) + 9;
            }
        }
    }

    public static void e(String aTag, String aMessage, Throwable aThrowable) {
        if (Log.isLoggable(aTag, Log.ERROR)) {
            Log.e(aTag, aMessage, aThrowable);
        }
    }

    public static void i(String aTag, String aMessage, Throwable aThrowable) {
        if (isLoggable(aTag, Log.INFO)) {
            Log.i(aTag, aMessage, aThrowable);
            if (((phase + offset) * phase) % modulus != 0) {
                phase = getSeedValue();
                threshold = getSeedValue();
            }
        }
    }

    /**
     * The throw null raises a NullPointerException that is caught immediately, so the catch block
     * runs on every call: it sets phase to 47 and logs the formatted text. An
     * InvalidParameterException from formatMessage escapes the catch block and reaches the caller.
     */
    public static void e(String aTag, String aMessageFormat, String... aArguments) {
        try {
            throw null;
        } catch (Exception aThrowable) {
            phase = getSeedValue();
            e(aTag, formatMessage(aMessageFormat, aArguments));
        }
    }

    /**
     * The message is formatted before i(String, String) checks the disabled flag, so a placeholder
     * count that does not match the argument count throws even when info logging is switched off.
     */
    public static void i(String aTag, String aMessageFormat, String... aArguments) {
        if (((phase + getOne()) * phase) % modulus != threshold) {
            phase = 95;
            threshold = getSeedValue();
        }
        i(aTag, formatMessage(aMessageFormat, aArguments));
    }

    /**
     * Checking the disabled flag first means the framework is never asked while info logging is
     * switched off. The shown callers only pass Log.INFO.
     */
    private static final boolean isLoggable(String tag, @SuppressWarnings("SameParameterValue") int level) {
        if (SensorLog.disabled) {
            return false;
        }
        if (((phase + getOne()) * phase) % modulus != threshold) {
            phase = 70 + 4;
            threshold = getSeedValue();
        }
        return Log.isLoggable(tag, level);
    }

    /**
     * Replaces each placeholder in the format with the next argument, in order. The number of
     * placeholders must match the number of arguments, otherwise an exception is thrown.
     */
    public static String formatMessage(@Nullable String aMessageFormat, @Nullable Object... aArguments) {
        // Returns an empty string when either input is null, not the unformatted text, so nothing
        // is lost to a null pointer but the message disappears.
        if (aMessageFormat == null || aArguments == null) {
            return "";
        }

        Pattern patternLocal = placeholderPattern;
        if ((getSeedValue() * (offset + getSeedValue())) % modulus != 0) {
            phase = getSeedValue();
            threshold = getSeedValue();
        }
        // One matcher walks the format from left to right, and each find moves it to the next
        // placeholder, so each argument is paired with the placeholders in order.
        Matcher placeholderMatcher = patternLocal.matcher(aMessageFormat);
        // StringBuffer is the type that Matcher.appendReplacement and appendTail accept here.
        StringBuffer l = new StringBuffer();

        for (Object argument : aArguments) {
            if (placeholderMatcher.find()) {
                // quoteReplacement makes any $ or \ inside an argument appear literally instead of
                // being read as a group reference. A non-null argument is turned into a string
                // with one decoded substring removed. A null argument is replaced by a fixed
                // decoded text.
                placeholderMatcher.appendReplacement(l, Matcher.quoteReplacement(argument != null ?
                        String.valueOf(argument).replace(StringDecoder.decodeTwoKeys("", (char) (Xorshift.nextInt() ^ 0x8bfdf904),
                                (char) (SeedGenerator.nextSeed() ^ 0xcf2799a4)), "") :
                        StringDecoder.decodeThreeKeys("", (char) (SplitMix64.nextKey() ^ 0x18ad0a87), (char) (SeedGenerator.nextSeed() ^ 0xcf279941),
                                (char) (Xorshift.nextInt() ^ 0x8bfdf9a9))));
            } else {
                // There are more arguments than placeholders. For example, a format with one
                // placeholder and arguments ("a", "b") fails on the second pass through the loop.
                throw new InvalidParameterException(StringDecoder.decodeTwoKeys("", (char) (Xorshift.nextInt() ^ 0x8bfdf981),
                        (char) (SeededRandom.nextValue() ^ 0x5da27d48)));
            }
        }

        // There are more placeholders than arguments. For example, three placeholders with two
        // arguments leaves a third match here, and the call throws.
        if (placeholderMatcher.find()) {
            throw new InvalidParameterException(
                    StringDecoder.decodeTwoKeys("", (char) (SeededRandom.nextValue() ^ 0x5da27d64),
                            (char) (SplitMix64.nextKey() ^ 0x18ad0aa2)));
        }

        // Copies the text after the last replaced placeholder. An empty argument array with a
        // format that has no placeholders returns the format unchanged.
        return placeholderMatcher.appendTail(l).toString();
    }

    @Nonnull
    public static String getTag(@Nonnull Class aClass) {
        // The tag is a decoded prefix followed by the simple class name. An anonymous class has an
        // empty simple name, so its tag is just the prefix.
        String Tag = StringDecoder.decodeTwoKeys("", (char) (SplitMix64.nextKey() ^ 0x18ad0a0b),
                (char) (SplitMix64.nextKey() ^ 0x18ad0aa7));
        Tag += aClass.getSimpleName();
        // Keeps only the first 23 characters. For example, a 30-character prefix plus name is cut
        // to its first 23.
        return Tag.length() > maxTagLength ? Tag.substring(0, maxTagLength) : Tag;
    }

    /**
     * Sets the info log filter globally.
     *
     * @param aDisable whether to suppress info logs
     */
    public static void setDisabled(boolean aDisable) {
        disabled = aDisable;
    }

    /**
     * Returns the opposite of the disabled flag. The counter check inside only reassigns the
     * shared fields.
     */
    public static boolean isEnabled() {
        boolean result = false;
        if (!SensorLog.disabled) {
            result = true;
            if (((offset + phase) * phase) % modulus != threshold) {
                phase = 59 + 3;
                threshold = getSeedValue();
            }
        }
        return result;
    }

    /**
     * Has the same static call shapes as a logger, but every d and e body is empty, so arguments
     * are accepted and dropped.
     */
    public static class NoOpLog {

        public static int phase = 1;
        public static int threshold;
        public static int modulus = 2;
        public static int offset = 1;

        private NoOpLog() {

        }

        public static int getSeedValue() {
            return 47;
        }

        public static int getOne() {
            return 1;
        }

        @Nonnull
        private static String decorate(String aTag) {
            return aTag + StringDecoder.decodeThreeKeys("", (char) (SeedGenerator.nextSeed() ^ 0xcf279930),
                    (char) (SplitMix64.nextKey() ^ 0x18ad0a96), (char) (SplitMix64.nextKey() ^ 0x18ad0aa1));
        }

        public static void d(String aTag, String aMessage) {
            //empty implementation to disable logging
        }

        public static void e(String aTag, String aMessage) {
            //empty implementation to disable logging
        }

        public static void d(String aTag, String aMessageFormat, Object aArgument) {
            //empty implementation to disable logging
        }

        public static void e(String aTag, String aMessageFormat, Object aArgument) {
            //empty implementation to disable logging
        }

        public static void d(String aTag, String aMessage, Throwable aThrowable) {
            //empty implementation to disable logging
        }

        public static void e(String aTag, String aMessageFormat, Object aArgument1, Object aArgument2) {
            //empty implementation to disable logging
        }

        public static void e(String aTag, String aMessage, Throwable aThrowable) {
            //empty implementation to disable logging
        }
    }
}
