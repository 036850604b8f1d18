/*
 * Serializable product data with nullable number and text string lists plus indexable and
 * searchable flags, each null when its key is absent.
 */
package com.eldalix.app.grs.model

import kotlinx.serialization.Serializable

@Serializable
data class ProductInfo(
    val numbers: List<String?>? = null,
    val text: List<String?>? = null,
    val indexable: Boolean? = null,
    val searchable: Boolean? = null
)
