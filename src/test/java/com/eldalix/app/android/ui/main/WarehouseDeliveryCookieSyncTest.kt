package com.eldalix.app.android.ui.main

import android.os.Looper
import android.webkit.CookieManager
import androidx.lifecycle.lifecycleScope
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.statemanagement.warehouse.WarehouseAndDeliveryAction
import java.time.Duration
import kotlinx.coroutines.launch
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A member's delivery postal code and home warehouse reach the web pages: once MainViewModel holds both, the Explore
 * tab's MainWebViewFragment writes the site's cookies (Canada: C_LOC, invCheckPostalCode, STORELOCATION) or has the
 * page run the US script. The zip is written as the app writes it, from the main thread without blocking it: DataStore
 * runs an edit in its caller's context, so an edit started on the main thread waits for the main looper (and one
 * made in runBlocking on the main thread waits forever behind an app's edit queued there).
 */
@RunWith(AppStartRunner::class)
@Config(application = CostcoApplication::class, qualifiers = "en-rCA")
class WarehouseDeliveryCookieSyncTest {

    @Test
    fun aWarehouseAndZipChangeSetsTheSiteCookies() {
        val fragment = startExplore("T5J0N3")
        fragment.store.dispatch(WarehouseAndDeliveryAction.WAREHOUSE("Edmonton South", 1, "AB", "CA", false))

        val homeUrl = fragment.webViewUtil.getHomeUrl(fragment.requireActivity())
        var cookies = ""
        idleUntil {
            cookies = CookieManager.getInstance().getCookie(homeUrl).orEmpty()
            cookies.contains("STORELOCATION")
        }
        assertTrue(cookies, cookies.contains("C_LOC=CAAB"))
        assertTrue(cookies, cookies.contains("invCheckPostalCode=T5J0N3"))
        assertTrue(cookies, cookies.contains("Edmonton+South"))
        writeZip(fragment, "T5J0N3")
    }

    @Test
    @Config(qualifiers = "en-rUS")
    fun aUsWarehouseAndZipChangeRefreshesThePage() {
        val fragment = startExplore("98027")
        fragment.store.dispatch(WarehouseAndDeliveryAction.WAREHOUSE("Issaquah", 1, "WA", "US", false))

        val webView = shadowOf(fragment.commonLayoutBinding.webview)
        idleUntil { webView.lastEvaluatedJavascript.orEmpty().contains("98027") }
        val script = webView.lastEvaluatedJavascript.orEmpty()
        assertTrue(script, script.contains("Issaquah") && script.contains("window.location.reload()"))
        writeZip(fragment, "98027")
    }

    /** Starts the app on the Explore tab and writes the delivery zip while it runs (MainViewModel observes it). */
    private fun startExplore(zipCode: String): MainWebViewFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentByTag("MainWebViewFragment") as MainWebViewFragment
        writeZip(fragment, zipCode)
        return fragment
    }

    /**
     * Writes the zip from the main thread and runs the looper until DataStore has written it. DataStore outlives the
     * test's app in this JVM and writes one edit at a time: a test ends with one such write, so that no edit of its
     * app is left waiting on the main looper (that would stop every later test's edits).
     */
    private fun writeZip(fragment: MainWebViewFragment, zipCode: String) {
        val regionKey = fragment.mainViewModel.getUserRegionKey()
        val write = fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.dataStorePrefManager.setDeliveryZipCode(regionKey, zipCode) }
        idleUntil { write.isCompleted }
    }

    /** Runs the main looper (and its debounces) until [done]; DataStore's reads and writes end on its own threads. */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(50)
        }
    }
}
