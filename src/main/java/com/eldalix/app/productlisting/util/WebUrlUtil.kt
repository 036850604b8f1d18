/*
 * Joins a base URL and a path so that one slash sits at the seam, keeping any query string of the
 * base URL at the end, and form-encodes strings as UTF-8.
 */
package com.eldalix.app.productlisting.util

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

fun appendURL(domainUrl: String, baseUrl: String): String {
    val joiner = "?"
    // Keep the query part of the domain URL after the joined path.
    return if (domainUrl.contains(joiner)) {
        val split =
            domainUrl.split("\\?+".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()[0]
        // Only the second segment is kept. A URL ending in a bare "?" has no second segment after
        // empty ones are dropped, so this yields "" and the result ends in "?".
        val split2 = domainUrl.split("\\?+".toRegex())
            .dropLastWhile { it.isEmpty() }
            .toTypedArray().getOrElse(1) { "" }
        val concatTwoUrls = concatUrl(split, baseUrl)
        val isContainsJoiner =
            if (concatTwoUrls.contains("?")) "" else joiner
        concatTwoUrls +
                isContainsJoiner +
                split2
    } else {
        concatUrl(domainUrl, baseUrl)
    }
}

private fun concatUrl(url: String, path: String): String {
    var updatedPath = path
    var updatedUrl = url
    // "a/" with "/b" or "a" with "b" both give "a/b", and if exactly one side has the slash the
    // two are joined as they are.
    return if (url.endsWith("/") && path.startsWith("/")) {
        updatedPath = path.substring(1)
        updatedUrl + updatedPath
    } else if (!url.endsWith("/") && !path.startsWith("/")) {
        updatedUrl + "/" + updatedPath
    } else {
        updatedUrl + updatedPath
    }
}

@Throws(UnsupportedEncodingException::class)
fun encodeUrl(url: String): String {
    // URLEncoder uses form encoding, so a space becomes "+" and "/" becomes "%2F".
    val encode = URLEncoder.encode(
        url, "utf-8"
    )
    return "" + encode
}
