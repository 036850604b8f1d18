/*
 * Decodes a block with an optional uid and the list found under the button_set_ref key.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * If button_set_ref is absent, the list decodes as empty rather than null.
 */
@Serializable
data class ButtonSetBlock(val uid: String? = null, @SerialName("button_set_ref")var buttonSetRef: List<ButtonSetRef> = ArrayList())
