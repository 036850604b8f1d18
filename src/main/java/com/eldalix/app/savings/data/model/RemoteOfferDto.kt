package com.eldalix.app.savings.data.model

import kotlinx.serialization.Serializable

/**
 * DTO de una oferta remota; los campos ausentes quedan como cadena vacía.
 */
@Serializable
data class RemoteOfferDto(
    val title: String = "",
    val description: String = "",
    val imageUrl: String = "",
    val targetUrl: String = ""
)
