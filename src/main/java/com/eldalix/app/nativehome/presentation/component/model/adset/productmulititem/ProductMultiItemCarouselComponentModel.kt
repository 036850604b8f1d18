package com.eldalix.app.nativehome.presentation.component.model.adset.productmulititem

fun ProductMultiItemCarouselComponentModel.maxPillBadgeRows(isPortrait: Boolean): Int {
    // Largest badge row count among products for the orientation; 0 when products is null or
    // empty.
    return products?.fold(0) { acc, item ->
        maxOf(acc, if (isPortrait) item.portraitPillBadgeRows else item.landscapePillBadgeRows)
    } ?: 0
}

fun ProductMultiItemCarouselComponentModel.isNotEmpty(): Boolean {
    return products!!.size > 0
}
