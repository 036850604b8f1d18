/*
 * Stores the given request in the repository's bffRequestCache through its setCache call.
 */
package com.eldalix.app.nativehome.data.repository

import com.eldalix.app.core.model.network.BffRequest

internal suspend fun ContentStackRepositoryImpl.cacheBffRequest(bffRequest: BffRequest) {
    bffRequestCache.setCache(bffRequest)
}
