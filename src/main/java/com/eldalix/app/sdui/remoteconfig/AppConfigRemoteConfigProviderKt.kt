/*
 * String extensions that split a URL into its base address and its relative path, and return an
 * empty string when parsing fails.
 */
@file:JvmName("AppConfigRemoteConfigProviderKt")

package com.eldalix.app.sdui.remoteconfig

import java.net.MalformedURLException
import java.net.URL

fun String.getBaseUrl(): String =
    try {
        val url = URL(this)
        "${url.protocol}://${url.host}/"
    } catch (ex: MalformedURLException) {
        ""
    }

fun String.getPath(): String =
    try {
        val url = URL(this)
        // Removes the leading slash. A host-only URL has an empty path, so this throws and the
        // result is an empty string.
        url.path.substring(1)
    } catch (ex: Exception) {
        ""
    }
