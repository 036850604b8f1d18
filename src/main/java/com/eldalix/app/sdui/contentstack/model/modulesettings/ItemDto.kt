/*
 * Serializable query parameter key and label, each null when absent.
 */
package com.eldalix.app.sdui.contentstack.model.modulesettings

import kotlinx.serialization.Serializable

@Serializable
data class ItemDto(
    val queryParamKey: String? = null,
    val label: String? = null
)
