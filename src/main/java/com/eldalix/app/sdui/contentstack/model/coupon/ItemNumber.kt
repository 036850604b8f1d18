/*
 * Serializable pair of optional strings; any key missing from input decodes to null.
 */
package com.eldalix.app.sdui.contentstack.model.coupon

import kotlinx.serialization.Serializable

@Serializable
data class ItemNumber(
    val imageName: String? = null,
    val itemNumber: String? = null
)
