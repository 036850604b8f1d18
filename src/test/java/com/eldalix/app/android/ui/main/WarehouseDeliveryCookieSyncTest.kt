package com.eldalix.app.android.ui.main

import android.os.Looper
import android.webkit.CookieManager
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.statemanagement.warehouse.WarehouseAndDeliveryAction
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A Canadian member's delivery postal code and home warehouse reach the web pages: once MainViewModel holds both,
 * the Explore tab's MainWebViewFragment writes the site's cookies (C_LOC, invCheckPostalCode, STORELOCATION).
 */
@RunWith(AppStartRunner::class)
@Config(application = CostcoApplication::class, qualifiers = "en-rCA")
class WarehouseDeliveryCookieSyncTest {

    @Test
    fun aWarehouseAndZipChangeSetsTheSiteCookies() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentByTag("MainWebViewFragment") as MainWebViewFragment
        val mainViewModel = fragment.mainViewModel

        runBlocking { fragment.dataStorePrefManager.setDeliveryZipCode(mainViewModel.getUserRegionKey(), "T5J0N3") }
        mainViewModel.observeZipCodeChanges(mainViewModel.getUserRegionKey(), fragment.dataStorePrefManager)
        fragment.store.dispatch(WarehouseAndDeliveryAction.WAREHOUSE("Edmonton South", 1, "AB", "CA", false))

        val homeUrl = fragment.webViewUtil.getHomeUrl(activity)
        var cookies = ""
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            cookies = CookieManager.getInstance().getCookie(homeUrl).orEmpty()
            if (cookies.contains("STORELOCATION")) break
            Thread.sleep(50)
        }
        assertTrue(cookies, cookies.contains("C_LOC=CAAB"))
        assertTrue(cookies, cookies.contains("invCheckPostalCode=T5J0N3"))
        assertTrue(cookies, cookies.contains("Edmonton+South"))
    }
}
