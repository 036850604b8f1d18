/*
 * Serializable wrapper around one optional uid string, which is null when absent from input.
 */
package com.eldalix.app.sdui.contentstack.model.coupon

import kotlinx.serialization.Serializable

@Serializable
data class Metadata(
    val uid: String? = null
)
