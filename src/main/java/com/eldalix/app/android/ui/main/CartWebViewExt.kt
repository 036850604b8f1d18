/*
 * Inflates the cart WebView layout, adds it on top of the activity's existing content, wrapping
 * its content and vertically centred, and returns the WebView inside it.
 */
package com.eldalix.app.android.ui.main

import android.annotation.SuppressLint
import android.view.Gravity
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.eldalix.app.android.R

@SuppressLint("MissingInflatedId")
fun AppCompatActivity.addCartWebView(): WebView {
	layoutInflater.inflate(R.layout.layout_cart_webview, null).also { view ->
		addContentView(
			view,
			FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT,
			).also {
				it.gravity = Gravity.CENTER_VERTICAL
			},
		)

		// The !! throws if the inflated layout has no view with this id.
		return view.findViewById<WebView>(R.id.cart_webview)!!
	}
}
