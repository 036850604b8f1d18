package com.eldalix.app.notification.adobe.notification

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.room.Room
import com.eldalix.app.common.util.AppUtils
import com.eldalix.app.inbox.data.mapper.InboxMessageMapperImpl
import com.eldalix.app.inbox.data.repository.InboxMessageRepositoryImpl
import com.eldalix.app.inbox.util.InboxDateTimeUtilImpl
import com.eldalix.app.inbox.util.IntentInfoMapperImpl
import com.eldalix.app.notification.notificationmanager.service.PushNotificationMessagingService
import com.eldalix.app.notification.util.NotificationInboxUtilImpl
import com.eldalix.app.storage.database.CoreDb
import com.eldalix.app.storage.datastore.DataStorePrefImpl
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * An Adobe push arrives as Firebase hands it to the app's messaging service (onMessageReceived): the app's
 * Adobe notification service maps it, posts its notification (opening the inbox) and, with the member's
 * marketing consent, keeps it in the inbox's database.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdobePushArrivalTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val db = Room.inMemoryDatabaseBuilder(context, CoreDb::class.java).build()
    private val repository = InboxMessageRepositoryImpl(context, mockk(relaxed = true), db.coreInboxMessageDao())

    @After
    fun tearDown() = db.close()

    @Test
    fun aPushIsPostedAndKeptInTheInbox() = runBlocking {
        // a US member with notifications on; no consent setting configured means consent is given
        val pref = DataStorePrefImpl(context)
        pref.setValue("inboxNotificationConsent_US", "")
        pref.setValue("inboxAuthConsent_US", "")
        val dateTime = InboxDateTimeUtilImpl(AppUtils(context), mockk(relaxed = true))
        val util = NotificationInboxUtilImpl(Dispatchers.Unconfined, Dispatchers.Unconfined, repository, notificationManager, context)
        val adobe = AdobeNotificationServiceImpl(
            mockk(relaxed = true) {
                every { getSelectedRegion() } returns "US"
                every { anyNotificationIsOn() } returns true
            },
            mockk(relaxed = true), dateTime, pref, Dispatchers.Unconfined,
        ).apply {
            analyticsManager = mockk(relaxed = true)
            inboxMessageMapper = InboxMessageMapperImpl(Gson(), dateTime)
            inboxMessageRepository = repository
            intentInfoMapper = IntentInfoMapperImpl(Gson(), dateTime)
            notificationInboxUtilImpl = util
        }
        val service = Robolectric.buildService(PushNotificationMessagingService::class.java).get().apply {
            adobeNotificationService = adobe
            notificationInboxUtilImpl = util
        }

        service.onMessageReceived(
            RemoteMessage.Builder("app@fcm.googleapis.com").setMessageId("adobe-1")
                .addData("adb_title", "Weekend deals").addData("adb_body", "See what's new.")
                .addData("type", "message").build(),
        )

        val posted = shadowOf(notificationManager).allNotifications.single()
        assertEquals("Weekend deals", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("See what's new.", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals("com.eldalix.app.android.ui.main.MainActivity", tap.component?.className)
        assertEquals("inbox", tap.getStringExtra("inbox"))
        // stored off the main thread once the consent is read
        val stored = withTimeout(5_000) { repository.getCoreInboxMessages().first { it.isNotEmpty() } }
        assertEquals(listOf("Weekend deals"), stored.map { it.title })
    }
}
