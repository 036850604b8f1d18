package com.eldalix.app.sdui.contentstack.model.common

import com.eldalix.app.sdui.util.EmptyObjectToHeaderBadgeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Tile header with optional badges, badge alt text and header text.
 */
@Serializable
data class TileHeader(
    @SerialName("header_badge")
    @Serializable(with = EmptyObjectToHeaderBadgeSerializer::class)
    var headerBadge: List<HeaderBadge>? = null,
    @SerialName("header_badge_alt_text") var headerBadgeAltText: String? = null,
    @SerialName("header_text") var headerText: HeaderText? = null
)
