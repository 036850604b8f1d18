/*
 * Serializable fee entry whose two fields default to null, so absent keys decode as null.
 */
package com.eldalix.app.sdui.data.model

import kotlinx.serialization.Serializable

@Serializable
data class LinkFeePrice(
    val feeCategory: String? = null,
    val excludeFromPrice: Double? = null
)
