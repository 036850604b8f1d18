package com.eldalix.app.notification.notificationmanager.service

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.core.app.NotificationCompat
import com.eldalix.app.inbox.R
import com.eldalix.app.inbox.data.model.InboxMessageIntentInfo
import com.eldalix.app.inbox.data.repository.InboxMessageRepository
import com.eldalix.app.inbox.util.IntentInfo
import com.eldalix.app.notification.util.BitmapUtil
import com.eldalix.app.notification.util.NotificationInboxUtilImpl
import com.eldalix.app.storage.database.entity.CoreInboxMessage
import io.mockk.coVerifyOrder
import io.mockk.every
import io.mockk.mockk
import io.mockk.mockkObject
import io.mockk.unmockkObject
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A push message for the inbox is stored and shown: the inbox util stores it (expired rows purged
 * first) and hands it to the running push service, which posts it as a notification that opens the inbox.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushNotificationMessagingServiceTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val repository = mockk<InboxMessageRepository>(relaxed = true)
    private val util = NotificationInboxUtilImpl(
        Dispatchers.Unconfined, Dispatchers.Unconfined, repository, notificationManager, context,
    )

    private fun message(messageId: String, imageURL: String = "") = CoreInboxMessage(
        id = 0,
        messageId = messageId,
        title = "Your order is ready",
        body = "Pick it up at the pharmacy.",
        imageURL = imageURL,
        imageContentDescription = null,
        type = "message",
    )

    private val intentInfo = IntentInfo(
        url = "",
        inboxMessageIntentInfo = InboxMessageIntentInfo("Your order is ready", "", "message", "7", ""),
    )

    @Test
    fun inboxPushIsStoredAndShownUnderTheLow32BitsOfItsId() {
        val service = Robolectric.buildService(PushNotificationMessagingService::class.java).get()
        service.notificationInboxUtilImpl = util
        val inboxMessage = message("4294967297")

        util.processInboxDao(inboxMessage, intentInfo, service)
        util.sendInboxNotification(inboxMessage, intentInfo, service)

        coVerifyOrder {
            repository.deleteExpiredCoreInboxMessages()
            repository.insert(inboxMessage)
        }
        val posted = shadowOf(notificationManager).getNotification(1)
        assertEquals("Your order is ready", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Pick it up at the pharmacy.", posted.extras.getString(Notification.EXTRA_TEXT))
        assertEquals(context.getString(R.string.push_notification_channel_id), NotificationCompat.getChannelId(posted))
        assertEquals(Notification.FLAG_AUTO_CANCEL, posted.flags and Notification.FLAG_AUTO_CANCEL)
        // its tap opens the app's main activity on the inbox
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals("com.eldalix.app.android.ui.main.MainActivity", tap.component?.className)
        assertEquals("inbox", tap.getStringExtra("inbox"))
    }

    /** Its image is downloaded off the main thread, where the platform rejects network access. */
    @Test
    fun inboxPushImageIsDownloadedOffTheMainThread() {
        val onMainThread = mutableListOf<Boolean>()
        mockkObject(BitmapUtil)
        every { BitmapUtil.convertImageUrlToBitmap(any()) } answers { onMainThread += Looper.getMainLooper().isCurrentThread; null }
        val io = Executors.newSingleThreadExecutor()
        val util = NotificationInboxUtilImpl(io.asCoroutineDispatcher(), Dispatchers.Main, repository, notificationManager, context)
        val service = Robolectric.buildService(PushNotificationMessagingService::class.java).get()
        service.notificationInboxUtilImpl = util

        util.sendInboxNotification(message("7", "http://localhost/offer.png"), intentInfo, service)
        io.shutdown()
        io.awaitTermination(10, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
        unmockkObject(BitmapUtil)

        assertEquals(listOf(false), onMainThread)
    }
}
