/*
 * Serializable item whose only field maps the JSON key text_only and stays null when absent.
 */
package com.eldalix.app.sdui.contentstack.model.modulesettings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ComposableWindowItem(
    @SerialName("text_only")
    val textOnly: TextOnly? = null
)
