package com.eldalix.app.android.ui.menu.moremenu

import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.android.R
import com.eldalix.app.android.ui.main.ChildWebViewFragment
import com.eldalix.app.android.ui.main.MainActivity
import com.eldalix.app.android.ui.main.MainViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A web page of the Menu tab: a more_menu_v2 item that is not native opens its target URL in a ChildWebViewFragment
 * over the menu (MoreMenuFragment's item listener, MoreMenuFeatureNavigationUtil.navigateToUrlDestination,
 * startChildWebViewWithUrl), and its web view loads that page.
 */
@RunWith(AppStartRunner::class)
@Config(application = CostcoApplication::class)
class MoreMenuWebPageTest {

    /** The remote config is one per JVM: its active values go back to none for the next test's start. */
    @After
    fun noFetchSource() {
        FirebaseRemoteConfig.getInstance().setFetchSource(null)
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
    }

    @Test
    fun aWebMenuItemOpensItsPageInAChildWebView() {
        val page = "http://localhost:8080/warehouse-services.html"
        val menuJson = """[{"type":"menu","title":"Tools","items":[
            {"title":"Services","targetUrl":"$page","feature":"services","active":true,"useNative":false,"adaText":"Services"}]}]"""
        FirebaseRemoteConfig.getInstance().setFetchSource { mapOf("more_menu_v2" to menuJson) }
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()
        assertTrue(activity.findViewById<View>(R.id.bottom_nav_menu)!!.performClick())
        shadowOf(Looper.getMainLooper()).idle()
        val menu = activity.supportFragmentManager.findFragmentByTag("MoreMenuFragment")!!
        val sections = menu.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        val tile = firstRow(firstRow(sections).itemView.findViewById(R.id.more_menu_recycler_view)!!)

        assertTrue(tile.itemView.performClick())
        shadowOf(Looper.getMainLooper()).idle()

        val shown = menu.childFragmentManager.findFragmentByTag("child")
        assertTrue(shown is ChildWebViewFragment && shown.isAdded)
        val webView = shown!!.requireView().findViewById<WebView>(R.id.webview)!!
        assertTrue(shadowOf(webView).lastLoadedUrl!!.startsWith(page))
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A redirect of the Menu tab (MainViewModel.redirectUrlMoreMenu) opens its page in a child web view titled
     * "Account"; once that page is closed, the next redirect opens its page anew instead of going to the closed one.
     */
    @Test
    fun aRedirectAfterTheAccountPageClosedOpensItsPage() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()
        assertTrue(activity.findViewById<View>(R.id.bottom_nav_menu)!!.performClick())
        shadowOf(Looper.getMainLooper()).idle()
        val menu = activity.supportFragmentManager.findFragmentByTag("MoreMenuFragment")!!
        val redirect = ViewModelProvider(activity)[MainViewModel::class.java].redirectUrlMoreMenu
        redirect.value = MainViewModel.MoreMenuRedirect.Url("http://localhost:8080/account.html")
        shadowOf(Looper.getMainLooper()).idle()
        (menu.childFragmentManager.findFragmentByTag("child") as ChildWebViewFragment).handleBackPress()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(menu.childFragmentManager.findFragmentByTag("child"))

        val page = "http://localhost:8080/orders.html"
        redirect.value = MainViewModel.MoreMenuRedirect.Url(page)
        shadowOf(Looper.getMainLooper()).idle()

        val shown = menu.childFragmentManager.findFragmentByTag("child")
        assertTrue(shown is ChildWebViewFragment && shown.isAdded)
        val webView = shown!!.requireView().findViewById<WebView>(R.id.webview)!!
        assertTrue(shadowOf(webView).lastLoadedUrl!!.startsWith(page))
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Suppress("UNCHECKED_CAST")
    private fun firstRow(list: RecyclerView): RecyclerView.ViewHolder {
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return adapter.createViewHolder(list, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }
    }
}
