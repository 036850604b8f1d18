/*
 * Holds one overlay content block decoded by kotlinx.serialization: an image, text and link fields
 * with their colors, markdown entries, placement, fill and gradient settings, plus three derived
 * checks.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import com.eldalix.app.sdui.presentation.model.ad.PricesAndPercentagesModel
import com.eldalix.app.sdui.util.GradientType
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent keys decode without error; all default to null except
 * contentPlacementType, which defaults to an empty string.
 */
@Suppress("SpellCheckingInspection")
@Serializable
data class OverlayContentComponentModel(
    var adMobileImage: String? = null,
    var title: String? = null,
    var titleTextColor: String? = null,

    var subTitle: String? = null,
    var subTitleTextColor: String? = null,

    var body: String? = null,
    var bodyTextColor: String? = null,

    var url: String? = null,
    var urlColor: String? = null,

    var button: String? = null,
    var buttonColor: String? = null,

    var markdownContents: List<MarkdownContent>? = null,

    var contentPlacementType: String? = "",

    var overlayFillOrientation: String? = null,
    var overlayFillPercent: Float? = null,
    var overlayAlignment: String? = null,

    var contentAlignment: String? = null, // for text alignment.
    var pricesAndPercentagesModel: PricesAndPercentagesModel? = null,
    var overlayBackgroundColor: String? = null,

    var overlayBackgroundGradientColor1: String? = null,
    var overlayBackgroundGradientColor2: String? = null,

    var overlayGradientType: GradientType? = null,
) {
    /**
     * Null and an empty list both give false; only a list with at least one entry gives true.
     */
    fun isNewContentAvailable(): Boolean =
        markdownContents.isNullOrEmpty().not()

    /**
     * Either field equal to "bottom" is enough, and the comparison is case-sensitive, so "Bottom"
     * gives false.
     */
    fun isOverlayTextBottomAligned(): Boolean =
        contentAlignment == "bottom" || overlayAlignment == "bottom"

    /**
     * This is not exclusive with the bottom check: with contentAlignment "top" and
     * overlayAlignment "bottom", both return true.
     */
    fun isOverlayTextTopAligned(): Boolean =
        contentAlignment == "top" || overlayAlignment == "top"
}
