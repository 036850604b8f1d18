package com.eldalix.app.ui.webview

/**
 * Data class to provide the needed information for url requests by WebViews.
 *
 * @property url The String associated with the WebViewLoadRequest (e.g. "https://www.apple.com")
 * @property params A Map of query parameters (e.g. mapOf("sessionID" to "102938475", "source" to "app"))
 * @property postData [ByteArray] used for making POST requests.
 * @property loadType [LoadType] whether the load request is a GET or a POST.
 */
data class WebViewLoadRequest(
    val url: String,
    val params: Map<String, String> = mapOf(),
    val postData: ByteArray? = null,
    val loadType: LoadType = LoadType.GET
)
