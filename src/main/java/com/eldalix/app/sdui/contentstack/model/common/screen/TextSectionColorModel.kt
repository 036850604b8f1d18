/*
 * Serializable color that holds an optional hex string, which is null when the field is absent.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import kotlinx.serialization.Serializable

@Serializable
data class TextSectionColorModel(
    val hex: String? = null
)
