/*
 * Serializable model for a carousel of product cards, plus extension helpers that report whether
 * it has any products and the largest pill-badge row count for the current orientation. The class
 * extends ProductMultiItemCarouselSdUiComponentType and writes its analytics string through the
 * AnalyticsBuilder it is given.
 */
package com.eldalix.app.nativehome.presentation.component.model.adset.productmulititem

import com.eldalix.app.nativehome.ProductMultiItemCarouselSdUiComponentType
import com.eldalix.app.nativehome.analytics.AnalyticsBuilder
import com.eldalix.app.nativehome.presentation.component.model.CriteoImageComponentModel
import com.eldalix.app.nativehome.presentation.component.model.heading.HeadingComponentModel
import kotlinx.serialization.Serializable

/**
 * Folds from 0 and keeps the largest row count of any product, so portrait counts of 1, 3 and 2
 * give 3; a null or empty list gives 0.
 */
fun ProductMultiItemCarouselComponentModel.maxPillBadgeRows(isPortrait: Boolean): Int {
    return products?.fold(0) { acc, item ->
        maxOf(acc, if (isPortrait) item.portraitPillBadgeRows else item.landscapePillBadgeRows)
    } ?: 0
}

/**
 * A null product list counts as empty, so this returns false.
 */
fun ProductMultiItemCarouselComponentModel.isNotEmpty(): Boolean {
    return (products?.size ?: 0) > 0
}

@Serializable
data class ProductMultiItemCarouselComponentModel(
    var productMultiItemIndex: Int,
    var adSetStyle: String?,
    var adSetHeading: String?,
    val adSetHeadingComponentData: HeadingComponentModel? = null,
    val products: List<ProductCardComponentModel>? = ArrayList(),
    val itemCuration: String? = null,
    val criteoPlacementName: String? = null,
    val uid: String? = null,
    val title: String? = null,
    val onLoadBeaconUrl: String? = null,
    var onViewBeaconUrl: String? = null,
    var onViewBeaconUrlTriggered: Boolean = false,
    val onClickBeaconUrl: String? = null,
    val isCompact: Boolean? = false,
    var criteoImageComponentModel: CriteoImageComponentModel? = null
) : ProductMultiItemCarouselSdUiComponentType() {

    /**
     * When there is no heading component, a null title is passed to the builder.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        // Analytics positions are reported one-based.
        return analyticsBuilder
            .appendEspotAnalytics(
                productMultiItemIndex + 1,
                itemCuration,
                adSetStyle,
                adSetHeading,
                adSetHeadingComponentData?.title
            )
            .build()
    }
}
