package com.eldalix.app.dmc.utils

import android.net.Uri

/**
 * This URL with the query parameters appended in the map's order, each key and value encoded
 * (as the wallet view model builds its payment URLs).
 */
fun String.buildUrl(queryParams: Map<String, String>): String {
    val uri = Uri.parse(this).buildUpon()
    queryParams.forEach { (key, value) ->
        uri.appendQueryParameter(key, value)
    }
    return uri.build().toString()
}
