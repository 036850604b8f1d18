/*
 * Serializable text plus an optional link text and target; any key absent from the input decodes
 * as null.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.Serializable

@Serializable
data class Description(
    val value: String? = null,
    val urlText: String? = null,
    val urlTarget: String? = null
)
