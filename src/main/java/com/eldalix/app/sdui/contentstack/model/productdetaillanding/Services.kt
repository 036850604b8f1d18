/*
 * Holds one service message, its type and sort order, each optional when decoded.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.Serializable

@Serializable
data class Services(
    val message: String? = null,
    val messageType: String? = null,
    val sortOrder: Int? = null,
)
