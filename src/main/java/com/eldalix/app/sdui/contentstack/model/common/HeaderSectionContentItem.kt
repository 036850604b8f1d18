package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Optional blocks of a header section entry: `{ markdown_text?, button_block?, tile_block?, icon_block?, image_block? }`.
 */
@Serializable
data class HeaderSectionContentItem(
    @SerialName("markdown_text") val markdownText: MarkdownText? = null,
    @SerialName("button_block") val buttonBlock: ButtonBlock? = null,
    @SerialName("tile_block") val tileBlock: TileBulletCardBlock? = null,
    @SerialName("icon_block") val iconBlock: IconBlock? = null,
    @SerialName("image_block") val imageBlock: ImageBlock? = null,
)
