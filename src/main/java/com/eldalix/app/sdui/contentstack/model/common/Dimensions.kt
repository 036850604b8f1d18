/*
 * Serializable model of optional width, height and type integers; any absent field decodes as
 * null.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
data class Dimensions(
    val width: Int? = null,
    val height: Int? = null,
    val type: Int? = null,
)
