/*
 * Serializable status record; absent flags decode as false and absent status as null, though flags
 * accept explicit null.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.Serializable

@Serializable
data class BuyInWareHouseDto(
    val status: String? = null,
    val isAvailable: Boolean? = false,
    val isNetworkError: Boolean? = false
)
