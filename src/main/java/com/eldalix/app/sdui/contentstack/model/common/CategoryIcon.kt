/*
 * Serializable model carrying an optional icon URL.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

/**
 * A missing url field decodes to null through its default.
 */
@Serializable
data class CategoryIcon(
    val url: String? = null
)
