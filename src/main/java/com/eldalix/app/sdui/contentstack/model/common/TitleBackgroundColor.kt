/*
 * Deserializes an optional hex string, which stays null when the field is missing.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
data class TitleBackgroundColor(val hex: String? = null)
