/*
 * Schedules and cancels a one-shot alarm that broadcasts to
 * InAppPasskeyReminderNotificationReceiver, which reminds a logged-in user who has no passkey.
 * schedule reads the login, passkey and trigger flags from DataStorePrefManager and the feature
 * configs from NotificationConfigProvider, then passes a matching duration to scheduleAlarm.
 * schedule and cancel both build their PendingIntent with createPendingIntent, so cancel matches
 * the alarm that schedule set. Errors are logged and never rethrown.
 */
package com.eldalix.app.sharednotification.inapp

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.sharednotification.config.NotificationConfigProvider
import com.eldalix.app.storage.datastore.DataStorePrefManager
import dagger.hilt.android.qualifiers.ApplicationContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class InAppNotificationImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val alarmManager: AlarmManager,
    private val notificationConfigProvider: NotificationConfigProvider,
    private val dataStorePrefManager: DataStorePrefManager,
    private val logger: Logger
) : InAppNotification {

    override fun isEnabled(): Boolean = notificationConfigProvider.isInAppNotificationEnabled()

    override suspend fun schedule() {
        try {
            val featureConfigs = notificationConfigProvider.getLocalNotificationConfigs()
            val isLoggedIn = dataStorePrefManager.getLoggedIn()
            val hasPasskey = dataStorePrefManager.isPasskeyExisted()
            val shouldTrigger = dataStorePrefManager.shouldTriggerPasskeyInAppNotification()

            logger.debug(
                TAG,
                "schedule: isLoggedIn=$isLoggedIn, hasPasskey=$hasPasskey, shouldTrigger=$shouldTrigger"
            )

            // All three flags must hold; if the in-app switch below is off, nothing is scheduled
            // and nothing is logged.
            if (isLoggedIn && !hasPasskey && shouldTrigger) {
                if (notificationConfigProvider.isInAppNotificationEnabled()) {
                    // The first config that is enabled, named for the passkey reminder and has a
                    // non-negative duration wins; a null list or no match schedules nothing. A
                    // null duration maps to -1 and fails the check, so the !! below only sees a
                    // value.
                    featureConfigs?.find { config ->
                        config.enabled == true &&
                                config.featureName == InAppNotificationFeature.PASS_KEY_REMINDER.featureName &&
                                (config.durationInSec ?: -1) >= 0
                    }?.let { config ->
                        scheduleAlarm(config.durationInSec!!)
                    }
                }
            } else {
                logger.debug(TAG, "Not scheduling. Conditions not met.")
            }
        } catch (ex: Exception) {
            logger.error(TAG, "Unable to schedule notification", ex)
        }
    }

    override suspend fun cancel() {
        try {
            (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).apply {
                cancel(createPendingIntent())
            }
            // Clearing the trigger flag makes later schedule calls do nothing until the flag is
            // set again.
            dataStorePrefManager.setTriggerPasskeyInAppNotification(false)
            logger.debug(TAG, "Passkey reminder alarm canceled.")
        } catch (ex: Exception) {
            logger.error(TAG, "Error canceling passkey reminder alarm.", ex)
        }
    }

    private fun scheduleAlarm(durationInSec: Long) {
        // Seconds become an absolute wall-clock time to match RTC_WAKEUP; for example, 3600
        // seconds gives now plus 3,600,000 ms, and 0 fires at once.
        val triggerAtMillis = System.currentTimeMillis() + durationInSec * 1000

        val pendingIntent = createPendingIntent()

        try {
            // An exact alarm is set when exact alarms are permitted; otherwise an inexact one is set.
            if (alarmManager.canScheduleExactAlarms()) {
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    triggerAtMillis,
                    pendingIntent
                )
                logger.debug(TAG, "Exact alarm scheduled for passkey reminder.")
            } else {
                alarmManager.setAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    triggerAtMillis,
                    pendingIntent
                )
                logger.debug(TAG, "Inexact alarm scheduled for passkey reminder.")
            }
        } catch (ex: Exception) {
            // When an exact-alarm call throws, the inexact call is tried; if that one throws too,
            // the exception reaches schedule's catch and logScheduledTime is skipped.
            logger.error(TAG, "Exact alarm permission missing. Falling back.", ex)
            alarmManager.setAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                triggerAtMillis,
                pendingIntent
            )
        }
        // The logged time is recomputed from a fresh clock reading, so it can differ by a few
        // milliseconds from the real trigger time.
        logScheduledTime(durationInSec)
    }

    /**
     * Request code 0 and the same explicit intent give the same PendingIntent on each call. A new
     * schedule therefore replaces any pending alarm, and FLAG_UPDATE_CURRENT keeps the existing
     * PendingIntent in place.
     */
    private fun createPendingIntent(): PendingIntent {
        val intent = Intent(context, InAppPasskeyReminderNotificationReceiver::class.java)
        return PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Writes straight to android.util.Log rather than through logger, using the device's default
     * locale.
     */
    private fun logScheduledTime(durationInSec: Long) {
        val currentTime = System.currentTimeMillis()
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        Log.d(TAG, "Current time: ${formatter.format(Date(currentTime))}")
        val scheduledTime = currentTime + (durationInSec * 1000)
        Log.d(TAG, "Alarm scheduled for: ${formatter.format(Date(scheduledTime))}")
    }

    companion object {
        private const val TAG = "PasskeyProcess-InAppNotificationImpl"
    }
}
