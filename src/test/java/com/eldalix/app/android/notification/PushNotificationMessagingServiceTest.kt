package com.eldalix.app.android.notification

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import com.eldalix.app.android.util.preferences.GeneralPreferencesImpl
import com.google.firebase.messaging.RemoteMessage
import io.mockk.every
import io.mockk.mockk
import io.mockk.mockkStatic
import io.mockk.unmockkAll
import org.infobip.mobile.messaging.cloud.firebase.MobileMessagingFirebaseService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import kotlin.concurrent.thread

/**
 * A data push that the messaging library declines is posted as a notification. FCM delivers it on a worker thread
 * without a looper, as here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushNotificationMessagingServiceTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val instance = GeneralPreferencesImpl::class.java.getDeclaredField("instance").apply { isAccessible = true }

    @Before
    fun noPharmacyToken() {
        mockkStatic(MobileMessagingFirebaseService::class)
        every { MobileMessagingFirebaseService.onMessageReceived(any(), any()) } returns false
        instance.set(null, mockk<GeneralPreferencesImpl>(relaxed = true) { every { pharmacyFcmToken } returns null })
    }

    @After
    fun restore() {
        instance.set(null, null)
        unmockkAll()
    }

    private fun receive(data: Map<String, String>) {
        val service = Robolectric.buildService(PushNotificationMessagingService::class.java).get()
        var failure: Throwable? = null
        thread { try { service.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").setData(data).build()) } catch (e: Throwable) { failure = e } }.join()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(failure)
    }

    @Test
    fun aPharmacyPushWithoutTokenIsPostedAndSaysThePharmacyCannotOpen() {
        receive(mapOf("pharmacy" to "refill", "title" to "Refill ready", "body" to "Your prescription is ready."))

        assertEquals("Failed to launch Pharmacy", ShadowToast.getTextOfLatestToast())
        assertEquals(1, shadowOf(notificationManager).allNotifications.size)
    }
}
