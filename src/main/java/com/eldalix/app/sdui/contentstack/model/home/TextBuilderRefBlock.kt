/*
 * Wraps the list decoded from the JSON key text_builder_ref, and its default leaves it null when
 * the key is absent.
 */
package com.eldalix.app.sdui.contentstack.model.home

import com.eldalix.app.sdui.contentstack.model.common.TextBuilderBlock
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TextBuilderRefBlock(
    @SerialName("text_builder_ref") var textBuilderRef: List<TextBuilderBlock>? = null
)
