package com.eldalix.app.sdui.presentation.model.adset.admultiitem

/**
 * True only when at least one ad component was deserialized. Header, title and banner do not
 * count.
 */
fun AdMultiItemCarouselComponentModel.isNotEmpty(): Boolean {
    return (this.adComponentModel.size > 0)
}
