package com.eldalix.app.android.ui.main

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.android.R
import com.eldalix.app.android.windowTop
import com.eldalix.app.nativehome.presentation.ui.NativeHomeViewModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentItemModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ButtonComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ButtonSetComponentModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * With the remote config's home_enabled on, the Explore tab's MainWebViewFragment shows the native home
 * (NativeHomeHelper); a home screen model with one row, published where the home's use case publishes it,
 * is drawn there.
 */
@RunWith(AppStartRunner::class)
@Config(application = CostcoApplication::class)
class NativeHomeAtStartTest {

    /** The remote config is one per JVM: its active values go back to none for the next test's start. */
    @After
    fun noFetchSource() {
        FirebaseRemoteConfig.getInstance().setFetchSource(null)
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
    }

    @Test
    fun theExploreTabDrawsTheHomeScreenModelsRow() {
        // the config server's answer (home_enabled), fetched and active before the start reads it
        FirebaseRemoteConfig.getInstance().setFetchSource { mapOf("home_enabled" to true) }
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = controller.get().supportFragmentManager.findFragmentByTag("MainWebViewFragment") as MainWebViewFragment

        val buttonSet = ButtonSetComponentModel(buttonsList = listOf(ButtonComponentModel(title = "Produce", url = "/produce")))
        val screen = ScreenSdUiComponentModel(
            homeComponents = mutableListOf(ScreenSdUiComponentItemModel(true, null, mutableListOf(buttonSet)))
        )
        // no content server here: the model goes where the home's use case publishes it (getHomeScreenComponentModelFlow,
        // the view model's private _homeScreenFlow), as a fetched home would
        val viewModel = ViewModelProvider(fragment)[NativeHomeViewModel::class.java]
        @Suppress("UNCHECKED_CAST")
        val homeScreen = NativeHomeViewModel::class.java.getDeclaredField("_homeScreenFlow")
            .apply { isAccessible = true }.get(viewModel) as MutableStateFlow<ScreenSdUiComponentModel?>
        homeScreen.value = screen
        shadowOf(Looper.getMainLooper()).idle()

        val container = fragment.binding.nativeHomeContainer
        // a home of fixed size lays out its new rows when the next frame draws it, a draw Robolectric's window skips: a
        // layout pass in its place
        (composeRoot(container) as? View)?.requestLayout()
        shadowOf(Looper.getMainLooper()).idle()
        val visible = container.isVisible
        val texts = composeRoot(container)?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = false).orEmpty()
            .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } }
        // the home lies below the tab's header (the bars of it that are shown) and spans the tab's width
        val headerBottom = with(fragment.binding) {
            listOf(toolbarContainer, webViewToolbar.root, cvPillToolbar, quickActionBar, navHeader)
                .filter { it.isShown }.maxOf { windowTop(it) + it.height }
        }
        val place = "home at ${windowTop(container)}, ${container.width}x${container.height}; header to $headerBottom"
        val placed = windowTop(container) >= headerBottom && container.width == fragment.binding.root.width && container.height > 0
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(visible)
        assertTrue(texts.toString(), "Produce" in texts)
        assertTrue(place, placed)
    }

    /** The remote config's quick actions (quick_actions_drawer) fill the Explore tab's quick-action bar, each card's icon above its title. */
    @Test
    fun theQuickActionBarsItemsShowTheirIconAboveTheirTitle() {
        val item = """{"title":"Pharmacy","targetUrl":"/pharmacy","imageUrl":"","active":true,"useNative":false}"""
        FirebaseRemoteConfig.getInstance().setFetchSource {
            mapOf("android_quick_actions_tray_show" to true, "quick_actions_drawer" to """[{"items":[$item]}]""")
        }
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = controller.get().supportFragmentManager.findFragmentByTag("MainWebViewFragment") as MainWebViewFragment
        val card = fragment.binding.quickActionRecyclerView.getChildAt(0)!!
        val image = card.findViewById<View>(R.id.quick_action_image)!!
        val title = card.findViewById<View>(R.id.quick_action_title)!!
        val placed = "image at ${windowTop(image)}+${image.height}, title at ${windowTop(title)}"
        val below = windowTop(title) >= windowTop(image) + image.height && image.height > 0
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(placed, below)
    }

    /** A web page's title that arrives before any pill of the Explore tab's header is tapped is the header's title. */
    @Test
    fun aPageTitleBeforeAnyPillTapIsTheHeadersTitle() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = controller.get().supportFragmentManager.findFragmentByTag("MainWebViewFragment") as MainWebViewFragment
        // the web page is shown, not the native search
        fragment.hideNativeSearchView()
        shadowOf(Looper.getMainLooper()).idle()
        // the web page reports its title, as the web view's chrome client does on a received title
        val received = runCatching {
            fragment.getMainViewModel().onReceivedPageTitle()
            shadowOf(Looper.getMainLooper()).idle()
        }
        @Suppress("UNCHECKED_CAST")
        val headerTitle = (MainWebViewFragment::class.java.getDeclaredField("headerTitle")
            .apply { isAccessible = true }.get(fragment) as MutableState<String>).value
        val pageTitle = fragment.getWebPageTitle()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(received.exceptionOrNull()?.toString(), received.exceptionOrNull())
        assertEquals(pageTitle, headerTitle)
    }

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }
}
