/*
 * Serializable holder for one optional icon string, which decodes to null when absent.
 */
package com.eldalix.app.contentstack.model

import kotlinx.serialization.Serializable

@Serializable
data class IconDto(
    val icon: String? = null,
)
