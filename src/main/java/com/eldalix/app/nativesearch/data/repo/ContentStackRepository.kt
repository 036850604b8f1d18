package com.eldalix.app.nativesearch.data.repo

import com.eldalix.app.core.model.network.BffRequest

/**
 * All members suspend, so callers need a coroutine. The Criteo and Adobe Target calls return a
 * BffRequest, while the add-to-cart beacon comes back as a plain string map; filterQuery defaults
 * to null when omitted.
 */
interface ContentStackRepository {
    /**
     * Fetches the BFF criteo request for the given searchKey and filterQuery.
     * @param searchKey The key to search for.
     * @param filterQuery Optional filter query to narrow down the search results.
     * @return The BFF request object.
     */
    suspend fun fetchBffCriteoRequest(searchKey: String, filterQuery: String? = null): BffRequest

    /**
     * Fetches the adobe target request for the given product IDs and mBoxId.
     * @param productIDList List of product IDs to include in the request.
     * @param mBoxId The mBox ID to use for the request.
     * @return The BFF request object.
     */
    suspend fun fetchAdobeTargetRequest(productIDList: List<String>, mBoxId: String): BffRequest

    /**
     * Clears the cache.
     */
    suspend fun clearCache()

    /**
     * Builds the Criteo add-to-cart beacon request for the given details.
     * @param quantity The quantity added to the cart.
     * @param price The price of the product.
     * @param productId The ID of the product.
     * @param pageUid The UID of the page.
     * @return A map containing the request details.
     */
    suspend fun getAddToCartCriteoBeconRequest(
        quantity: Int,
        price: String,
        productId: String,
        pageUid: String
    ): Map<String, String>
}
