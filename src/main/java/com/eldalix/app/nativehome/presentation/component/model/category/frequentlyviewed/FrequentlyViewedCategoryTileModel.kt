/*
 * Serializable data for one frequently viewed category tile: image source, title, category URL and
 * navigation, with an empty analytics string.
 */
package com.eldalix.app.nativehome.presentation.component.model.category.frequentlyviewed

import com.eldalix.app.nativehome.FrequentlyViewedCategoriesSdUiComponentType
import com.eldalix.app.nativehome.analytics.AnalyticsBuilder
import com.eldalix.app.nativehome.presentation.component.util.NAHNavigation
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding still succeeds when any field is missing.
 */
@Serializable
data class FrequentlyViewedCategoryTileModel(
    var tileImgSrc: String? = null,
    var tileTitle: String? = null,
    var catURL: String? = null,
    var nahNavigation: NAHNavigation? = null) : FrequentlyViewedCategoriesSdUiComponentType() {
    /**
     * The builder is never read, whatever it holds.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        return ""
    }
}
