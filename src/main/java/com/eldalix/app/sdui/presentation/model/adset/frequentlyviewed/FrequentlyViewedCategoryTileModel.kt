/*
 * Describes one category tile with an optional image source, title, category URL and native
 * navigation target, all defaulting to null. The deserializer builds it whenever the heading-data
 * key is absent.
 */
package com.eldalix.app.sdui.presentation.model.adset.frequentlyviewed

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.FrequentlyViewedCategoriesSdUiComponentType
import com.eldalix.app.sdui.util.NativeNavigation
import kotlinx.serialization.Serializable

@Serializable
data class FrequentlyViewedCategoryTileModel(
    var tileImgSrc: String? = null,
    var tileTitle: String? = null,
    var catURL: String? = null,
    var nativeNavigation: NativeNavigation? = null,
) : FrequentlyViewedCategoriesSdUiComponentType() {

    /**
     * Returns an empty string whatever the builder holds, so a tile adds no analytics text.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        return ""
    }

}
