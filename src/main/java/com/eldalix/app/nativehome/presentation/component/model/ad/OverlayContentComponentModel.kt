/*
 * Holds an overlay ad's serializable display settings, each with a default, and decides where its
 * text sits from two alignment strings.
 */
package com.eldalix.app.nativehome.presentation.component.model.ad

import kotlinx.serialization.Serializable

@Serializable
data class OverlayContentComponentModel(
    var adMobileImage: String? = null,
    var title: String? = null,
    var titleTextColor: String? = null,
    var subTitle: String? = null,
    var subTitleTextColor: String? = null,
    var url: String? = null,
    var urlColor: String? = null,
    var button: String? = null,
    var buttonColor: String? = null,
    var contentPlacementType: String? = "",
    var overlayFillOrientation: String? = null,
    var overlayFillPercent: Float? = null,
    var overlayAlignment: String? = null,
    var contentAlignment: String? = null,
    var pricesAndPercentagesModel: PricesAndPercentagesModel? = null
) {
    /**
     * Either field equal to exactly "bottom" is enough, and nulls give false, so contentAlignment
     * "top" with overlayAlignment "bottom" makes both checks true.
     */
    fun isOverlayTextBottomAligned(): Boolean {
        return contentAlignment == "bottom" || overlayAlignment == "bottom"
    }

    /**
     * Same case-sensitive match on either field, against "top".
     */
    fun isOverlayTextTopAligned(): Boolean {
        return contentAlignment == "top" || overlayAlignment == "top"
    }
}
