/*
 * Serializable markdown text with optional color string and type, each defaulting to null when
 * absent.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import kotlinx.serialization.Serializable

@Serializable
data class MarkdownContent(
    var text: String? = null,
    var textColor: String? = null,
    var type: MarkdownType? = null,
)
