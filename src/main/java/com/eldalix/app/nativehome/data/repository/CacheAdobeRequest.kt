/*
 * Stores the given request in the repository's adobeRequestCache through its setCache call.
 */
package com.eldalix.app.nativehome.data.repository

import com.eldalix.app.core.model.network.AdobeRequest

internal suspend fun ContentStackRepositoryImpl.cacheAdobeRequest(adobeRequest: AdobeRequest) {
    adobeRequestCache.setCache(adobeRequest)
}
