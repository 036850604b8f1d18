/*
 * Lists the four markdown text roles, with no string keys for parsing.
 */
package com.eldalix.app.sdui.presentation.model.tieredoffercard

enum class MarkdownTextType {
    TITLE,
    SUBTITLE,
    BODY,
    DISCLAIMER
}
