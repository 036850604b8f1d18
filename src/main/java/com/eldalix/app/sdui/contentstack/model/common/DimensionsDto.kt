/*
 * Optional width, height and type integers; each absent field decodes to null.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
data class DimensionsDto(
    val width: Int? = null,
    val height: Int? = null,
    val type: Int? = null
)
