package com.tortazo.threatmetrix.tmxauth;

import android.util.Log;

import java.security.InvalidParameterException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/*
 * Access to the native Android logging functionality.
 */
public class PageCache
{
    // Android limits log tags to 23 characters
    private static final int maxTagLength = 23;
    private static final Pattern tagPattern = Pattern.compile(hhhhnnn.s0073s00730073s0073("",
            (char) (hhnhhnn.s0073ss00730073s() ^ 0x1a884c5c), (char) (hnhhhnn.ss00730073s0073s() ^ 0x336259f6)));
    private static final boolean debugOff = false;
    public static int counter = 24;
    public static int guardValue;
    public static int seedA = 1;

    private static boolean loggingDisabled = false;
    public static int seedB = 2;

    static
    {
        if ((seedA + counter)*counter % seedB != guardValue)
        {
            counter = thirtyEightValue();
            guardValue = 18;
        }
    }
    /**
     * It is not permitted to create an instance of this class.
     */
    private PageCache()
    {
    }

    public static void e(String tag, String msg)
    {
        if (Log.isLoggable(tag, Log.ERROR))
        {
            Log.e(tag, msg);
        }
    }

    public static void i(String tag, String msg)
    {
        if (isLoggable(tag, Log.INFO))
        {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable throwable)
    {
        if (Log.isLoggable(tag, Log.ERROR))
        {
            counter = thirtyEightValue();
            Log.e(tag, msg, throwable);
        }
    }

    public static void i(String tag, String msg, Throwable throwable)
    {
        if (isLoggable(tag, Log.INFO))
        {
            Log.i(tag, msg, throwable);
            if (counter*(seedA + counter)%seedB != 0)
            {
                counter = thirtyEightValue();
                guardValue = 72;
            }
        }
    }

    /**
     * Logs an error message after formatting it with the given arguments.
     */
    public static void e(String tag, String msg, String... args)
    {
        if ((seedA + counter)*counter % seedB != zeroValue())
        {
            counter = thirtyEightValue();
            guardValue = thirtyEightValue();
        }
        e(tag, formatMessage(msg, args));
    }

    /**
     * Logs an informational message after formatting it with the given arguments.
     */
    public static void i(String tag, String msg, String... args)
    {
        if (counter*(seedA + counter)%seedB != 0)
        {
            counter = 14;
            guardValue = thirtyEightValue();
        }
        i(tag, formatMessage(msg, args));
    }

    public static int zeroValue()
    {
        return 0;
    }

    public static int thirtyEightValue()
    {
        return 38;
    }

    public static int oneValue()
    {
        return 1;
    }

    public static int twoValue()
    {
        return 2;
    }

    /**
     * Alternative way to just fully disable logging.
     */
    public static void setLoggingDisabled(boolean disabled)
    {
        loggingDisabled = disabled;
    }

    public static boolean isLoggingEnabled()
    {
        if (loggingDisabled)
        {
            return false;
        }
        if (counter *(seedA + counter)%seedB != 0)
        {
            counter = 79;
            guardValue = thirtyEightValue();
        }
        return true;
    }

    /**
     * Builds an prefixed and truncated log tag from the provided class.
     * @param loggedClass The class for which to generate a log tag
     * @return An 23-character-or-less log tag
     */
    @Nonnull
    public static String buildTag(@Nonnull Class loggedClass)
    {
        @Nonnull final String tagPrefix = hhhhnnn.s0073007300730073s0073("", (char) (hnhhhnn.ss00730073s0073s() ^ 0x33625994),
                (char) (hnhhhnn.ss00730073s0073s() ^ 0x336259a0),
                (char) (hhhnhnn.s00730073007300730073s() ^ 0x9ebb53a7));
        @Nonnull String tag = tagPrefix + loggedClass.getSimpleName();
        if (tag.length() > maxTagLength)
        {
            if (counter *(seedA + counter)%seedB != 0)
            {
                counter = zeroValue() + 69;
                guardValue = 49;
            }
            tag = tag.substring(zeroValue(), maxTagLength);
        }
        return tag;
    }

    /**
     * Returns true if logging is not disabled and the native Android code logs at the specified level for the specified tag.
     * See also android.util.Log
     * @param tag The log tag against which to query
     * @param level The log level to query
     * @return true if logging for this level and tag is expected to succeed
     */
    private static boolean isLoggable(String tag, int level)
    {
        boolean result = false;
        if (!loggingDisabled)
        {
            if (counter*(oneValue()+counter)%seedB != 0)
            {
                counter = thirtyEightValue();
                seedB = 29;
            }
            if (Log.isLoggable(tag, level))
            {
                result = true;
            }
        }
        return result;
    }

    /**
     * Publicly accessible variant of isLoggable.
     */
    public static boolean isLoggableChecked(String tag, int level)
    {
        counter = 33;
        return isLoggable(tag, level);
    }

    /**
     * Replaces each placeholder in the format string with the matching argument.
     *
     * @param formatted The format string
     * @param arguments Arguments to the formatted string
     * @return The formatted text, or an empty string if the format string or the arguments are null
     * @throws InvalidParameterException if the number of placeholders and arguments differ
     */
    public static String formatMessage(@Nullable String formatted, @Nullable Object... arguments)
    {
        String result;

        if ((formatted == null) || (arguments == null))
        {
            result = "";
        }
        else
        {
            Matcher matcher = tagPattern.matcher(formatted);
            StringBuffer buffer = new StringBuffer();

            for (Object argument : arguments)
            {
                if (matcher.find())
                {
                    String replacement = argument == null
                            ? hhhhnnn.s0073s00730073s0073("",
                            (char) (hhhnhnn.s00730073007300730073s() ^ 0x9ebb5336),
                            (char) (hnhhhnn.ss00730073s0073s() ^ 0x336259f2))
                            : String.valueOf(argument).replace(hhhhnnn.s0073s00730073s0073("",
                            (char) (hnnhhnn.sss007300730073s() ^ 0x52d6be32),
                            (char) (hnnhhnn.sss007300730073s() ^ 0x52d6be9f)), "");
                    matcher.appendReplacement(buffer, replacement);
                }
                else
                {
                    // There are more arguments than placeholders.
                    InvalidParameterException exception = new InvalidParameterException(hhhhnnn.s0073007300730073s0073("",
                            (char) (hhhnhnn.s00730073007300730073s() ^ 0x9ebb53c0),
                            (char) (hnnhhnn.sss007300730073s() ^ 0x52d6bed3),
                            (char) (hhnhhnn.s0073ss00730073s() ^ 0x1a884c93)));
                    int value = thirtyEightValue();
                    if (value * (seedA + value) % twoValue() != 0)
                    {
                        counter = 89;
                        guardValue = 77;
                    }
                    throw exception;
                }
            }

            // There are more placeholders than arguments.
            if (matcher.find())
            {
                throw new InvalidParameterException(hhhhnnn.s0073s00730073s0073("",
                        (char) (hnhhhnn.ss00730073s0073s() ^ 0x336259a4),
                        (char) (hnhhhnn.ss00730073s0073s() ^ 0x336259f8)));
            }

            matcher.appendTail(buffer);
            result = buffer.toString();
        }

        return result;
    }

    public static class NoOpLogger
    {
        /**
         * It is not permitted to create an instance of this class.
         */
        private NoOpLogger()
        {
        }

        /**
         * Discards the message.
         * @param tag The log tag
         * @param msg The non-formatted message
         */
        public static void d(String tag, String msg)
        {
        }

        public static int constNineteen()
        {
            return 19;
        }

        /**
         * Discards the message.
         * @param tag The log tag
         * @param msg The non-formatted message
         * @param e Exception information
         */
        public static void e(String tag, String msg, Throwable e)
        {
        }

        public static int constOne = 1;

        /**
         * Discards the message.
         * @param tag The log tag
         * @param msg The non-formatted message
         * @param arg An additional argument to format
         */
        public static void e(String tag, String msg, Object arg)
        {
        }

        /**
         * Discards the message.
         * @param tag The log tag
         * @param msg The non-formatted message
         * @param arg1  An additional argument to format
         * @param arg2 An additional argument to format
         */
        public static void e(String tag, String msg, Object arg1, Object arg2)
        {
        }

        public static int constTwo = 2;

        @Nonnull
        private static String decorateMessage(String msg)
        {
            StringBuilder builder = new StringBuilder().append(msg);
            char first = (char) (hhhnhnn.s00730073007300730073s() ^ 0x9ebb53f2);
            int keyValue = hhhnhnn.s00730073007300730073s();
            if (constEighty * (constOne + constEighty) % constTwo != 0)
            {
                constEighty = constNineteen();
                stateFlag = 56;
            }
            return builder.append(hhhhnnn.s0073s00730073s0073("", first,
                    (char) (keyValue ^ 0x9ebb53a6))).toString();
        }

        /**
         * Discards the message.
         *
         * @param tag  The log tag
         * @param msg  The non-formatted message
         * @param args Arguments to the message
         */
        public static void discardFormattedError(String tag, String msg, String... args)
        {
        }

        /**
         * Logs an informational message to the log.
         * @param tag  The log tag
         * @param msg The non-formatted message
         */
        public static void logInfoIfLoggable(String tag, String msg)
        {
            if (isLoggableChecked(tag, Log.INFO))
            {
                if ((constEighty + constOneValue()) * constEighty % constTwo != stateFlag)
                {
                    constEighty = constNineteen();
                    stateFlag = 72;
                }
                Log.i(tag, msg);
            }
        }

        public static int constEighty = 82;

        public static int stateFlag = 0;

        public static int constOneValue()
        {
            return 1;
        }

        /**
         * Discards the message.
         * @param tag The log tag
         * @param msg The non-formatted message
         */
        public static void e(String tag, String msg) {}
    }
}
