/*
 * Mutable holder for markdown text settings, where the text type defaults to body and every other
 * field starts null.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

data class BulletDetailCardMarkdownTextModel(
    var textColor: String? = null,
    var text: String? = null,
    var selectTextType: MarkdownType = MarkdownType.TYPE_BODY,
    var selectSemanticsType: String? = null
)
