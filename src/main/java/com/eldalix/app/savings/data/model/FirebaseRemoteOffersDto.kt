/*
 * Wraps the remote offer list so a missing offers key deserializes as an empty list.
 */
package com.eldalix.app.savings.data.model

import kotlinx.serialization.Serializable

@Serializable
data class FirebaseRemoteOffersDto(
    val offers: List<RemoteOfferDto> = emptyList()
)
