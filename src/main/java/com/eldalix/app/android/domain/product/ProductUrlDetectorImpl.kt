package com.eldalix.app.android.domain.product

import javax.inject.Inject

class ProductUrlDetectorImpl @Inject constructor()  : ProductUrlDetector{
    /**
     * Detects if the given URL is a product URL based on predefined patterns.
     * @param url The URL to check.
     * @return `true` if the URL matches any of the product URL patterns, `false` otherwise.
     */
    override fun isProductUrl(url: String): Boolean {
        // This is a partial match, so the pattern may appear anywhere in the URL. The first
        // matching pattern ends the check.
        return PRODUCT_URL_REGEXES.any { it.containsMatchIn(url) }
    }

    companion object {
        /**
         * For example, "/tv.product.100.html?x=1" matches the first pattern, which is anchored to
         * the end.
         */
        private val PRODUCT_URL_REGEXES = listOf(
            Regex("\\.product\\.\\d+\\.html(\\?.+)?$"),
            Regex("\\.html\\?COSTID=androidapp_deeplink_\\d+\\.\\d+\\.\\d+"),
            Regex("/cmpps\\?.*drugIdentifierParam="),
            Regex("/CatalogSearch\\?")
        )
    }
}
