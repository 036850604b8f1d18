package com.eldalix.app.android.util

import android.os.CountDownTimer
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Manages countdown timers for prompt scheduling.
 *
 * Handles calculating remaining time until the next prompt should be shown
 * and provides a timer that updates the UI every second.
 *
 */
class CountDownManager @Inject constructor() {

    /**
     * Every timer started by this instance ticks at this interval.
     */
    private var countDownInterval = 1000L // 1 second
    private var countDownTimer: CountDownTimer? = null

    companion object {
        const val NO_TIME_HAS_LEFT = "00d : 00h : 00m : 00s"
        const val TIME_FORMAT = "%02dd : %02dh : %02dm : %02ds"
    }

    /**
     * Calculate time remaining until next prompt should be shown.
     *
     * @param timeStampFromBackend Future timestamp in seconds
     * @param extraTimeInSeconds Additional delay in seconds
     *
     * @return Time remaining in milliseconds
     */
    private fun calculateTimeLeftTillShowNextPrompt(
        timeStampFromBackend: Long,
        extraTimeInSeconds: Long,
    ): Long {
        // Both inputs are in seconds. For example, 1000 + 60 = 1060 s, and with now at 1,000,500
        // ms (1000 s), the result is 60 s, or 60,000 ms. A target in the past yields a negative
        // value.
        val totalTargetTime = timeStampFromBackend + extraTimeInSeconds
        // Truncation drops the sub-second part, so the result is always whole seconds.
        val currentTimeSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        val secondsLeft = totalTargetTime - currentTimeSeconds
        return TimeUnit.SECONDS.toMillis(secondsLeft)
    }

    /**
     * Create a countdown timer object with UI update callback.
     *
     * @param countDownTimeInMillis Total countdown duration in milliseconds
     * @param countDownInterval Interval between ticks in milliseconds
     * @param updateTimerUi Callback to update UI with formatted time string
     *
     * @return CountDownTimer instance
     */
    private fun createTimer(
        countDownTimeInMillis: Long,
        countDownInterval: Long,
        updateTimerUi: (String) -> Unit
    ): CountDownTimer {
        return object : CountDownTimer(countDownTimeInMillis, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) {
                // Split the remaining time into days, hours, minutes and seconds
                val days = TimeUnit.MILLISECONDS.toDays(millisUntilFinished)
                // Each unit subtracts the whole larger units already counted. For example,
                // 90,061,000 ms gives 1d 1h 1m 1s, shown as "01d : 01h : 01m : 01s".
                val hours =
                    TimeUnit.MILLISECONDS.toHours(millisUntilFinished) - TimeUnit.DAYS.toHours(days)
                val minutes =
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                    )
                val seconds =
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                    )

                val timeLeft = String.format(
                    TIME_FORMAT,
                    days,
                    hours,
                    minutes,
                    seconds
                )
                updateTimerUi(timeLeft)
            }

            /**
             * Reports zero explicitly, because the last onTick may still have shown a second or
             * more. CountDownTimer calls onFinish right away for a non-positive duration.
             */
            override fun onFinish() {
                updateTimerUi(NO_TIME_HAS_LEFT)
            }
        }
    }

    /**
     * Starts the one-second countdown timer.
     * Automatically cancels any existing timer before starting a new one.
     *
     * @param nextShowLocalPromptTimestamp Timestamp for next prompt (in seconds)
     * @param promptShowUpGracePeriod Grace period to add to timestamp (in seconds)
     * @param updateTimerUi Callback to update UI with time string
     */
    fun startTimer(
        nextShowLocalPromptTimestamp: Long,
        promptShowUpGracePeriod: Long,
        updateTimerUi: (String) -> Unit
    ) {
        val timeLeftTillShowNextPrompt = calculateTimeLeftTillShowNextPrompt(
            nextShowLocalPromptTimestamp,
            promptShowUpGracePeriod
        )

        // Cancelling first matters: once the reference is replaced, the old timer could no longer
        // be stopped and would keep calling its own callback.
        countDownTimer?.cancel()
        countDownTimer = createTimer(
            timeLeftTillShowNextPrompt,
            countDownInterval,
            updateTimerUi
        ).start()
    }

    /**
     * Stops the running timer, if any, so its callback is called no more; the owning screen calls
     * this when it is destroyed.
     */
    fun cancelTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }
}
