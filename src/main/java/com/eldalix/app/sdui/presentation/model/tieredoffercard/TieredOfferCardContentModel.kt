/*
 * Holds one tiered offer card content entry: an item type plus optional markdown text, ghost tile
 * blocks and overlay tile blocks, each null unless set.
 */
package com.eldalix.app.sdui.presentation.model.tieredoffercard

import com.eldalix.app.sdui.contentstack.model.common.GhostTileBlock

data class TieredOfferCardContentModel(
    var tieredOfferCardContentItemType: TieredOfferCardContentItemType? = null,
    var sectionBMarkdownText: SectionBMarkdownText? = null,
    var ghostTileBlock: List<GhostTileBlock>? = null,
    var overlayTileBlock: List<OverlayTileBlockModel>? = null,
)
