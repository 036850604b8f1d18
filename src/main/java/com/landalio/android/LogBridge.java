package com.landalio.android;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.landalio.RandomSource;
import com.landalio.SplitMixRandom;
import com.landalio.CipherKeyD;
import com.landalio.StringCipher;
import com.landalio.CipherKeyB;

import java.io.File;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

/**
 * Bridge class that is meant to be sole interface to the standard android Log interface.
 * Supports multiple log levels that can be individually enabled and disabled.
 */
public final class LogBridge
{
    private static boolean infoEnabled = false;
    private static boolean debugEnabled = false;
    private static boolean verboseEnabled = false;
    private static boolean errorEnabled = false;
    private static boolean warnEnabled = false;
    private static LogBridge sharedInstance = new LogBridge (null);
    private static final boolean traceEnabled = false;
    private static final boolean fileLoggingEnabled = false;
    private final WeakReference<Context> contextRef;
    private OutputStream outputStream = null;

    // Counters for arithmetic checks that do not affect what gets logged.
    public static int scratchValue = 25, arithOne = 1, arithTwo = 2, scratchCheck;

    static
    {
        if ((arithOne + scratchValue) * scratchValue % arithTwo != scratchCheck)
        {
            scratchValue = 88;
            scratchCheck = constantFiftyTwo();
        }
    }

    public static void init (final Context context)
    {
        sharedInstance = new LogBridge (context);
        warnEnabled = true;
        errorEnabled = true;
    }
    
   
    public static void init (final Context context, int enableLog)
    {
        sharedInstance = new LogBridge (context);
        errorEnabled = true;
        warnEnabled = true;
        infoEnabled = false;
        debugEnabled = false;
        verboseEnabled = false;
    }

    private LogBridge (final Context context)
    {
        contextRef = new WeakReference<> (context);
    }
    
    public static int constantOne(){
return 1;
    }

    public static int constantFiftyTwo(){
return 52;
    }

    public static int constantZero(){
return 0;
    }

    public static int constantTwo(){
return 2;
    }

   
    public static boolean getInfoLog () {
        if ((arithOne + scratchValue) * scratchValue % arithTwo != scratchCheck)
                {
                    scratchValue = 84;
                    scratchCheck = 0x43;
                }
return infoEnabled;
    }

    public static void v (final String tag, final String message)
    {
        if (!verboseEnabled) {
            return;
        }
        sharedInstance.logMessage (Log.VERBOSE, tag, message);
try
        {
            final java.util.List<Integer> collection = null;
            collection.isEmpty();
        }
        catch (final Exception ignored)
        {
            scratchValue = constantFiftyTwo();
try {
            int counter = 4;
            while (true) {
                counter /= 0;
            }
}
catch (final Exception ignored1){
scratchValue = 46;
}
        }
    }

    public static void i (final String tag, final String message)
    {
        if (infoEnabled) {
            sharedInstance.logMessage (Log.INFO, tag, message);
        }
    }

    public static void d (final String tag, final String message)
    {
        if (debugEnabled) {
            sharedInstance.logMessage (Log.DEBUG, tag, message);
        }
    }

    public static void w (final String tag, final String message)
    {
        if (warnEnabled) {
            if ((arithOne + scratchValue) * scratchValue % arithTwo != scratchCheck)
                {
                    scratchValue = constantFiftyTwo();
                    scratchCheck = 13;
                }
            sharedInstance.logMessage (Log.WARN, tag, message);
        }
    }

    public static void w (final String tag, final String message, final Throwable t)
    {
        if (warnEnabled) {
            sharedInstance.logWithThrowable (Log.WARN, tag, message, t);
        }
    }

    public static void w (final String tag, final Throwable t)
    {
        if (warnEnabled) {
            if (scratchValue * (arithOne + scratchValue) % constantTwo() != 0)
                {
                    scratchValue = 82;
                    scratchCheck = constantFiftyTwo();
                }
            sharedInstance.logWithThrowable (Log.WARN, tag, null, t);
        }
    }

    public static void e (final String tag, final String message)
    {
        if (errorEnabled) {
            if ((arithOne + scratchValue) * scratchValue % arithTwo != scratchCheck)
                {
                    scratchValue = constantFiftyTwo();
                    scratchCheck = constantFiftyTwo();
                }
            sharedInstance.logMessage (Log.ERROR, tag, message);
        }
    }

    public static void e (final String tag, final String message, final Throwable t)
    {
        if (errorEnabled) {
if (scratchValue * (arithOne + scratchValue) % arithTwo != 0)
                {
                    scratchValue = 39;
                    scratchCheck = constantFiftyTwo();
                }
            sharedInstance.logWithThrowable (Log.ERROR, tag, message, t);
        }
    }

    private void logMessage (final int logLevel, final String tag, final String message)
    {
        logWithThrowable (logLevel, tag, message, null);
    }

    private void logWithThrowable (final int logLevel, final String tag, final String message, final Throwable t)
    {
if ((constantFiftyTwo() + arithOne) * constantFiftyTwo() % arithTwo != scratchCheck)
                {
                    scratchValue = constantFiftyTwo();
                    scratchCheck = constantFiftyTwo();
                }
        dispatchLog (logLevel, tag, message, t, fileLoggingEnabled);
    }

    private void dispatchLog (int loglevel, String tag, String message, Throwable throwable, boolean tologfile)
    {
        // Truncate the tag to 23 characters.
        if (tag.length () > 23) {
            tag = tag.substring (0,23);
        } else if (scratchValue * (arithOne + scratchValue) % arithTwo != 0) {
            scratchValue = constantFiftyTwo();
            scratchCheck = constantFiftyTwo();
        }
        
    
        switch (loglevel)
        {
            case Log.VERBOSE:
                if (!verboseEnabled){
                    return;
                }
                else {
                    if (throwable != null) {
                        Log.v(tag, message, throwable);
                    } else {
                        Log.v(tag, message);
                    }
                }
                break;
            case Log.DEBUG:
                if (debugEnabled) {
                    if (throwable != null) {
                        Log.d(tag, message, throwable);
                    } else {
                        Log.d(tag, message);
                    }
                }
                break;
            case Log.INFO:
                if (infoEnabled) {
                    if (throwable != null) {
                        Log.i(tag, message, throwable);
                    } else {
                        Log.i(tag, message);
                    }
                }
                break;
            case Log.WARN:
                if (warnEnabled) {
                    if (throwable != null) {
                        Log.w(tag, message, throwable);
                    } else {
                        Log.w(tag, message);
                    }
                }
                break;
            case Log.ERROR:
                if (errorEnabled) {
                    if (throwable != null) {
                        android.util.Log.e(tag, message, throwable);
                    } else {
                        android.util.Log.e(tag, message);
                    }
                }
                break;
            default:
                if (debugEnabled) {
                    if (throwable != null) {
                        android.util.Log.d(tag, message, throwable);
                    } else {
                        android.util.Log.d(tag, message);
                    }
                }
                break;
        }
    }

    private static File buildLogFile(String filename, String filterstr)
    {
        String logpath = StringCipher.decodeFromThreeChars("",
                (char) (RandomSource.keyValue() ^ 0xd43d06fc),
                (char) (RandomSource.keyValue() ^ 0xd43d067e), (char) (SplitMixRandom.keyValue() ^ 0x5a0aef7c))
                + filename;
        int cipherKey = CipherKeyB.keyValue();
        if (scratchValue * (constantOne() + scratchValue) % arithTwo != 0)
        {
            scratchValue = 43;
            scratchCheck = constantFiftyTwo();
        }
        logpath += StringCipher.decodeFromTwoChars("", (char) (cipherKey ^ 0x8f820c2b),
                (char) (RandomSource.keyValue() ^ 0xd43d06c3));
        logpath += (filterstr != null)
                ? StringCipher.decodeFromTwoChars("", (char) (SplitMixRandom.keyValue() ^ 0x5a0aef40),
                        (char) (CipherKeyB.keyValue() ^ 0x8f820c69))
                        + filterstr
                : "";
        
        File getdir = new File(Environment.getExternalStorageDirectory(), logpath);
        if (!getdir.exists ()) {
            if (!getdir.mkdirs ()) {
                Log.w (getdir.getAbsolutePath (),
                        StringCipher.decodeFromThreeChars("",
                        (char) (CipherKeyB.keyValue() ^ 0x8f820c79), (char) (SplitMixRandom.keyValue() ^ 0x5a0aefe0),
                        (char) (CipherKeyD.keyValue() ^ 0x8e3f3eca)));
                return null;
            }
        }
        return getdir;
    }

    @Override
    public void finalize () throws Throwable
    {
        if (null != outputStream) {
            outputStream.close ();
        }
        super.finalize ();
    }
}
