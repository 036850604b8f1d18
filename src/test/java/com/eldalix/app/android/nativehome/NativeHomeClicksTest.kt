package com.eldalix.app.android.nativehome

import android.os.Looper
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.android.ui.main.MainActivity
import com.eldalix.app.android.ui.main.MainWebViewFragment
import com.eldalix.app.android.webFragment.WebFragment
import com.eldalix.app.nativehome.presentation.NativeHomeComponentClickHandler
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.component.addToCart.CartEvent
import com.eldalix.app.sdui.presentation.model.ad.announcementad.AnnouncementAdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureHighlightV2ComponentModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The Explore tab's native home (NativeHomeHelper): the clicks its rows report to the helper's click handler, as
 * HomeScreenComponent hands them on. A product card's add-to-cart goes to the activity's cart (its cart web view's
 * add-to-cart call); an announcement banner and an image-with-legend card open their links.
 */
@RunWith(AppStartRunner::class)
@Config(application = CostcoApplication::class)
class NativeHomeClicksTest {

    /** The remote config is one per JVM: its active values go back to none for the next test's start. */
    @After
    fun noFetchSource() {
        FirebaseRemoteConfig.getInstance().setFetchSource(null)
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
    }

    @Test
    fun aProductCardsAddToCartReachesTheCart() {
        val (controller, fragment) = startHome()

        clickHandler(fragment).onAddToCartButtonClicked(CartEvent("100", "A1", 2))
        shadowOf(Looper.getMainLooper()).idle()

        val cartWebView = MainActivity::class.java.getDeclaredField("cartWebView").apply { isAccessible = true }.get(controller.get()) as WebView
        val script = shadowOf(cartWebView).lastEvaluatedJavascript.orEmpty()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(script, script.startsWith("COSTCO.BlankUtil.addToCart(\"100\", \"A1\", \"2\""))
    }

    @Test
    fun anAnnouncementBannerAndALegendCardOpenTheirLinks() {
        val (controller, fragment) = startHome()
        val handler = clickHandler(fragment)

        handler.onNativeHomeUIComponentClicked(SDUIComponentTypeEnum.AnnouncementAd, AnnouncementAdComponentModel(text = "Free delivery", navigationUrl = "/delivery-offer"))
        shadowOf(Looper.getMainLooper()).idle()
        val afterBanner = openedPages(fragment.parentFragmentManager)
        // ImageWithLegendCardComponent's tap: RowComponent writes the tile's link on the card, then reports it
        val legend = FeatureHighlightV2ComponentModel(privacyToggle = null).apply { homePageNavigationUrl = "/garden-ideas" }
        handler.onNativeHomeUIComponentClicked(SDUIComponentTypeEnum.FeatureHighlightV2ComponentLinkEventType, legend)
        shadowOf(Looper.getMainLooper()).idle()
        val afterLegend = openedPages(fragment.parentFragmentManager)

        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(afterBanner.toString(), afterBanner.any { it.contains("/delivery-offer") })
        assertTrue(afterLegend.toString(), afterLegend.any { it.contains("/garden-ideas") })
    }

    private fun startHome(): Pair<org.robolectric.android.controller.ActivityController<MainActivity>, MainWebViewFragment> {
        // the config server's answer (home_enabled), fetched and active before the start reads it
        FirebaseRemoteConfig.getInstance().setFetchSource { mapOf("home_enabled" to true) }
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return controller to controller.get().supportFragmentManager.findFragmentByTag("MainWebViewFragment") as MainWebViewFragment
    }

    /** The click handler NativeHomeHelper gives HomeScreenComponent. */
    private fun clickHandler(fragment: MainWebViewFragment): NativeHomeComponentClickHandler {
        val helper = MainWebViewFragment::class.java.getDeclaredField("nativeHomeHelper").apply { isAccessible = true }.get(fragment)
        return NativeHomeHelper::class.java.getDeclaredField("clickHandler").apply { isAccessible = true }.get(helper) as NativeHomeComponentClickHandler
    }

    /** The URLs of the web pages opened anywhere under the activity. */
    private fun openedPages(manager: FragmentManager): List<String> {
        fun all(m: FragmentManager): List<Fragment> = m.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        return all(manager).filterIsInstance<WebFragment>().mapNotNull { it.arguments?.getString(WebFragment.URL) }
    }
}
