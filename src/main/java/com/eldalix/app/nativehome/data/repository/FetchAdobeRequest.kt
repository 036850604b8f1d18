/*
 * Gives package code the repository's Adobe request by delegating to getAdobeRequest.
 */
package com.eldalix.app.nativehome.data.repository

import com.eldalix.app.core.model.network.AdobeRequest

internal suspend fun ContentStackRepositoryImpl.fetchAdobeRequest(): AdobeRequest =
    getAdobeRequest()
