package com.eldalix.app.account.presentation.ui

import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.android.runWhileLooping
import com.eldalix.app.android.ui.main.MainActivity
import com.eldalix.app.auth.config.AuthConfigProvider
import com.eldalix.app.auth.config.PasswordlessCoreConfiguration
import com.eldalix.app.auth.passkey.dorrotro.DorroTroPasskeyImpl
import com.eldalix.app.auth.passkey.presentation.model.PasskeyManagementContentModel
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyViewModel
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import io.mockk.every
import io.mockk.mockk
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The passkey management page as the FIDO SDK hands it out (DorroTroPasskeyImpl.getDeleteRegFragment: the app's
 * DorroTroFidoRegUiImpl makes PasskeyManagementFragment around the SDK's controller), shown in the account tab's
 * container as AccountNavigationImpl.launchPasskeyManagement shows it: the page has its view, its header and the
 * passkey content. A signed-in member (the sign-in page's script in the app's web view hands out the id token, played
 * here) whose one passkey the FIDO server (a local one) lists sees its card; deleting it (the card's delete icon, the
 * sheet's acknowledgement and delete button) sends DELETE_REG for its handle and the page goes back to the creation content.
 */
@RunWith(AppStartRunner::class)
@Config(application = CostcoApplication::class)
class PasskeyManagementFragmentTest {

    private fun roots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(view: View): List<String> = roots(view).flatMap { root ->
        root.measureAndLayoutForTest()
        root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { n: SemanticsNode -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
    }

    /** A member's id token as the sign-in page's script hands it out (a made-up, unsigned JWT). */
    private val idToken = listOf("""{"alg":"none"}""", """{"sub":"member-1","exp":${System.currentTimeMillis() / 1000 + 3600}}""")
        .joinToString(".", postfix = ".") { Base64.encodeToString(it.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING) }

    /** The FIDO server: one passkey registration for the member until DELETE_REG removes it; health checks answer 200. */
    private val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
    @Volatile private var registered = true
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val operation = if (text.startsWith("{")) JsonParser.parseString(text).asJsonObject.get("operation")?.asString else null
            requests += text.ifEmpty { exchange.requestURI.path }
            if (operation == "DELETE_REG") registered = false
            val body = when (operation) {
                null -> "{}"
                "INIT_ADAPTIVE" -> """{"statusCode":4005,"authSequences":{${if (registered) "\"1\":{\"methods\":[{\"type\":\"FIDO Auth\"}]}" else ""}}}"""
                "LIST_REG" -> """{"statusCode":4000,"registrations":[${if (registered) """{"device":{"name":"Pixel 8"},"app":{"name":"Eldalix"},
                    "authenticators":[{"handle":"h1","authenticatorName":"Passkey on Pixel 8","protocolFamily":"fido2"}]}""" else ""}]}"""
                "DELETE_REG" -> """{"statusCode":4000}"""
                else -> """{"statusCode":4003}"""
            }.toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun tearDown() = server.stop(0)

    /**
     * Runs the main looper (its clock too, for the sheet's animations) until [done] holds (the SDK and the server work on
     * their own threads), answering the sign-in page's token script in the app's web view as the page would.
     */
    private var answered: ValueCallback<String>? = null
    private fun await(what: String, webView: WebView? = null, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < until) { "never: $what" }
            webView?.let { shadowOf(it) }?.lastEvaluatedJavascriptCallback?.takeIf { it !== answered }?.let {
                answered = it
                it.onReceiveValue("""{"id_token":"$idToken","has_logged_in":true}""")
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(10)
        }
    }

    private fun nodes(view: View): List<SemanticsNode> = roots(view).flatMap { root ->
        root.measureAndLayoutForTest()
        root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    }

    private fun click(view: View, what: (SemanticsNode) -> Boolean) {
        nodes(view).last { SemanticsActions.OnClick in it.config && what(it) }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun thePasskeyPageListsTheMembersPasskeyAndDeletesIt() {
        val url = "http://${server.address.address.hostAddress}:${server.address.port}/fido/"
        val authConfigProvider = mockk<AuthConfigProvider>(relaxed = true)
        every { authConfigProvider.passwordlessCoreConfiguration } returns
            PasswordlessCoreConfiguration(regEndpoint = url, authEndpoint = url)
        val passkey = DorroTroPasskeyImpl(
            context = RuntimeEnvironment.getApplication(),
            azureADB2CAssistedFactory = mockk(relaxed = true),
            tokenUtil = mockk(relaxed = true),
            jwtParser = mockk(relaxed = true),
            authConfigProvider = authConfigProvider,
            dorroTroFidoRegUi = DorroTroFidoRegUiImpl(),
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
        // passkeys on, with the FIDO server (and its health check) at the local server
        FirebaseRemoteConfig.getInstance().setFetchSource {
            mapOf("account_details" to """[{"title":"Sign In & Security","feature":"signInSecurity","useNative":true,"active":true}]""",
                "passwordless_flags" to """{"dorrotro_enabled":true}""",
                "passwordless_configurations" to """{"Passwordless_core_configuration":{"reg_endpoint":"$url","auth_endpoint":"$url","server_health_endpoint":"${url}health"}}""")
        }
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        // a signed-in member, as sign-in leaves the app's storage; the sign-in page runs in the app's cart web view
        val field = { name: String -> MainActivity::class.java.getDeclaredField(name).apply { isAccessible = true }.get(activity) }
        runWhileLooping { (field("dataStorePrefManager") as DataStorePrefManager).setLoggedIn(true) }
        val webView = field("cartWebView") as WebView
        activity.navigateToAccountFragment()
        shadowOf(Looper.getMainLooper()).idle()
        // the Sign In & Security page looks the member's passkey up before it opens the passkey page (SignInSecurityFragment.onCreateView)
        val passkeyViewModel = ViewModelProvider(activity)[PasskeyViewModel::class.java]
        passkeyViewModel.loadIsPasskeyExisted(activity)
        await("the member's passkey found", webView) { passkeyViewModel.isPasskeyExisted.value }

        val page = runBlocking { passkey.getDeleteRegFragment("token") } as PasskeyManagementFragment
        activity.supportFragmentManager.beginTransaction()
            .replace(com.eldalix.app.android.R.id.account_fragment_container_view, page, "passkeyManagementFragment")
            .addToBackStack(null).commit()

        // the page's header and the member's passkey card, named as the server lists it
        await("the passkey card", webView) { page.view != null && texts(page.requireView()).containsAll(listOf("Passkeys", "Pixel 8")) }
        assertTrue(page.isVisible)
        val content = (page.passkeyManagementViewModel.uiState.value as PasskeyManagementViewModel.PasskeyManagementUiState.ManagementReady)
            .uiScaffoldContentModel as PasskeyManagementContentModel
        val delete = content.deletePasskeyContentModel

        // the card's delete icon, the sheet's acknowledgement and its delete button
        click(page.requireView()) { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(content.iconDescription) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        click(page.requireView()) { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(delete.checkAcknowledgeText) }
        shadowOf(Looper.getMainLooper()).idle()
        click(page.requireView()) { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == delete.primaryBtnText } }

        // DELETE_REG for the listed passkey's handle, and the page goes back to the creation content
        await("the deletion", webView) { requests.any { "DELETE_REG" in it } && texts(page.requireView()).contains("Create passkey") }
        assertEquals(1, requests.count { "DELETE_REG" in it && "\"h1\"" in it })
        FirebaseRemoteConfig.getInstance().setFetchSource(null)
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
