/*
 * Gives package code the repository's nullable BffRequest by delegating to getBffRequest.
 */
package com.eldalix.app.nativehome.data.repository

import com.eldalix.app.core.model.network.BffRequest

internal suspend fun ContentStackRepositoryImpl.fetchBffRequest(): BffRequest? =
    getBffRequest()
