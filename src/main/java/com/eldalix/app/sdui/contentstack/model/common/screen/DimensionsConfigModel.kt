/*
 * Serializable width, height and type values, each nullable and null when left out.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import kotlinx.serialization.Serializable

@Serializable
data class DimensionsConfigModel(
    val width: Int? = null,
    val height: Int? = null,
    val type: Int? = null
)
