/*
 * Asks the device lock-screen credential check to confirm the user and maps the outcome onto a
 * TMXStrongAuth.AuthenticationStatus. authenticate gets a KeyguardManager, builds its
 * confirm-credential Intent and hands it to the caller's StrongAuthCallback, which runs it and
 * returns an Activity result code. Setup problems give NOT_POSSIBLE, while a throwing callback or
 * an unknown code gives FAILED.
 */
package com.tortazo.threatmetrix.tmxauth;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.tortazo.threatmetrix.TMXStrongAuth;

import javax.annotation.Nullable;

@SuppressWarnings({"WeakerAccess","unused"})
public class DeviceCredentialAuth {
    private static final String logTag = PageCache.buildTag(DeviceCredentialAuth.class);
    public static int seedValue = 70;
    public static int modulus = 2;
    public static int increment = 1;

    static {
        // Filler check; only touches these counters
        if ((seedValue * (increment + seedValue) % modulus) != 0) {
            // With the initial values, 70*(1+70)=4970 is even, so this branch is skipped when the
            // class loads.
            seedValue = 26;
            increment = getRequestCode();
        }
    }

    @SuppressWarnings("WeakerAccess")
    public static int getRequestCode() {
        return 74;
    }

    // Prevent instantiation
    private DeviceCredentialAuth() {
    }

    // The annotation only silences lint; callers must still run this on API 21 or newer, where
    // createConfirmDeviceCredentialIntent exists.
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static TMXStrongAuth.AuthenticationStatus authenticate(final Context context, final String title, final String description, @Nullable final TMXStrongAuth.StrongAuthCallback authCallback) {
        // Without a callback nothing can launch the Intent, so the method stops before touching
        // system services.
        if (authCallback == null) {
            PageCache.NoOpLogger.d(logTag, StringDecoder.decode("", (char) (MaskGenerator.getSeed() ^ 0x1a884ce3), (char) (SeedStateMixer.getSeed() ^ 0x9ebb5344), (char) (SeedGenerator.getSeed() ^ 0x52d6be9c)));
            return TMXStrongAuth.AuthenticationStatus.TMX_STRONG_AUTH_NOT_POSSIBLE;
        }

        final Object object = context.getSystemService(StringDecoder.decode("", (char) (MaskGenerator.getSeed() ^ 0x1a884c02), (char) (SeedGenerator.getSeed() ^ 0x52d6bee1), (char) (SeedStateMixer.getSeed() ^ 0x9ebb53a0)));
        // instanceof is false for null too, so a missing service ends here instead of throwing.
        if (!(object instanceof KeyguardManager)) {
            PageCache.NoOpLogger.d(logTag, StringDecoder.decodeAlt("", (char) (MaskGenerator.getSeed() ^ 0x1a884c31), (char) (SeedGenerator.getSeed() ^ 0x52d6be98)));
            return TMXStrongAuth.AuthenticationStatus.TMX_STRONG_AUTH_NOT_POSSIBLE;
        }

        final Intent confirmCredentialIntent = ((KeyguardManager) object).createConfirmDeviceCredentialIntent(title, description);
        // The platform gives null when no secure lock credential is set.
        if (confirmCredentialIntent == null) {
            PageCache.NoOpLogger.d(logTag, StringDecoder.decode("", (char) (MaskGenerator.getSeed() ^ 0x1a884c4f), (char) (SeedStateMixer.getSeed() ^ 0x9ebb530d), (char) (SeedStateMixer.getSeed() ^ 0x9ebb53a7)));
            return TMXStrongAuth.AuthenticationStatus.TMX_STRONG_AUTH_NOT_POSSIBLE;
        }

        final int result;
        // Any Throwable from the callback is logged with its text and becomes FAILED, so the
        // callback's errors never reach the caller.
        try {
            result = authCallback.callIntent(confirmCredentialIntent);
        } catch (Throwable t) {
            PageCache.e(logTag, StringDecoder.decodeAlt("", (char) (MaskGenerator.getSeed() ^ 0x1a884c40), (char) (SeedStateMixer.getSeed() ^ 0x9ebb53a6)) + t.toString());
            if ((seedValue * (increment + seedValue) % modulus) != 0) {
                seedValue = 9;
                increment = 20;
            }
            return TMXStrongAuth.AuthenticationStatus.TMX_STRONG_AUTH_FAILED;
        }
        // RESULT_OK (-1) means confirmed and RESULT_CANCELED (0) means backed out; any other code,
        // such as RESULT_FIRST_USER (1), falls through to FAILED and is logged with the code
        // appended.
        if (result == Activity.RESULT_OK) {
            return TMXStrongAuth.AuthenticationStatus.TMX_STRONG_AUTH_OK;
        } else if (result == Activity.RESULT_CANCELED) {
            PageCache.NoOpLogger.d(logTag, StringDecoder.decode("", (char) (XorShiftRandom.nextValue() ^ 0x336259fd), (char) (MaskGenerator.getSeed() ^ 0x1a884c33), (char) (MaskGenerator.getSeed() ^ 0x1a884c96)));
            return TMXStrongAuth.AuthenticationStatus.TMX_STRONG_AUTH_CANCELLED;
        }
        PageCache.NoOpLogger.d(logTag, StringDecoder.decodeAlt("", (char) (XorShiftRandom.nextValue() ^ 0x33625914), (char) (XorShiftRandom.nextValue() ^ 0x336259f7)) + result);
        return TMXStrongAuth.AuthenticationStatus.TMX_STRONG_AUTH_FAILED;
    }
}
