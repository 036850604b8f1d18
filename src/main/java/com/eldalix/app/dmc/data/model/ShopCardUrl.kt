/*
 * Holds a key, title and URL as one serializable value, all three required when decoding.
 */
package com.eldalix.app.dmc.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ShopCardUrl(
    val key: String,
    val title: String,
    val url: String
)
