/*
 * Inflates the cart WebView layout, lays it over the activity's existing content and returns its
 * WebView, switching to the main thread when needed.
 */
package com.eldalix.app.blankutil

import android.annotation.SuppressLint
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import java.util.concurrent.FutureTask

@SuppressLint("MissingInflatedId")
fun AppCompatActivity.addCartWebView(): WebView {
    // Off the main thread, the call reruns itself on the UI thread through a FutureTask, and the
    // caller blocks in get() until the view exists.
    if (Looper.myLooper() != Looper.getMainLooper()) {
        val task = FutureTask<WebView> { this.addCartWebView() }
        runOnUiThread(task)
        return task.get()
    }
    val baseContainer = layoutInflater.inflate(R.layout.layout_cart_webview, null, false)
    val layoutParam = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
    layoutParam.gravity = Gravity.CENTER_VERTICAL
    // The container is added on top of the current content, centred vertically.
    addContentView(baseContainer, layoutParam)
    // The !! throws if the layout lacks cart_webview.
    return baseContainer.findViewById<WebView>(R.id.cart_webview)!!
}
