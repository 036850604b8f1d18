/*
 * Kotlinx-serializable type and url strings; both default to null when absent from input.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.Serializable

@Serializable
data class ThirdPartyVendor(
    val type: String? = null,
    val url: String? = null
)
