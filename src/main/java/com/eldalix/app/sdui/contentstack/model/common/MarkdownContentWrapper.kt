package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

/**
 * Holds markdown content either as a plain string or as a [MarkdownText] object.
 */
@Serializable
data class MarkdownContentWrapper(
    val asString: String? = null,
    val asObject: MarkdownText? = null,
)
