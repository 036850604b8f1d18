/*
 * String extensions that split a URL string into its base and its path.
 */
package com.eldalix.app.ui.remoteconfig

import java.net.MalformedURLException
import java.net.URL

fun String.getBaseUrl(): String {
    return try {
        val url = URL(this)
        "${url.protocol}://${url.host}/"
    } catch (e: MalformedURLException) {
        ""
    }
}

fun String.getPath(): String {
    return try {
        val url = URL(this)
        url.path.substring(1)
    } catch (e: Exception) {
        ""
    }
}
