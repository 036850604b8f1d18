package com.eldalix.app.android.ui.warehouse.specialevents.detail

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.core.app.NotificationCompat
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.android.R
import com.eldalix.app.android.ui.biometric.BiometricDialog
import com.eldalix.app.android.ui.main.MainActivity
import com.eldalix.app.android.ui.warehouse.specialevents.model.OtherWarehouses
import com.eldalix.app.android.ui.warehouse.specialevents.model.Roadshow
import com.eldalix.app.android.util.getIntentFromString
import com.eldalix.app.android.util.getSpecialEventDetailIntent
import com.eldalix.app.android.windowTop
import dagger.hilt.EntryPoints
import dagger.hilt.android.EntryPointAccessors
import java.time.Duration
import android.widget.TextView
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A special event's alarm reaches SpecialEventNotificationReceiver, which posts the event's notification, opening
 * MainActivity with the roadshow; MainActivity given the SpecialEvent notification action opens the event's details.
 * After a reboot (BOOT_COMPLETED, its manifest intent-filter) the receiver sets the stored events' alarms again.
 */
@RunWith(AppStartRunner::class)
@Config(application = CostcoApplication::class)
class SpecialEventNotificationTest {
    private val roadshow = Roadshow().apply { helperWarehouseName = "Issaquah" }.toGsonString()

    @Test
    fun theEventsAlarmPostsItsNotification() {
        val app = RuntimeEnvironment.getApplication()
        val alarm = SpecialEventNotificationReceiver.getEventNotificationIntent(app, Roadshow().apply { helperWarehouseName = "Issaquah" })
            .putExtra(SpecialEventNotificationReceiver.EVENT_NOTIFICATION_RECEIVER_TITLE_KEY, "Roadshow this week")
            .putExtra(SpecialEventNotificationReceiver.EVENT_NOTIFICATION_RECEIVER_MESSAGE_KEY, "Visit us in Issaquah")

        SpecialEventNotificationReceiver().onReceive(app, alarm)

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Roadshow this week", notification.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString())
        assertEquals("Visit us in Issaquah", notification.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        val opens = shadowOf(notification.contentIntent).savedIntents.last()
        assertEquals(MainActivity::class.java.name, opens.component?.className)
        assertEquals(roadshow, opens.getStringExtra("EventActivity:SerializedRoadshow"))
    }

    @Test
    fun theNotificationsActionOpensTheEventDetails() {
        // a member past the app's first-start onboarding: MainActivity then hands intents on without waiting for it
        EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), BiometricDialog.HiltEntryPoint::class.java)
            .generalPreferences().setAppStartOnboardingCompleted(true)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()

        controller.newIntent(activity.getIntentFromString(roadshow))
        // DeeplinkHandlingViewModel hands the intent on once the start's steps are done (it waits up to 3 s for MainActivity)
        var started: android.content.Intent? = null
        for (i in 0 until 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            started = generateSequence { shadowOf(activity).nextStartedActivity }
                .firstOrNull { it.component?.className == SpecialEventDetailActivity::class.java.name }
            if (started != null) break
        }

        assertEquals(SpecialEventDetailActivity::class.java.name, started?.component?.className)
        assertEquals(roadshow, started?.getStringExtra("EventActivity:SerializedRoadshow"))
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun afterARebootTheStoredEventsAlarmIsSetAgain() {
        val app = RuntimeEnvironment.getApplication()
        val alarmManager = app.getSystemService(AlarmManager::class.java)!!
        val alarms = shadowOf(alarmManager)
        fun eventAlarms() = alarms.scheduledAlarms
            .filter { shadowOf(it.operation).savedIntent.component?.className == SpecialEventNotificationReceiver::class.java.name }
        // the member sets the reminder of an event starting in three days (SpecialEventDetailFragment's checkbox)
        val event = Roadshow().apply {
            helperWarehouseName = "Issaquah"
            listOf("startDate" to 3, "endDate" to 5).forEach { (field, days) ->
                Roadshow::class.java.getDeclaredField(field).apply { isAccessible = true }
                    .set(this, Date(System.currentTimeMillis() + days * 86_400_000L))
            }
        }
        val receiver = SpecialEventNotificationReceiver().also {
            EntryPoints.get(app, SpecialEventNotificationReceiver_GeneratedInjector::class.java).injectSpecialEventNotificationReceiver(it)
        }
        receiver.specialEventNotificationManager.updateEventNotificationList(event, true, app)
        // the reboot drops the alarm
        eventAlarms().single().let { alarmManager.cancel(it.operation!!) }
        assertEquals(0, eventAlarms().size)

        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()

        val alarm = eventAlarms().single()
        assertEquals(event.toGsonString(), shadowOf(alarm.operation).savedIntent.getStringExtra(SpecialEventNotificationReceiver.EXTRA_KEY_ROADSHOW))
    }

    @Test
    fun uncheckingTheOnlyEventsReminderCancelsItsAlarm() {
        val app = RuntimeEnvironment.getApplication()
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java)!!)
        fun eventAlarms() = alarms.scheduledAlarms
            .filter { shadowOf(it.operation).savedIntent.component?.className == SpecialEventNotificationReceiver::class.java.name }
        val receiver = SpecialEventNotificationReceiver().also {
            EntryPoints.get(app, SpecialEventNotificationReceiver_GeneratedInjector::class.java).injectSpecialEventNotificationReceiver(it)
        }
        // the member sets the reminder of an event starting in three days, then unchecks it again
        val event = event(3)
        receiver.specialEventNotificationManager.updateEventNotificationList(event, true, app)
        assertEquals(1, eventAlarms().size)

        receiver.specialEventNotificationManager.updateEventNotificationList(event, false, app)

        assertEquals(0, eventAlarms().size)
    }

    @Test
    fun aComingEventsDetailsShowTheReminderAndTheOtherWarehouses() {
        val app = RuntimeEnvironment.getApplication()
        val event = event(3, other = OtherWarehouses().also { days(it, 3) }.apply {
            OtherWarehouses::class.java.getDeclaredField("name").apply { isAccessible = true }.set(this, "Kirkland")
        })
        val controller = Robolectric.buildActivity(SpecialEventDetailActivity::class.java, app.getSpecialEventDetailIntent(event)).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = controller.get()
        fun text(id: Int) = screen.findViewById<TextView>(id)!!.let { assertTrue(it.isShown); it.text.toString() }

        assertEquals(app.getString(R.string.SpecialEvents_Subtitle_Success), text(R.id.fragment_eventDetails_success))
        assertEquals(app.getString(R.string.SpecialEvents_Event_Reminder_Title), text(R.id.fragment_event_notification_title))
        assertEquals(app.getString(R.string.SpecialEvents_Event_Reminder_Description), text(R.id.fragment_setting_notification_description))
        assertEquals("Kirkland", text(R.id.view_nearbyevent_warehouse))
        // the other warehouses' caption stands under their list (not beside it, off the screen's edge)
        fun bottom(id: Int) = screen.findViewById<android.view.View>(id)!!.let { windowTop(it) + it.height }
        assertTrue(bottom(R.id.view_nearby_events_caption) > bottom(R.id.view_nearby_events_list))
        // the title comes first; with no image the image's loading indicator is not shown
        val title = screen.findViewById<TextView>(R.id.fragment_eventDetails_title)!!
        val column = title.parent as android.view.ViewGroup
        assertTrue(column.indexOfChild(title) < column.indexOfChild(screen.findViewById(R.id.fragment_eventDetails_description)))
        assertFalse(screen.findViewById<android.view.View>(R.id.fragment_eventDetail_progressbar)!!.isShown)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aPastEventsDetailsOfferNoReminder() {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(SpecialEventDetailActivity::class.java, app.getSpecialEventDetailIntent(event(-3))).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = controller.get()

        assertFalse(screen.findViewById<TextView>(R.id.fragment_event_notification_title)!!.isShown)
        assertFalse(screen.findViewById<TextView>(R.id.fragment_setting_notification_description)!!.isShown)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** An event at Issaquah starting in [startsIn] days (ending two days later), as the special events service sends it. */
    private fun event(startsIn: Int, other: OtherWarehouses? = null) = Roadshow().apply {
        helperWarehouseName = "Issaquah"
        days(this, startsIn)
        listOf("title" to "Jewelry Roadshow", "description" to "Fine jewelry", "otherWarehouses" to listOfNotNull(other)).forEach { (field, value) ->
            Roadshow::class.java.getDeclaredField(field).apply { isAccessible = true }.set(this, value)
        }
    }

    private fun days(target: Any, startsIn: Int) = listOf("startDate" to startsIn, "endDate" to startsIn + 2).forEach { (field, days) ->
        target.javaClass.getDeclaredField(field).apply { isAccessible = true }
            .set(target, Date(System.currentTimeMillis() + days * 86_400_000L))
    }
}
