package com.eldalix.app.auth.passkey.presentation.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.text.AnnotatedString
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.auth.config.AuthConfigProvider
import com.eldalix.app.auth.config.PasswordlessCoreConfiguration
import com.eldalix.app.auth.di.AzureADB2CAssistedFactory
import com.eldalix.app.auth.passkey.dorrotro.DorroTroPasskeyImpl
import com.eldalix.app.auth.passkey.dorrotro.MethodUiFactory
import com.eldalix.app.auth.util.jwt.JwtParser
import com.dorrotro.android.client.appsdk.adaptive.MethodUIFactory
import com.dorrotro.android.client.appsdk.adaptive.OtpMethodUI
import com.dorrotro.android.client.appsdk.adaptive.suggest.SuggestRegistrationActivity
import com.dorrotro.android.client.utils.ActivityProxy
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import io.mockk.mockk
import io.mockk.mockkConstructor
import io.mockk.unmockkAll
import io.mockk.Runs
import io.mockk.every
import io.mockk.just
import io.mockk.verify
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The email one-time-code prompt: the adaptive SDK asks the app's MethodUiFactory for the
 * "Email OTP" method UI and, from its own worker thread, for the code; EmailOtpDialog shows its
 * dialog, and the code typed and submitted there reaches the method UI (processCode). Creating a
 * passkey with email codes (DorroTroPasskeyImpl.register with OTP, against a local adaptive server)
 * shows that dialog, sends the code to the server and goes on to the sign-in once the SDK's
 * registration screen is done, with the app's own activity still open.
 */
@RunWith(AppStartRunner::class)
@Config(application = CostcoApplication::class)
class EmailOtpDialogTest {

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @After
    fun tearDown() {
        unmockkAll()
        MethodUIFactory.setInstance(null)
        idle()
    }

    /** Types the code into the shown EmailOtpDialog and submits it. */
    private fun enterCode(dialog: android.app.Dialog, code: String) {
        val nodes: () -> List<SemanticsNode> = {
            composeRoot(dialog.window!!.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        }
        nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!
            .invoke(AnnotatedString(code))
        idle()
        nodes().first { SemanticsActions.OnImeAction in it.config }.config[SemanticsActions.OnImeAction].action!!.invoke()
        idle()
    }

    /** Idles the main looper until [done] holds (the SDK and the server work on their own threads). */
    private fun <T> await(what: String, done: () -> T?): T {
        val until = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < until) {
            idle()
            done()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("never: $what")
    }

    @Test
    fun passkeyCreationWithEmailCodesSendsTheEnteredCode() {
        val requests: MutableList<JsonObject> = Collections.synchronizedList(mutableListOf())
        val codeAccepted = AtomicBoolean(false)
        val otp = """{"type":"Email OTP","name":"OTP Using Email","statusHandle":"s1","state":"%s"}"""
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { exchange ->
                val request = JsonParser.parseString(exchange.requestBody.readBytes().toString(Charsets.UTF_8)).asJsonObject
                requests += request
                val body = when (request.get("operation").asString) {
                    "INIT_ADAPTIVE_REG" -> if (codeAccepted.get()) """{"statusCode":4000}""" else
                        """{"statusCode":4005,"authSequences":{"email":{"methods":[{"type":"Email OTP","name":"OTP Using Email"}]}}}"""
                    "INIT_SETUP" -> """{"statusCode":4005,"method":${otp.format("AWAITING_USER_ACTION")}}"""
                    "SETUP" -> {
                        codeAccepted.set(request.getAsJsonObject("method").getAsJsonObject("data").get("otp").asString == "123456")
                        """{"statusCode":4005,"method":${otp.format(if (codeAccepted.get()) "SUCCEEDED" else "FAILED")}}"""
                    }
                    else -> """{"statusCode":4000}"""
                }.toByteArray()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        val url = "http://${server.address.address.hostAddress}:${server.address.port}/adaptive"
        val authConfigProvider = mockk<AuthConfigProvider>(relaxed = true)
        every { authConfigProvider.passwordlessCoreConfiguration } returns
            PasswordlessCoreConfiguration(regEndpoint = url, authEndpoint = url)
        val jwtParser = mockk<JwtParser>(relaxed = true)
        every { jwtParser.extractClaim("token", "sub") } returns "member-1"
        every { jwtParser.extractClaim("token", "email") } returns "member@example.com"
        val azure = mockk<AzureADB2CAssistedFactory>(relaxed = true)
        every { azure.create().runAuthorizationGrant(any(), any(), any()) } returns emptyFlow()
        val passkey = DorroTroPasskeyImpl(
            context = RuntimeEnvironment.getApplication(),
            azureADB2CAssistedFactory = azure,
            tokenUtil = mockk(relaxed = true),
            jwtParser = jwtParser,
            authConfigProvider = authConfigProvider,
            dorroTroFidoRegUi = mockk(relaxed = true),
            dorroTroHealthCheck = mockk(relaxed = true),
            webNetworkClient = mockk(relaxed = true),
            logger = mockk(relaxed = true),
            logMessageProvider = mockk(relaxed = true),
            appUtils = mockk(relaxed = true),
            dataStorePrefManager = mockk(relaxed = true),
            featureFlag = mockk(relaxed = true),
            mainDispatcher = Dispatchers.Unconfined,
            ioDispatcher = Dispatchers.Unconfined,
        )
        passkey.init()
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()

        // register waits for the SDK's registration screen, which the host activity starts
        val registering = thread { runBlocking { passkey.register(activity, true, "token") } }
        val intent = await("the registration screen is started") { shadowOf(activity).nextStartedActivity }
        val suggest = Robolectric.buildActivity(SuggestRegistrationActivity::class.java, intent)
        suggest.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        suggest.setup()
        val dialog = await("the code is asked for") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        enterCode(dialog, "123456")
        await("the registration goes on to the sign-in") { if (registering.isAlive) null else true }

        val setup = requests.single { it.get("operation").asString == "SETUP" }.getAsJsonObject("method")
        assertEquals("Email OTP", setup.get("type").asString)
        assertEquals("123456", setup.getAsJsonObject("data").get("otp").asString)
        // the earlier passkey's email method was deleted first (that task's end leaves the host activity open)
        await("the old method is deleted") { requests.any { it.get("operation").asString == "DELETE_METHODS" }.takeIf { it } }
        verify { azure.create().runAuthorizationGrant(any(), any(), any()) }
        assertFalse(activity.isFinishing)
        server.stop(0)
        suggest.pause().stop().destroy()
        controller.pause().stop().destroy()
        idle()
    }

    @Test
    fun theEnteredCodeIsSubmittedToTheOtpMethod() {
        mockkConstructor(OtpMethodUI::class)
        val submitted = mutableListOf<String?>()
        every { anyConstructed<OtpMethodUI>().processCode(captureNullable(submitted)) } just Runs
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        MethodUIFactory.setInstance(MethodUiFactory())
        val methodUi = MethodUIFactory.getInstance()
            .createMethodUI(ActivityProxy.createFromActivity(activity), "Email OTP", null, null) as OtpMethodUI
        val dialogUi = methodUi.liveData as EmailOtpDialog

        // The SDK asks for the code from its worker thread, which waits for the dialog's result.
        val sdkThread = Thread { dialogUi.onGetCode(null) }.apply { start() }
        var dialog = ShadowDialog.getLatestDialog()
        repeat(500) {
            if (dialog == null) {
                Thread.sleep(10)
                idle()
                dialog = ShadowDialog.getLatestDialog()
            }
        }
        assertTrue(dialog!!.isShowing)
        idle()

        val nodes: () -> List<SemanticsNode> = {
            composeRoot(dialog!!.window!!.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        }
        nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!
            .invoke(AnnotatedString("123456"))
        idle()
        nodes().first { SemanticsActions.OnImeAction in it.config }.config[SemanticsActions.OnImeAction].action!!.invoke()
        idle()
        sdkThread.join(5_000)

        assertFalse(sdkThread.isAlive)
        assertFalse(dialog!!.isShowing)
        assertEquals(listOf<String?>("123456"), submitted)
        controller.pause().stop().destroy()
        idle()
    }

    @Test
    fun backOnTheCodePromptCancelsTheOtpMethod() {
        mockkConstructor(OtpMethodUI::class)
        var cancelled = 0
        every { anyConstructed<OtpMethodUI>().cancel() } answers { cancelled++ }
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        MethodUIFactory.setInstance(MethodUiFactory())
        val methodUi = MethodUIFactory.getInstance()
            .createMethodUI(ActivityProxy.createFromActivity(activity), "Email OTP", null, null) as OtpMethodUI
        val dialogUi = methodUi.liveData as EmailOtpDialog

        // The SDK asks for the code from its worker thread, which waits for the dialog's result.
        val sdkThread = Thread { dialogUi.onGetCode(null) }.apply { start() }
        val dialog = await("the code is asked for") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }

        // the system back button closes the prompt
        dialog.onBackPressed()
        idle()
        sdkThread.join(5_000)

        assertFalse(sdkThread.isAlive)
        assertFalse(dialog.isShowing)
        assertEquals(1, cancelled)
        controller.pause().stop().destroy()
        idle()
    }
}
