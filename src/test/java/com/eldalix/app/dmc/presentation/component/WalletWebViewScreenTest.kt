package com.eldalix.app.dmc.presentation.component

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.eldalix.app.common.util.BuildConfigProvider
import io.mockk.every
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A wallet page (the account graph's "WalletWebViewScreen/{title}/{url}" route, as the wallet's links reach it
 * through navigateToWalletWebViewScreen): the page loads the link whole, query and all, with the app's
 * ApplicationID header.
 */
@RunWith(RobolectricTestRunner::class)
class WalletWebViewScreenTest {

    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun aWalletLinkOpensItsPageWithTheAppsHeader() {
        val buildConfig = mockk<BuildConfigProvider> {
            every { getApplicationId() } returns "com.eldalix.app"
            every { getVersionName() } returns "26.4.2"
        }
        lateinit var nav: NavHostController
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "start") {
                composable("start") {}
                composable("WalletWebViewScreen/{title}/{url}") { entry ->
                    WalletWebViewScreen(
                        connectedState = remember { mutableStateOf(true) },
                        navController = nav,
                        title = entry.arguments?.getString("title").orEmpty(),
                        targetUrl = entry.arguments?.getString("url").orEmpty(),
                        onTitleChange = {},
                        buildConfigProvider = buildConfig,
                        strLat = "00.00",
                        strLong = "00.00",
                        membershipData = emptyList(),
                        dmcScreenHelper = mockk(relaxed = true),
                    )
                }
            }
        }
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        navigateToWalletWebViewScreen(nav, "Recent Activity", "http://localhost:8080/wallet/activity?lang=en-US&view=all", false)
        looper.idle()
        val page = shadowOf(webView(activity.window.decorView)!!)
        val loaded = page.lastLoadedUrl
        val headers = page.lastAdditionalHttpHeaders
        controller.pause().stop().destroy()
        looper.idle()

        assertEquals("http://localhost:8080/wallet/activity?lang=en-US&view=all", loaded)
        assertEquals(mapOf("ApplicationID" to "com.eldalix.app 26.4.2"), headers)
    }
}
