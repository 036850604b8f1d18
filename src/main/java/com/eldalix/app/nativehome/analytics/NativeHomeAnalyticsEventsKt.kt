/*
 * Parses an ampersand-separated key=value query string into a map.
 */
@file:JvmName("NativeHomeAnalyticsEventsKt")

package com.eldalix.app.nativehome.analytics

fun parseDeepLinkQuery(query: String): Map<String, String> {
    val params = mutableMapOf<String, String>()
    val pairs = query.split("&")
    for (pair in pairs) {
        val keyValue = pair.split("=")
        // Pairs lacking exactly one '=' (for example a=b=c) or with a blank key are dropped; keys
        // and values are trimmed but not URL-decoded, and a later duplicate key overwrites an
        // earlier one.
        if (keyValue.size == 2 && keyValue[0].trim().isNotEmpty()) {
            params[keyValue[0].trim()] = keyValue[1].trim()
        }
    }
    return params
}
