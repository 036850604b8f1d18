package com.dorrotro.android.client.appsdk.adaptive.authenticate

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import com.dorrotro.android.client.utils.ActivityProxy
import com.dorrotro.android.client.utils.ConfirmationActivity
import com.dorrotro.android.common.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** A transaction to confirm is shown in the SDK's confirmation dialog, and the user's answer decides. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthenticationControllerTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun theTransactionTextIsConfirmedInTheSdksDialog() {
        val controller = AuthenticationController(null, null, null,
            hashMapOf("options" to """{"transactionText":"Pay 10"}"""), null, null)
        var confirmed: Boolean? = null
        val operation = Thread { confirmed = controller.confirmTransaction(ActivityProxy.createFromAppContext(app, true)) }
        operation.start()
        var started: Intent? = null
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            started = shadowOf(app).nextStartedActivity
            if (started != null) break
            operation.join(10)
        }

        assertEquals("Pay 10", started!!.getStringExtra(ConfirmationActivity.KEY_PROMPT_TEXT))
        val activity = Robolectric.buildActivity(ConfirmationActivity::class.java, started).setup()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.authorize_button)!!.performClick()
        operation.join(5000)

        assertEquals(true, confirmed)
        assertTrue(controller.requestParams["extensions"]!!.contains("dorrotro.showTransaction"))
        activity.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
