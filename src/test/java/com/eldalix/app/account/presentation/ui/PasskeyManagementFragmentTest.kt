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
import com.eldalix.app.auth.passkey.presentation.model.PasskeyManagementContentModel
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyViewModel
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import java.util.Collections
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The passkey management page reached as a member reaches it: the tab bar's Account, the list's Sign In & Security
 * (AccountSignInSecurityComponent), its Passkeys row; the row asks the FIDO server's health endpoint, then
 * SignInSecurityViewModel.navigateToPasskeyManagement and AccountNavigationImpl.launchPasskeyManagement show the page the
 * FIDO SDK hands out (DorroTroPasskeyImpl.getDeleteRegFragment) in the account tab's container. A signed-in member (the
 * sign-in page's script in the app's web view hands out the id token, played here) whose one passkey the FIDO server (a
 * local one) lists sees its card; deleting it (the card's delete icon, the sheet's acknowledgement and delete button)
 * sends DELETE_REG for its handle and the page goes back to the creation content.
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
        val tabs = listOf("Explore", "Shop", "Warehouse", "Cart", "Account").joinToString(",", "[", "]") {
            """{"active":true,"iconActive":"","iconInactive":"","tab":"${it.lowercase()}","tag":"$it","title":"$it","useNative":true}"""
        }
        // the tab bar, the Account list's Sign In & Security (compose navigation), and passkeys on with the FIDO server
        // (and its health check) at the local server
        FirebaseRemoteConfig.getInstance().setFetchSource {
            mapOf("new_bottom_nav_enabled" to true, "bottom_nav_items" to tabs, "account_optimization" to """{"composeNavigation":true}""",
                "account_details" to """[{"title":"Sign In & Security","feature":"security","useNative":true,"active":true}]""",
                "passwordless_flags" to """{"dorrotro_enabled":true,"enable_passkeys_view":true}""",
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
        val screen = activity.window.decorView
        val text = { t: String -> { n: SemanticsNode -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == t } } }

        // the tab bar's Account, the list's Sign In & Security, and its Passkeys row (shown once passkeys are on), tapped
        // once the page has looked the member's passkey up (AccountSignInSecurityComponent: the FIDO server's adaptive check)
        click(screen) { it.config.getOrNull(SemanticsProperties.TestTag) == "BottomTabBarItem" && text("Account")(it) }
        await("the Sign In & Security item") { nodes(screen).any(text("Sign In & Security")) }
        click(screen, text("Sign In & Security"))
        val passkeyViewModel = ViewModelProvider(activity)[PasskeyViewModel::class.java]
        await("the Passkeys row and the member's passkey", webView) {
            passkeyViewModel.isPasskeyExisted.value && nodes(screen).any { SemanticsActions.OnClick in it.config && text("Passkeys")(it) }
        }
        click(screen, text("Passkeys"))

        // the page's header and the member's passkey card, named as the server lists it
        val shown = { activity.supportFragmentManager.findFragmentByTag("passkeyManagementFragment")?.view }
        await("the passkey card", webView) { shown()?.let { texts(it).containsAll(listOf("Passkeys", "Pixel 8")) } == true }
        val page = activity.supportFragmentManager.findFragmentByTag("passkeyManagementFragment") as PasskeyManagementFragment
        assertTrue(page.isVisible && "/fido/health" in requests)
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
