package com.eldalix.app.android.ui.clicktopay

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.webkit.WebView
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.android.R
import com.eldalix.app.android.ui.main.MainActivity
import com.eldalix.app.android.ui.main.MainWebViewFragment
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A page of the Explore tab that opens a window (Click to Pay's checkout) reaches MainWebChromeClient.onCreateWindow:
 * WebViewFragmentHelper adds ClickToPayFragment over the main container, and its web view answers the window request.
 */
@RunWith(AppStartRunner::class)
@Config(application = CostcoApplication::class)
class ClickToPayWindowTest {

    @Test
    fun aNewWindowOpensClickToPayWithItsOwnWebView() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("MainWebViewFragment") as MainWebViewFragment
        val webView = fragment.commonLayoutBinding.webview
        val transport = webView.WebViewTransport()
        val request = Message.obtain(Handler(Looper.getMainLooper()), 0, transport)

        shadowOf(webView).webChromeClient!!.onCreateWindow(webView, false, true, request)
        shadowOf(Looper.getMainLooper()).idle()

        val clickToPay = activity.supportFragmentManager.fragments.filterIsInstance<ClickToPayFragment>().single()
        assertSame(activity.findViewById(R.id.main_fragment_container), clickToPay.requireView().parent)
        // the checkout's web view holder spans the screen below the toolbar
        val screen = clickToPay.requireView()
        val bar = screen.findViewById<View>(R.id.toolbar)!!
        val holder = screen.findViewById<View>(R.id.webViewLayout)!!
        assertTrue(bar.height > 0 && holder.top >= bar.bottom && holder.width == screen.width && holder.bottom == screen.height)
        assertNotNull(transport.webView)
        assertSame(WebView::class.java, transport.webView!!.javaClass)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
