/*
 * Decodes one navigation category with kotlinx.serialization; every field defaults to null, so a
 * missing key still decodes.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.Serializable

@Serializable
data class NavCategory(
    val categoryId: String? = null,
    val name: String? = null,
    val uri: String? = null,
    val leafCategoryName: String? = null
)
