/*
 * Counts failed attempts per method name and turns them into baseline, probation and lockout
 * states. Each method has its own SharedPreferences file named after it, holding attempts_count
 * and fails_time in epoch seconds. A count of 0 is baseline, a count from 1 up to the maximum
 * minus one is probation, and a count at or above the maximum is lockout. Callers check
 * getLockedState before incrementFailedCount, which throws in lockout. One instance is shared per
 * process, built from the first context passed to getInstance.
 */
package com.dorrotro.android.client.appsdk.adaptive;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorrotro.android.client.utils.IAntiHammeringCallback;

import java.util.List;

public class AdaptiveAntiHammering {

    public enum State {
        BASELINE,
        PROBATION,
        LOCKOUT
    }

    /**
     * Created once; later getInstance calls return it regardless of their arguments.
     */
    private static AdaptiveAntiHammering instance;
    private final Context context;
    /**
     * Periods are in seconds; a zero probation or lockout period turns that timing off.
     */
    protected int mMaxFalseAttempts = 3;
    protected long mProbationPeriod = 0;
    protected long mLockoutPeriod = 0;
    private final IAntiHammeringCallback.ITimeProvider timeProvider = AdaptiveAntiHammering::getCurrentTime;

    /**
     * Whole seconds since the epoch, truncated: 5500 ms gives 5.
     */
    private static long getCurrentTime() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Returns the method to baseline by removing both stored values.
     */
    private void clearFailureState(String methodType) {
        SharedPreferences prefs = context.getSharedPreferences(methodType, Context.MODE_PRIVATE);

        prefs.edit().remove("attempts_count").apply();

        prefs.edit().remove("fails_time").apply();
    }

    /**
     * The state comes only from the stored count. With the default maximum of 3, a count of 2 is
     * probation; a maximum of 0 or less makes every state lockout.
     */
    private State getAttemptState(String method) {
        SharedPreferences prefs = context.getSharedPreferences(method, Context.MODE_PRIVATE);

        int attemptsCount = prefs.getInt("attempts_count", 0);
        if (attemptsCount >= mMaxFalseAttempts) {
            return State.LOCKOUT;
        }
        else if (attemptsCount > 0) {
            return State.PROBATION;
        }
        return State.BASELINE;
    }

    private AdaptiveAntiHammering(Context context, List<AdaptiveMethod> methods) {
        this.context = context;
    }

    public static synchronized AdaptiveAntiHammering getInstance(Context context, List<AdaptiveMethod> methods) {
        if (instance == null)
            instance = new AdaptiveAntiHammering(context.getApplicationContext(),methods);

        return instance;
    }

    public long getFailedTime(String method) {
        SharedPreferences prefs = context.getSharedPreferences(method, Context.MODE_PRIVATE);

        return prefs.getLong("fails_time",0);
    }

    /**
     * Returns the seconds of lockout left, or 0. With a lockout period of 60 and fails_time 1000,
     * a check at 1030 returns 30; one at 1070 gives -10, which resets the count to 0 and returns
     * 0.
     */
    public long getLockedState(String method) {
        if (getAttemptState(method) == State.LOCKOUT) {
            // A lockout period of 0 reports no remaining lockout time.
            if (mLockoutPeriod != 0) {
                long currentTime = timeProvider.getCurrentTime();
                long elapsedTimeSeconds = currentTime - getFailedTime(method);

                // Check if we failed more than Lockout period seconds ago

                long remainingLockoutSeconds = mLockoutPeriod - elapsedTimeSeconds;

                // Expiry resets only the count; fails_time stays until the next failure overwrites
                // it.
                if (remainingLockoutSeconds <= 0) {
                    // Set failed attempts back to zero
                    setFailedAttempts(0, method);

                    return 0;
                }

                return remainingLockoutSeconds;
            } else {
                // With no lockout period, a locked method is cleared back to baseline on this
                // check.
                clearFailureState(method);
            }
        }

        return 0;
    }

    /**
     * Records one failure and returns true when it brings the count to the maximum. The caller
     * must have ruled out lockout first, or this throws.
     */
    public boolean incrementFailedCount(String method) {
        boolean locked = false;

        State state = getAttemptState(method);

        switch (state)
        {
            // With a maximum of 1, the first failure already reaches lockout.
            case BASELINE:
                setFailedAttempts(1, method);

                // The failure time is only recorded when a probation period is used.
                if (mProbationPeriod != 0) {
                    setFailedTime(timeProvider, method);
                }
                // SharedPreferences apply updates the in-memory values at once, so this re-read
                // sees the new count.
                if (getAttemptState(method) == State.LOCKOUT) {
                    if (mLockoutPeriod != 0) {
                        setFailedTime(timeProvider, method);
                    } else {
                        // Without a lockout period the state is cleared, but the call still
                        // returns true.
                        clearFailureState(method);
                    }

                    locked = true;
                }
                break;
            case PROBATION:
                // With a probation period, a failure after the period has passed restarts the count at 1
                if (mProbationPeriod != 0 && (timeProvider.getCurrentTime() - getFailedTime(method)) > mProbationPeriod) {
                    // Set failed attempts count to one
                    setFailedAttempts(1, method);

                    // Set failure time to now
                    setFailedTime(timeProvider, method);
                }
                // If not, simply increment the number of failed attempts
                else {
                    // With probation 300 and a first failure at 100, a failure at 500 restarts the
                    // count at 1, while one at 350 reaches this branch and raises the count to 2.
                    int total = context.getSharedPreferences(method, Context.MODE_PRIVATE)
                            .getInt("attempts_count", 0);

                    setFailedAttempts(total + 1, method);
                }
                if (getAttemptState(method) == State.LOCKOUT) {
                    // Without a lockout period the failure state is cleared instead of timing the lock.
                    if (mLockoutPeriod != 0) {
                        setFailedTime(timeProvider, method);
                    } else {
                        clearFailureState(method);
                    }

                    locked = true;
                }

                break;
            case LOCKOUT:
                // Thrown when getLockedState was not used to let a lockout expire before counting
                // a new failure.
                throw new IllegalArgumentException("Lockout state was not checked");
        }
        return locked;
    }

    public void setFailedAttempts(int value, String method) {
        SharedPreferences prefs = context.getSharedPreferences(method, Context.MODE_PRIVATE);

        prefs.edit().putInt("attempts_count", value).apply();
    }

    /**
     * Stores the time read from the given provider, so callers decide which clock is recorded.
     */
    public void setFailedTime(IAntiHammeringCallback.ITimeProvider method, String type) {
        SharedPreferences prefs = context.getSharedPreferences(type, Context.MODE_PRIVATE);

        long currentTime = method.getCurrentTime();

        prefs.edit().putLong("fails_time", currentTime).apply();
    }

    /**
     * The int is widened to long and applies to later checks, including lockouts already recorded.
     */
    public void setLockoutPeriod(int lockoutPeriod) {
        mLockoutPeriod = lockoutPeriod;
    }

    public void setMaxFalseAttemptsCount(int maxFalseAttemptsCount) {
        this.mMaxFalseAttempts = maxFalseAttemptsCount;
    }

    public void setProbationPeriod(long probationPeriod) {
        this.mProbationPeriod = probationPeriod;
    }
}
