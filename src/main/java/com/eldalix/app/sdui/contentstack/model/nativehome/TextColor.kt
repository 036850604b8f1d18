/*
 * Holds an optional color string from the JSON key hex, null when the key is absent.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TextColor(@SerialName("hex") val hex: String? = null)
