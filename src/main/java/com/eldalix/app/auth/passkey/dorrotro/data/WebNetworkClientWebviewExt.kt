/*
 * Inflates a layout that contains a WebView and adds it on top of the activity's current content.
 * The view is wrap-content sized and centred vertically, and its WebView is returned.
 */
package com.eldalix.app.auth.passkey.dorrotro.data

import android.annotation.SuppressLint
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.eldalix.app.auth.R

@SuppressLint("MissingInflatedId")
fun AppCompatActivity.addWebNetworkClientWebView(): WebView {
    val view = layoutInflater.inflate(R.layout.layout_web_network_client_webview, null)
    val params = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.WRAP_CONTENT,
        FrameLayout.LayoutParams.WRAP_CONTENT
    )
    params.gravity = android.view.Gravity.CENTER_VERTICAL
    addContentView(view, params)

    // Each call adds another copy of the view. checkNotNull throws IllegalStateException if the
    // layout lacks passkey_oidc_webview.
    return checkNotNull(view.findViewById<WebView>(R.id.passkey_oidc_webview))
}
