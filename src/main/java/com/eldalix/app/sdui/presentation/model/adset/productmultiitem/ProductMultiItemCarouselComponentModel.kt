package com.eldalix.app.sdui.presentation.model.adset.productmultiitem

/**
 * True when either a background image or a video URL exists.
 */
fun ProductMultiItemCarouselComponentModel.hasValidFlagShipData(): Boolean {
    return !(criteoImageComponentModel?.mobileBackgroundImage.isNullOrEmpty() &&
        criteoVideoComponentModel?.videoUrl.isNullOrEmpty())
}

/**
 * Throws when products is null; only an empty list returns false.
 */
fun ProductMultiItemCarouselComponentModel.isNotEmpty(): Boolean = products?.size!! > 0

/**
 * Returns 0 when products is null or empty.
 */
fun ProductMultiItemCarouselComponentModel.maxPillBadgeRows(isPortrait: Boolean): Int {
    var maxRows = 0
    products?.forEach { product ->
        if (isPortrait) {
            maxRows = maxOf(maxRows, product.portraitPillBadgeRows)
        } else {
            maxRows = maxOf(maxRows, product.landscapePillBadgeRows)
        }
    }
    return maxRows
}
