/*
 * Suspending extension that simply delegates to getAdobeRequest on the repository implementation.
 */
package com.eldalix.app.nativehome.data.repository

import com.eldalix.app.core.model.network.AdobeRequest

internal suspend fun ContentStackRepositoryImpl.adobeRequestLambda(): AdobeRequest {
    return getAdobeRequest()
}
