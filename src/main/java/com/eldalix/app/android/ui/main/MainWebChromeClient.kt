/*
 * Handles a WebView's chrome events. Page progress toggles a loading indicator and asks the
 * listener to hide the header and footer, while new-window requests and file choosers are passed
 * to the listener. A full-screen custom view is attached to the activity's decor view with the
 * system UI hidden, and is removed again on hide. The indicator is the layout's progress bar or,
 * when isNativeProgressBar is set, customNativeProgressBar, and viewFlipper is shown while loading
 * is off. Because viewFlipper and customNativeProgressBar are lateinit and may never be set, they
 * are checked before use.
 */
package com.eldalix.app.android.ui.main

import android.app.Activity
import android.net.Uri
import android.os.Message
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.ViewFlipper
import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.android.ui.main.webview.WebViewLayout
import com.eldalix.app.android.util.hideSystemUI
import com.eldalix.app.android.util.showSystemUI

@StabilityInferred(parameters = 0)
class MainWebChromeClient(
    val activity: Activity,
    private val webViewLayout: WebViewLayout,
    val listener: MainWebChromeClientListener
) : WebChromeClient() {
    /**
     * Holds at most one full-screen view, from onShowCustomView until onHideCustomView clears it.
     */
    private var mCustomView: View? = null
    private var mCustomViewCallback: CustomViewCallback? = null
    lateinit var viewFlipper: ViewFlipper
    /**
     * When true, customNativeProgressBar shows loading and the layout's progress bar is kept
     * hidden.
     */
    var isNativeProgressBar = false
    lateinit var customNativeProgressBar: ProgressBar

    override fun onProgressChanged(view: WebView, progress: Int) {
        val url = view.url

        if (url != null) {
            listener.hideHeaderIfAvailableCallBack(view, url)
            listener.hideFooterIfAvailableCallBack(view, url)
            // Sign-in URLs containing these fragments never turn the indicator on here, and
            // isProgressCompleted treats them as complete at any progress.
            if (!url.contains("CombinedSigninAndSignup") && !url.contains(
                    "SelfAsserted/confirmed"
                )
            ) {
                nativeProgressBar(isNativeProgressBar, true)
            }
        }

        // Runs after the show branch, so at progress 100 on an ordinary URL the indicator is shown
        // and then hidden within the same call.
        if (isProgressCompleted(progress, view.url)) {
            nativeProgressBar(isNativeProgressBar, false)
            listener.onReceivedTitle()
        }
    }

    /**
     * progressStatus true means loading: viewFlipper is hidden and the chosen bar shown, while
     * false does the reverse.
     */
    private fun nativeProgressBar(isNativeProgressBar: Boolean, progressStatus: Boolean) {
        if (this::viewFlipper.isInitialized) {
            viewFlipper.visibility =
                if (!progressStatus) View.VISIBLE else View.GONE
        }

        if (!isNativeProgressBar) {
            webViewLayout.progressBar.visibility =
                if (!progressStatus) View.GONE else View.VISIBLE
        } else {
            if (this::customNativeProgressBar.isInitialized) {
                customNativeProgressBar.visibility =
                    if (!progressStatus) View.GONE else View.VISIBLE
            }
            webViewLayout.progressBar.visibility =
                View.GONE
        }
    }

    override fun onCreateWindow(
        view: WebView,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message,
    ): Boolean {
        // Every new-window request is claimed: returning true tells WebView that the listener owns
        // resultMsg.
        listener.launchClickToPayFragment(resultMsg)
        return true
    }

    /**
     * Removes the full-screen [View] and restores the system UI.
     */
    override fun onHideCustomView() {
        super.onHideCustomView()
        if (mCustomView != null) {
            listener.setActionBarVisibility(true)
            mCustomView!!.visibility = View.GONE
            // WebView is told the view is gone before it is detached from the decor view.
            mCustomViewCallback?.onCustomViewHidden()
            (activity.window.decorView as FrameLayout).removeView(mCustomView)
            activity.showSystemUI()
        }
        // Cleared even when no view was shown, so a later onShowCustomView is accepted.
        mCustomView = null
        listener.setCustomViewBaseWebView(null)
    }

    /**
     * Grants video capture requests; other requests get the default handling.
     */
    override fun onPermissionRequest(request: PermissionRequest?) {
        request?.let {
            // Only the first requested resource is checked, and the grant covers video capture
            // alone even if more resources were asked for.
            if (it.resources[0] == PermissionRequest.RESOURCE_VIDEO_CAPTURE) {
                request.grant(arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE))
            } else {
                super.onPermissionRequest(request)
            }
        }
    }


    // Passes the page title to the listener
    override fun onReceivedTitle(view: WebView?, title: String?) {
        // A null title reaches the listener as an empty string.
        listener.setWebViewTitle(title ?: "")
        listener.onReceivedTitle()
        super.onReceivedTitle(view, title)
    }

    /**
     * Add [View] object to full screen when transition page.
     */
    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        if (mCustomView != null) { // if a view already exists then immediately terminate the new one
            callback.onCustomViewHidden()
            return
        }
        mCustomView = view
        listener.setCustomViewBaseWebView(view)
        listener.setActionBarVisibility(false)
        (activity.window.decorView as FrameLayout).addView(
            mCustomView,
            FrameLayout.LayoutParams(-1, -1)
        )
        // The view was added with -1 width and height (MATCH_PARENT), so it covers the whole decor
        // view once the system UI is hidden.
        activity.hideSystemUI()
        // Kept so that onHideCustomView can notify WebView when the full-screen view is dismissed.
        mCustomViewCallback = callback
    }


    /**
     * Open file upload options.
     */
    override fun onShowFileChooser(
        webView: WebView?,
        uploadMsg: ValueCallback<Array<Uri?>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // Returns true even when uploadMsg is null, so WebView never opens its own chooser.
        uploadMsg?.let { listener.openFileChooser(it) }
        return true
    }

    /**
     * True only for a non-null url that has reached progress 100 or is a sign-in page; for
     * example, progress 40 on a URL containing SelfAsserted/confirmed counts as complete.
     */
    private fun isProgressCompleted(progress: Int, url: String?): Boolean {
        return (progress == 100 || url?.contains("CombinedSigninAndSignup") == true || url?.contains(
            "SelfAsserted/confirmed"
        ) == true) && url != null
    }

}
