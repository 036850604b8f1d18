/*
 * Bridge exposed to page JavaScript that opens a clicked link in whichever app can view it.
 */
package com.eldalix.app.nativehome.presentation.component.compose

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.webkit.JavascriptInterface

class MyJavaScriptInterface(private val context: Context) {
    @JavascriptInterface
    fun sendHref(href: String) {
        //  print web link url
        Log.d("WebViewHref", href)
        // Builds a browsable view intent from the href; if no activity matches, the click is only
        // logged instead of crashing.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(href))
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.w("WebViewHref", "No activity to handle link", e)
        }
    }
}
