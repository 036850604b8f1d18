/*
 * Joins a domain URL and a path with exactly one slash between them, moves the domain URL's query
 * string to the end of the result, and form-encodes strings as UTF-8.
 */
package com.eldalix.app.nativesearch.util

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

fun appendURL(domainUrl: String, baseUrl: String): String {
    if (domainUrl.contains("?")) {
        val beforeQ: Array<String> = domainUrl.split("\\?+".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()
        val before = beforeQ.getOrElse(0) { "" }

        val afterQ = domainUrl.split("\\?+".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()
        val after = afterQ.getOrElse(1) { "" }
        val url = concatUrl(before, baseUrl)
        // The query is added with a "?" only if the joined URL has none. For example,
        // "h.com/a?q=1" with "b" gives "h.com/a/b?q=1".
        return url + (if (url.contains("?")) "" else "?") + after
    } else {
        return concatUrl(domainUrl, baseUrl)
    }
}

/**
 * Examples: "a/" with "/b" gives "a/b", "a" with "b" gives "a/b", and "a/" with "b" stays "a/b".
 */
private fun concatUrl(domainUrlStart: String, baseUrl: String): String {
    return if (domainUrlStart.endsWith("/") && baseUrl.startsWith("/"))
        domainUrlStart + baseUrl.substring(1)
    else if (!domainUrlStart.endsWith("/") && !baseUrl.startsWith("/")) "$domainUrlStart/$baseUrl"
    else domainUrlStart + baseUrl
}

@Throws(UnsupportedEncodingException::class)
fun encodeUrl(url: String): String {
    return URLEncoder.encode(url, "utf-8")
}
