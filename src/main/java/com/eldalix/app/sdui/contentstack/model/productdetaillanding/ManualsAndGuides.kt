/*
 * Decodes one manual or guide entry; missing fields default to null.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.Serializable

@Serializable
data class ManualsAndGuides(
    val name: String? = null,
    val type: String? = null,
    val url: String? = null,
)
