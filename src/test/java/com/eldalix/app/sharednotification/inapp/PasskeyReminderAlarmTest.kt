package com.eldalix.app.sharednotification.inapp

import android.app.ActivityManager
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.os.Process
import androidx.core.app.NotificationCompat
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.android.runWhileLooping
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.EntryPointAccessors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager

/**
 * The passkey reminder's alarm: InAppNotificationImpl.schedule() (as the reminder screen's "later" runs it) sets an
 * exact alarm for the remote config's passkey_reminder duration on InAppPasskeyReminderNotificationReceiver; the
 * alarm going off posts the reminder when the app is in the background, sets the alarm again while the app is in the
 * foreground, and does nothing for a member who signed out in the meantime. The app's own Hilt graph throughout.
 */
@RunWith(AppStartRunner::class)
@Config(application = CostcoApplication::class)
class PasskeyReminderAlarmTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val deps get() =
        EntryPointAccessors.fromApplication(app, InAppPasskeyReminderNotificationReceiver.InAppDependencies::class.java)
    private val alarms get() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    private val config = """{"enabled":true,"local_notification_config":[{"title":"Create a passkey",
        "body":"Sign in faster next time","duration":3600,"enabled":true,"repeat":false,"feature_name":"passkey_reminder"}]}"""

    @Before
    fun remoteConfigAndPermission() {
        FirebaseRemoteConfig.getInstance().setFetchSource { mapOf("local_notification_core_configuration" to config) }
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        // the user allowed exact alarms (Alarms & reminders)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
    }

    /** The remote config and the DataStore file are one per JVM: back to none / signed out for the next tests. */
    @After
    fun noFetchSourceSignedOut() {
        FirebaseRemoteConfig.getInstance().setFetchSource(null)
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        runWhileLooping {
            deps.dataStorePrefManager().setLoggedIn(false)
            deps.dataStorePrefManager().setTriggerPasskeyInAppNotification(false)
            deps.dataStorePrefManager().setInAppNotificationContent("")
        }
    }

    @Test
    fun inTheBackgroundTheAlarmPostsTheReminder() {
        val alarm = scheduleReminder()
        inBackground()

        fire(alarm)

        val posted = awaitOrNull { notifications.allNotifications.singleOrNull() }!!
        assertEquals("Create a passkey", posted.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString())
        assertEquals("Sign in faster next time", posted.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        val opens = shadowOf(posted.contentIntent).savedIntent
        assertEquals("com.eldalix.app.android.ui.main.MainActivity", opens.component?.className)
        assertEquals("PASS_KEY_REMINDER", opens.getStringExtra("IN_APP_NOTIFICATION_SOURCE_KEY"))
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }

    @Test
    fun inTheForegroundTheAlarmIsSetAgain() {
        // Robolectric's process list has the app in the foreground
        fire(scheduleReminder())

        val again = awaitOrNull { alarms.scheduledAlarms.singleOrNull() }
        assertTrue(again != null && again.triggerAtMs > System.currentTimeMillis() + 3_500_000)
        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun aMemberWhoSignedOutGetsNoReminder() {
        val alarm = scheduleReminder()
        inBackground()
        // signing out (GlobalAppStateUpdate) stores the member as signed out and leaves the alarm set
        runWhileLooping { deps.dataStorePrefManager().setLoggedIn(false) }

        fire(alarm)

        // nothing is posted or set again (a reminder would be there within a few milliseconds)
        assertEquals(null, awaitOrNull(timeoutMs = 1_000) { notifications.allNotifications.firstOrNull() ?: alarms.scheduledAlarms.firstOrNull() })
    }

    @Test
    fun withoutExactAlarmsTheReminderIsStillSet() {
        // the user did not allow exact alarms: scheduleReminder checks the (inexact) alarm that is set
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        scheduleReminder()
    }

    /** A signed-in member without a passkey chooses "later" (PasskeyViewModel.schedulePasskeyInAppNotification). */
    private fun scheduleReminder(): ShadowAlarmManager.ScheduledAlarm {
        val dataStore = deps.dataStorePrefManager()
        runWhileLooping {
            dataStore.setLoggedIn(true)
            dataStore.setIsPasskeyExisted(false)
            dataStore.setTriggerPasskeyInAppNotification(true)
            deps.inAppNotification().schedule()
        }
        val alarm = alarms.scheduledAlarms.single()
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
        assertTrue(alarm.triggerAtMs > System.currentTimeMillis() + 3_500_000)
        assertEquals(InAppPasskeyReminderNotificationReceiver::class.java.name,
            shadowOf(alarm.operation).savedIntent.component?.className)
        // the config provider keeps its copy of the config for the receiver on the IO dispatcher
        awaitOrNull { runWhileLooping { dataStore.getInAppNotificationContent() }.takeIf { it.isNotEmpty() } }!!
        return alarm
    }

    private fun inBackground() {
        val activityManager = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val process = ActivityManager.RunningAppProcessInfo(app.packageName, Process.myPid(), arrayOf(app.packageName))
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
        shadowOf(activityManager).setProcesses(listOf(process))
    }

    /** The alarm goes off: its PendingIntent's broadcast reaches the manifest's receiver. */
    private fun fire(alarm: ShadowAlarmManager.ScheduledAlarm) {
        alarms.fireAlarm(alarm)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The receiver works on Dispatchers.IO: polls for its result. */
    private fun <T> awaitOrNull(timeoutMs: Long = 5_000, read: () -> T?): T? {
        repeat((timeoutMs / 20).toInt()) {
            read()?.let { return it }
            Thread.sleep(20)
        }
        return read()
    }
}
