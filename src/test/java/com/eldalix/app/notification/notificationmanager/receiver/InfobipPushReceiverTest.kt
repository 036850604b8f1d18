package com.eldalix.app.notification.notificationmanager.receiver

import android.content.Intent
import android.os.Looper
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.inbox.R
import com.eldalix.app.notification.infobip.configuration.InfobipConfigurationServiceImpl
import org.infobip.mobile.messaging.CustomAttributeValue
import org.infobip.mobile.messaging.Event
import org.infobip.mobile.messaging.Installation
import org.infobip.mobile.messaging.Message
import org.infobip.mobile.messaging.MobileMessaging
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The Infobip SDK's broadcasts reach the manifest's PushNotificationReceiver, which the app's Hilt graph injects with
 * its Infobip notification service (InfobipModule): REGISTRATION_CREATED saves the member's notification setting on
 * the installation, MESSAGE_RECEIVED lets the SDK show the message itself unless it belongs to the inbox flow (which
 * the app shows).
 */
@RunWith(AppStartRunner::class)
@Config(application = CostcoApplication::class)
class InfobipPushReceiverTest {

    private val app = RuntimeEnvironment.getApplication()
    private val mobileMessaging = MobileMessaging.getInstance(app)

    @Test
    fun registrationCreatedSavesTheNotificationSettingOnTheInstallation() {
        val configuration = appsInfobipConfiguration()
        // the service's own remote-config job (on IO, after its delay) finds Infobip off here and cleans the
        // installation up: it has run once the cleaned warehouse key stands on the installation
        val until = System.currentTimeMillis() + 10_000
        while (configuration.installation.customAttributes?.containsKey("HmWhsNbr") != true &&
            System.currentTimeMillis() < until) Thread.sleep(20)
        // what the remote config and the member's settings would have set
        configuration.infobipEnabled = true
        configuration.generalPreferences.setLocalNotificationEnabled(true)
        mobileMessaging.saveInstallation(
            Installation().apply { customAttributes = mapOf(SYSTEM_PUSH to CustomAttributeValue(false)) }, null,
        )

        broadcast(Intent(Event.REGISTRATION_CREATED.key))

        assertEquals(CustomAttributeValue(true), mobileMessaging.installation.customAttributes[SYSTEM_PUSH])
    }

    @Test
    fun aReceivedMessageIsShownByTheSdkUnlessItIsAnInboxMessage() {
        broadcast(Intent(Event.MESSAGE_RECEIVED.key).putExtras(message("ib-1", "message").toBundle()))
        assertFalse(mobileMessaging.isDisplayNotificationEnabled)
        assertNull(mobileMessaging.notificationSettings)
        assertEquals(app.getString(R.string.infobip_google_app_id), mobileMessaging.senderId)

        broadcast(Intent(Event.MESSAGE_RECEIVED.key).putExtras(message("ib-2", "promo").toBundle()))
        assertTrue(mobileMessaging.isDisplayNotificationEnabled)
        assertEquals(R.drawable.ic_notification, requireNotNull(mobileMessaging.notificationSettings).defaultIcon)
    }

    private fun broadcast(intent: Intent) {
        app.sendBroadcast(intent.setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The app's singleton, as Hilt injects it into a receiver's notification service (a private constructor field). */
    private fun appsInfobipConfiguration(): InfobipConfigurationServiceImpl {
        val service = PushNotificationReceiver().apply { onReceive(app, Intent()) }.infobipNotificationService
        return service.javaClass.getDeclaredField("infobipConfigurationService").apply { isAccessible = true }
            .get(service) as InfobipConfigurationServiceImpl
    }

    private fun message(id: String, type: String) =
        Message(id, "Weekend deals", "See what's new.", null, JSONObject().put("type", type), 0L, 0L)

    private companion object {
        const val SYSTEM_PUSH = "systemPushNotifications"
    }
}
