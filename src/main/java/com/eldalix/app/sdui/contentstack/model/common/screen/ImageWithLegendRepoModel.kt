/*
 * Mutable section model holding a title, alt text, and separate nullable lists of legend tiles and
 * legend images.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

data class ImageWithLegendRepoModel(
    var sectionTitle: String? = null,
    var tiles: List<LegendTileRepoModel>? = null,
    var imageAltText: String? = null,
    var images: List<LegendImageRepoModel>? = null
)
