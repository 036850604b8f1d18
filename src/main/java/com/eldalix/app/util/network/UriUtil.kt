/*
 * Parses a URL string with Android's Uri.parse and returns its host, path or one query parameter;
 * each call reparses the string, and the injected singleton keeps no state.
 */
package com.eldalix.app.util.network

import android.net.Uri
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UriUtil
    @Inject
    constructor() {
        private fun getUriParse(urlString: String): Uri = Uri.parse(urlString)

        fun getHost(urlString: String): String? = getUriParse(urlString).host

        fun getPath(urlString: String): String? = getUriParse(urlString).path

        fun getQueryParameter(
            urlString: String,
            key: String,
        ): String? = getUriParse(urlString).getQueryParameter(key)
    }
