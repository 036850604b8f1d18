/*
 * Parses strings with android.net.Uri to read their host or path, or to rebuild a URL with changed
 * query parameters. When parsing gives no host or path, the getters return the input string.
 * Neither rebuild method changes the scheme, authority, path or fragment of the URL.
 */
package com.eldalix.app.android.util

import android.net.Uri
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UriUtil @Inject constructor() {
    private fun getUri(string: String?): Uri? {
        return string?.let { Uri.parse(it) }
    }

    fun getHost(string: String?): String? {
        // A string with no scheme, such as "example.com/a", parses with a null host, so the raw
        // input is returned.
        return getUri(string)?.host ?: string
    }

    fun getPath(string: String?): String? {
        return getUri(string)?.path ?: string
    }

    fun updateQueryParameter(string: String?, queryParameterName: String, valueToAppend: String): String? {
        return try {
            val uri = getUri(string) ?: return null
            val sb = StringBuilder().apply {
                append(uri?.scheme)
                append("://")
                append(uri?.authority)
                append(uri?.encodedPath)
            }
            var first = true
            uri?.queryParameterNames?.forEach { key ->
                val old = uri.getQueryParameter(key)
                sb.apply {
                    append(if (first) "?" else "&")
                    append(Uri.encode(key))
                    append("=")
                    append(Uri.encode(old))
                    if (key == queryParameterName) {
                        append(valueToAppend)
                    }
                }
                first = false
            }
            uri?.encodedFragment?.let {
                sb.apply {
                    append("#")
                    append(it)
                }
            }
            sb.toString()
        } catch (e: Throwable) {
            null
        }
    }

    fun updateQueryParameters(url: String, parameters: Map<String, String>?): String {
        if (parameters.isNullOrEmpty()) return url

        val uri = Uri.parse(url)
        // Opaque URIs such as "mailto:a@b" have no query to edit, so they are returned as is.
        if (!uri.isHierarchical) return url

        val modified = parameters.toMutableMap()

        val result = Uri.Builder().apply {
            scheme(uri.scheme)
            encodedAuthority(uri.encodedAuthority)
            path(uri.path)
            fragment(uri.fragment)
        }

        uri.queryParameterNames.forEach { name ->
            val value = modified.remove(name) ?: uri.getQueryParameter(name)
            result.appendQueryParameter(name, value)
        }

        modified.forEach { (key, value) ->
            result.appendQueryParameter(key, value)
        }

        return result.build().toString()
    }
}
