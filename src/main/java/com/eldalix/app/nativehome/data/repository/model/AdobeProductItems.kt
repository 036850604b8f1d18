/*
 * Serializable item carrying only an optional id, which stays null when the JSON omits it.
 */
package com.eldalix.app.nativehome.data.repository.model

import kotlinx.serialization.Serializable

@Serializable
data class AdobeProductItems(
    val id: String? = null
)
