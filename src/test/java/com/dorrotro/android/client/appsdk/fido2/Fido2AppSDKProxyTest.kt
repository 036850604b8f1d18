package com.dorrotro.android.client.appsdk.fido2

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.Button
import com.dorrotro.android.client.appsdk.common.TryFidoUiFactory
import com.dorrotro.android.client.appsdk.AppSDKException
import com.dorrotro.android.client.appsdk.AppSDKFactory
import com.dorrotro.android.client.appsdk.ExtensionList
import com.dorrotro.android.client.appsdk.FidoIn
import com.dorrotro.android.client.appsdk.ProtocolType
import com.dorrotro.android.client.appsdk.ResultType
import com.dorrotro.android.client.utils.ActivityInOutParams
import com.dorrotro.android.client.utils.ActivityProxy
import com.dorrotro.android.client.utils.MobileServicesAvailabilityChecker
import com.dorrotro.android.client.utils.TryFidoActivity
import com.dorrotro.android.common.R
import com.google.gson.JsonParser
import io.mockk.every
import io.mockk.mockkStatic
import io.mockk.unmockkAll
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config

/**
 * The FIDO2 proxy that AppSDKFactory creates by the name Fido2Helper gives, and the helper
 * activity the proxy starts for an operation.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class Fido2AppSDKProxyTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = unmockkAll()

    private fun registration(request: String, policyOnly: Boolean) = FidoIn().apply {
        uafIntent = "INIT_REG"
        fidoRequest = request
        checkPolicyOnly = policyOnly
        credentialAvailability = emptyList()
        setCallerActivityProxy(ActivityProxy.createFromAppContext(app, false))
    }

    @Test
    fun factoryGivesTheProxyWhosePolicyCheckOffersBothAuthenticators() {
        mockkStatic(MobileServicesAvailabilityChecker::class)
        every { MobileServicesAvailabilityChecker.isGMSAvailable(any()) } returns true

        val sdk = AppSDKFactory.createInstance(ProtocolType.FIDO2, app)
        assertTrue(sdk is Fido2AppSDKProxy)
        assertEquals(ResultType.SUCCESS, sdk.init(app))
        val out = sdk.process(registration("""{"options":{"excludeCredentials":[{"type":"public-key","id":"c1"}]}}""", true))

        assertEquals(ResultType.SUCCESS, out.fidoStatus)
        val choices = JsonParser.parseString(out.responseParams).asJsonObject
        assertEquals(listOf(Fido2Constants.PLATFORM, Fido2Constants.CROSS_PLATFORM),
            choices.getAsJsonArray(Fido2Constants.KEY_AUTHENTICATORS).map { it.asJsonObject.get(Fido2Constants.KEY_AUTHENTICATOR_ATTACHMENT).asString })
        assertEquals("c1", choices.getAsJsonArray(Fido2Constants.KEY_FIDO2_CREDENTIAL_IDS)[0].asString)
    }

    @Test
    fun aFilterForAnotherAttachmentThanTheRequestedOneIsNoMatch() {
        val sdk = Fido2AppSDKProxy(com.dorrotro.android.client.appsdk.IAppSDK.ClientLocation.LOCAL_CLIENT).apply { init(app) }
        val fidoIn = registration("""{"options":{"authenticatorSelection":{"authenticatorAttachment":"cross-platform"}}}""", false).apply {
            extensions = ExtensionList().apply {
                addExtension("dorrotro.webauthnAuthenticatorFilter", """{"authenticatorAttachment":"platform"}""", false)
            }
        }

        val e = assertThrows(AppSDKException::class.java) { sdk.process(fidoIn) }
        assertEquals(ResultType.NO_MATCH, e.resultType)
    }

    @Test
    fun helperActivityAnswersARequestWithoutOperationWithProtocolError() {
        val intent = Intent()
        ActivityProxy.createFromAppContext(app, false).setIntentClass(intent, Fido2IntentHelperActivity::class.java)
        ActivityInOutParams.publish(null, intent)

        val controller = Robolectric.buildActivity(Fido2IntentHelperActivity::class.java, intent).create()

        val result = ActivityInOutParams.takeResult(intent) as Intent
        assertEquals(ResultType.PROTOCOL_ERROR.name, result.getStringExtra(Fido2Constants.ResponseParam.FIDO2_Status.name))
        assertTrue(controller.get().isFinishing)
        controller.destroy()
    }

    @Test
    fun thePasskeyPromptsAnswerReachesTheWaitingOperation() {
        val proxy = ActivityProxy.createFromAppContext(app, true)
        var answer: Boolean? = null
        val operation = Thread { answer = TryFidoUiFactory.getInstance().createTryFidoUiInstance().openUI(proxy) }
        operation.start()
        var started: Intent? = null
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            started = shadowOf(app).nextStartedActivity
            if (started != null) break
            operation.join(10)
        }

        val controller = Robolectric.buildActivity(TryFidoActivity::class.java, started).setup()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.try_fido_button)!!.performClick()
        operation.join(5000)

        assertEquals(true, answer)
        controller.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
