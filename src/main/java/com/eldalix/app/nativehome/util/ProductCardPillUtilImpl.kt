/*
 * Builds a catalog search link from a product pill label by stripping every character other than
 * letters, digits and spaces, then URL-encoding and lowercasing the rest after keyword=.
 */
package com.eldalix.app.nativehome.util

import java.net.URLEncoder
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ProductCardPillUtilImpl @Inject constructor() : ProductCardPillUtil {
    companion object {
        private const val categoryBaseUrl = "https://www.eldalix.com/CatalogSearch?keyword="
    }

    override fun getCategoryUrl(text: String) = try {
        val sanitizedString = text.replace("[^a-zA-Z0-9 ]".toRegex(), "")
        // For example, "Kids' Toys" becomes kids+toys. If encoding throws, the raw text is
        // appended instead.
        val searchTermValue = URLEncoder.encode(sanitizedString, "utf-8").lowercase()
        StringBuilder(categoryBaseUrl)
            .append(searchTermValue).toString()
    } catch (_: Exception) {
        StringBuilder(categoryBaseUrl).append(text).toString()
    }
}
