/*
 * Describes one content entry of a header section, decoded by kotlinx.serialization from
 * snake_case JSON keys.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import com.eldalix.app.sdui.contentstack.model.common.BulletCardMarkdownText
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every block defaults to null, so a decoded entry may carry any combination of the four blocks,
 * including none.
 */
@Serializable
data class HeaderSectionContentItem(
    @SerialName("markdown_text") val markdownText: BulletCardMarkdownText? = null,
    @SerialName("button_block") val buttonBlock: ButtonBlock? = null,
    @SerialName("tile_block") val tileBlock: TileBulletCardBlock? = null,
    @SerialName("icon_block") val iconBlock: IconBlock? = null,
)
