package com.eldalix.app.android.ui.shoptab

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A service page (ServiceActivity) is not a search-result browser: a travel result of the search started from its
 * header (AncillaryServiceFragment's result launcher, the app's SearchInterfaceImpl over LaunchUtilImpl
 * .launchAncillaryServicePage) opens the travel page in a new ServiceActivity with the NATAPP search query parameter,
 * and that activity's web view loads the page.
 */
@RunWith(AppStartRunner::class)
@Config(application = CostcoApplication::class)
class ServicePageSearchResultTest {

    @Test
    fun aTravelSearchResultOpensAServicePageWithTheSearchParameter() {
        val first = start(Intent().putExtra("arg_url", "http://localhost:8080/optical.html").putExtra("arg_title", "Optical"))
        // one header: the toolbar shows, the nav header (for the new header only) is gone
        val page = fragment(first.get()).requireView()
        assertTrue(page.findViewById<View>(R.id.just_webview_toolbar)!!.isShown && !page.findViewById<View>(R.id.nav_header)!!.isShown)

        val travel = "http://localhost:8080/travel.html"
        val result = Intent().putExtra("url", travel).putExtra("is_travel", true).putExtra("search_text", "cruise")
        fragment(first.get()).searchInterface.onSearchActivityResult(first.get(), Activity.RESULT_OK, result)

        val started = shadowOf(first.get()).nextStartedActivity
        assertEquals(ServiceActivity::class.java.name, started.component!!.className)
        assertEquals(travel, started.getStringExtra("arg_url"))
        assertEquals(mapOf("NATAPP" to "SEARCH"), started.getSerializableExtra("query_params"))
        val second = start(started)
        assertEquals("$travel?NATAPP=SEARCH", loadedUrl(second.get()))
        second.pause().stop().destroy()
        first.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aRecreatedServicePageKeepsItsOnePage() {
        val controller = start(Intent().putExtra("arg_url", "http://localhost:8080/optical.html").putExtra("arg_title", "Optical"))
        // a rotation: the activity is made again from its saved state, which brings its page back
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val pages = controller.get().supportFragmentManager.fragments.filterIsInstance<AncillaryServiceFragment>()
        assertEquals(listOf(fragment(controller.get())), pages)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun start(intent: Intent) =
        Robolectric.buildActivity(ServiceActivity::class.java, intent.setClassName("com.eldalix.app.android", ServiceActivity::class.java.name))
            .setup().also { shadowOf(Looper.getMainLooper()).idle() }

    private fun fragment(activity: ServiceActivity) =
        activity.supportFragmentManager.findFragmentByTag("SERVICE") as AncillaryServiceFragment

    private fun loadedUrl(activity: ServiceActivity): String =
        shadowOf(fragment(activity).requireView().findViewById<WebView>(R.id.webview)).lastLoadedUrl.orEmpty()
}
