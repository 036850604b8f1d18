package com.eldalix.app.account.presentation.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.android.ui.main.MainActivity
import com.eldalix.app.auth.config.AuthConfigProvider
import com.eldalix.app.auth.config.PasswordlessCoreConfiguration
import com.eldalix.app.auth.passkey.dorrotro.DorroTroPasskeyImpl
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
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
 * passkey content (for a member without a passkey on this device, the creation page).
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

    /** Idles the main looper until [done] holds (the SDK and the server work on their own threads). */
    private fun await(what: String, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < until) { "never: $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun thePasskeyPageShowsItsHeaderAndPasskeyContent() {
        val url = "http://127.0.0.1:9/fido/"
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
        FirebaseRemoteConfig.getInstance().setFetchSource {
            mapOf("account_details" to """[{"title":"Sign In & Security","feature":"signInSecurity","useNative":true,"active":true}]""")
        }
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.navigateToAccountFragment()
        shadowOf(Looper.getMainLooper()).idle()

        val page = runBlocking { passkey.getDeleteRegFragment("token") } as PasskeyManagementFragment
        activity.supportFragmentManager.beginTransaction()
            .replace(com.eldalix.app.android.R.id.account_fragment_container_view, page, "passkeyManagementFragment")
            .addToBackStack(null).commit()

        // the page's header and its passkey content (no passkey on this device: the creation page)
        await("the passkey page") { page.view != null && texts(page.requireView()).containsAll(listOf("Passkeys", "Create passkey")) }
        assertTrue(page.isVisible)
        FirebaseRemoteConfig.getInstance().setFetchSource(null)
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
