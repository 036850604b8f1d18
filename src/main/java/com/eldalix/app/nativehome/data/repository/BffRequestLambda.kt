/*
 * Suspending extension that simply delegates to getBffRequest on the repository implementation.
 */
package com.eldalix.app.nativehome.data.repository

import com.eldalix.app.core.model.network.BffRequest

internal suspend fun ContentStackRepositoryImpl.bffRequestLambda(): BffRequest {
    return getBffRequest()
}
