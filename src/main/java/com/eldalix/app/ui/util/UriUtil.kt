/*
 * Reads the host, path or a named query parameter from a URL string, parsing it again with
 * Uri.parse on every call; the injector keeps one shared instance.
 */
package com.eldalix.app.ui.util

import android.net.Uri
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UriUtil @Inject constructor() {

    private fun getUriParse(urlString: String): Uri = Uri.parse(urlString)

    fun getHost(urlString: String): String? {
        return getUriParse(urlString).host
    }

    fun getPath(urlString: String): String? {
        return getUriParse(urlString).path
    }

    /**
     * Returns null when the key is absent.
     */
    fun getQueryParameter(urlString: String, key: String): String? {
        return getUriParse(urlString).getQueryParameter(key)
    }
}
