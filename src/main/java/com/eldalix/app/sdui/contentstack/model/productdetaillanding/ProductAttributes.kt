/*
 * Holds one serializable product attribute; all six fields are nullable Strings defaulting to
 * null, so missing keys decode as null, and isPills stays text rather than a boolean.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.Serializable

@Serializable
data class ProductAttributes(
    val locale: String? = null,
    val key: String? = null,
    val value: String? = null,
    val type: String? = null,
    val isPills: String? = null,
    val identifier: String? = null,
)
