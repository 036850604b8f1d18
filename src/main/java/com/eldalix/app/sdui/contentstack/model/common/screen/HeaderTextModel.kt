/*
 * Mutable header text settings: optional color and markdown, with body markdown type by default.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

data class HeaderTextModel(
    var color: BulletDetailAccordionColorModel? = null,
    var markdownText: String? = null,
    var selectTextType: MarkdownType = MarkdownType.TYPE_BODY,
    var selectSemanticsType: String? = null
)
