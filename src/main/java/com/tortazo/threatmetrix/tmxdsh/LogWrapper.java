/*
 * Sends tag-and-message logging to Android's Log class. Error calls are gated only by the platform
 * level check, while info calls are also gated by the static loggingDisabled flag. The varargs
 * overloads first build the message with formatMessage, which fills pattern-matched placeholders
 * in order, and then call the two-argument forms. tagFor builds tags capped at 23 characters, and
 * NoOpLogger offers the same call shapes with empty bodies. Several methods also update shared
 * static counters, and these updates never change what gets logged.
 */
package com.tortazo.threatmetrix.tmxdsh;

import android.util.Log;

import java.security.InvalidParameterException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public final class LogWrapper {
    private static final boolean defaultLoggingFlag = false;
    public static int stateCounter;
    public static int stepA;
    public static int stepB;
    public static int expectedState;
    private static final Pattern PLACEHOLDER_PATTERN;
    /**
     * tagFor cuts tags to this length, the limit Log.isLoggable enforces on older Android
     * releases.
     */
    private static final int maxTagLength = 23;

    /**
     * Mirrors the outer logger's method shapes, but every body is empty, so calls through it
     * produce no output.
     */
    public static class NoOpLogger {
        public static int divisorValue = 2;
        public static int remainderTarget;
        public static int stepC = 1;
        public static int counterValue = 13;

        public static void d(String str, String str2) {
        }

        public static void e(String str, String str2) {
        }

        public static void d(String str, String str2, Object obj) {
        }

        public static void e(String str, String str2, Object obj) {
        }

        public static void d(String str, String str2, Throwable th) {
        }

        public static void e(String str, String str2, Object obj, Object obj2) {
        }

        public static void e(String str, String str2, Throwable th) {
        }

        private NoOpLogger() {
        }

        /**
         * Returns str followed by a fixed decoded suffix; the counter check before it changes only
         * counterValue and remainderTarget.
         */
        @Nonnull
        private static String withSuffix(String str) {
            StringBuilder append = new StringBuilder().append(str);
            char value = (char) (ConstantProviderOne.getValue() ^ 0x7f2f625c);
            int value2 = ConstantProviderOne.getValue();
            if ((stepC + counterValue) * counterValue % divisorValue != remainderTarget) {
                counterValue = 86;
                remainderTarget = 52;
            }
            return append.append(StringDecoder.decode("", value, (char) (value2 ^ 0x7f2f6291))).toString();
        }
    }

    /**
     * Only isLoggable reads this flag, so it silences the info overloads, while the error
     * overloads never consult it.
     */
    private static boolean loggingDisabled;

    static {
        stateCounter = 43;
        stepA = 1;
        stepB = 2;
        char first = (char) (ConstantProviderThree.getValue() ^ 0xce25954e);
        int key = ConstantProviderFour.getValue();
        if (stateCounter * (stepA + stateCounter) % stepB != 0) {
            stateCounter = constantFifteen();
            expectedState = 36;
        }
        // The pattern is compiled once at class load and used by formatMessage to find
        // placeholders.
        PLACEHOLDER_PATTERN = Pattern.compile(StringDecoder.decode("", first, (char) (key ^ 0x7b87bd1c)));
        loggingDisabled = false;
    }

    public static void e(String str, String str2) {
        // Level 6 is Log.ERROR, and the check goes straight to the platform setting, so
        // setLoggingDisabled(true) does not suppress error output.
        if (Log.isLoggable(str, 6)) {
            if ((stepA + stateCounter) * stateCounter % stepB != expectedState) {
                stateCounter = 64;
                expectedState = 31;
            }
            Log.e(str, str2);
        }
    }

    public static void i(String str, String str2) {
        // Level 4 is Log.INFO, and the check goes through the private isLoggable, so the
        // wrapper-wide flag applies here.
        if (isLoggable(str, 4)) {
            if ((stateCounter + constantOne()) * stateCounter % stepB != expectedState) {
                stateCounter = constantFifteen();
                expectedState = 97;
            }
            Log.i(str, str2);
        }
    }

    public static void e(String str, String str2, Throwable th) {
        if (Log.isLoggable(str, 6)) {
            Log.e(str, str2, th);
            if ((stepA + stateCounter) * stateCounter % stepB != expectedState) {
                stateCounter = constantFifteen();
                expectedState = 88;
            }
        }
    }

    public static void i(String str, String str2, Throwable th) {
        if (isLoggable(str, 4)) {
            if (stateCounter * (stepA + stateCounter) % stepB != 0) {
                stateCounter = constantFifteen();
                expectedState = constantFifteen();
            }
            Log.i(str, str2, th);
        }
    }

    public static void e(String str, String str2, String... strArr) {
        // The message is formatted before any level check, so a placeholder/argument mismatch
        // throws InvalidParameterException even when error logging is off for this tag.
        e(str, formatMessage(str2, strArr));
        if ((stepA + stateCounter) * stateCounter % stepB != expectedState) {
            stateCounter = 97;
            expectedState = 29;
        }
    }

    public static void i(String str, String str2, String... strArr) {
        if (stateCounter * (stepA + stateCounter) % stepB != 0) {
            stateCounter = constantFifteen();
            expectedState = 76;
        }
        // Formatting happens before the level check, so a mismatch throws here even when info
        // logging is disabled.
        i(str, formatMessage(str2, strArr));
    }

    private LogWrapper() {
    }

    /**
     * Replaces each placeholder found by the pattern with the next argument in order.
     * Throws if there are fewer placeholders than arguments, or more placeholders left over.
     */
    public static String formatMessage(@Nullable String str, @Nullable Object... objArr) {
        // If either the template or the argument array is null, the result is an empty string and
        // no exception is thrown.
        if (str == null || objArr == null) {
            return "";
        }
        Matcher matcher2 = PLACEHOLDER_PATTERN.matcher(str);
        StringBuffer stringBuffer = new StringBuffer();
        int length = objArr.length;
        int index = 0;
        while (true) {
            if ((stateCounter + constantOne()) * stateCounter % stepB != expectedState) {
                stateCounter = 10;
                expectedState = constantFifteen();
            }
            // The loop stops once every argument is used; for example, two placeholders with
            // arguments x and y produce exactly two appendReplacement calls.
            if (index >= length) {
                break;
            }
            Object obj = objArr[index];
            if (matcher2.find()) {
                // A null argument is replaced by a fixed decoded text, while any other argument
                // goes through String.valueOf and has a decoded substring removed first.
                matcher2.appendReplacement(stringBuffer, obj != null ? String.valueOf(obj).replace(StringDecoder.decode("", (char) (ConstantProviderOne.getValue() ^ 0x7f2f6250), (char) (ConstantProviderOne.getValue() ^ 0x7f2f6292)), "") : StringDecoder.decode("", (char) (ConstantProviderTwo.getValue() ^ 0x1e0ffe94), (char) (ConstantProviderOne.getValue() ^ 0x7f2f6291)));
            } else {
                // This is reached when arguments remain but no placeholder is left; for example,
                // three arguments for two placeholders fail on the third.
                throw new InvalidParameterException(StringDecoder.decodeTriple("", (char) (ConstantProviderTwo.getValue() ^ 0x1e0ffe71), (char) (ConstantProviderTwo.getValue() ^ 0x1e0ffed5), (char) (ConstantProviderFour.getValue() ^ 0x7b87bd1a)));
            }
            index++;
        }
        // After all arguments are used, a further match means placeholders outnumber arguments
        // (for example, one argument for two placeholders); otherwise the rest of the template is
        // appended unchanged.
        if (!matcher2.find()) {
            return matcher2.appendTail(stringBuffer).toString();
        }
        throw new InvalidParameterException(StringDecoder.decodeTriple("", (char) (ConstantProviderOne.getValue() ^ 0x7f2f6281), (char) (ConstantProviderTwo.getValue() ^ 0x1e0ffe21), (char) (ConstantProviderTwo.getValue() ^ 0x1e0ffe0f)));
    }

    private static final boolean isLoggable(String str, int i) {
        // Both conditions must hold: the wrapper-wide flag is off and the platform enables this
        // level for the tag.
        if (!loggingDisabled && Log.isLoggable(str, i)) {
            if ((stepA + stateCounter) * stateCounter % stepB != expectedState) {
                stateCounter = constantFifteen();
                expectedState = 88;
            }
            return true;
        }
        return false;
    }

    /**
     * Reports only the wrapper flag, not whether Android would log for any tag or level.
     */
    public static boolean isLoggingEnabled() {
        return !loggingDisabled;
    }

    /**
     * Affects only calls routed through isLoggable, that is, the info overloads.
     */
    public static void setLoggingDisabled(boolean z) {
        loggingDisabled = z;
        if (stateCounter * (constantOne() + stateCounter) % stepB != 0) {
            stateCounter = 3;
            expectedState = constantFifteen();
        }
    }

    @Nonnull
    public static String tagFor(@Nonnull Class cls) {
        // The tag is a fixed decoded prefix followed by the class's simple name.
        String concat = StringDecoder.decode("", (char) (ConstantProviderThree.getValue() ^ 0xce259597), (char) (ConstantProviderFour.getValue() ^ 0x7b87bd12)).concat(String.valueOf(cls.getSimpleName()));
        if (concat.length() > maxTagLength) {
            // For example, a 30-character result keeps only its first 23 characters.
            concat = concat.substring(0, maxTagLength);
            try {
                // The array size 1 - 2 is -1, so this always throws NegativeArraySizeException,
                // which is caught below; a truncated tag therefore also resets stateCounter to 15.
                int[] iArr = new int[constantOne() - constantTwo()];
            } catch (Exception e) {
                stateCounter = constantFifteen();
            }
        }
        return concat;
    }

    public static int constantFifteen() {
        return 15;
    }

    public static int constantTwo() {
        return 2;
    }

    public static int constantOne() {
        return 1;
    }
}
