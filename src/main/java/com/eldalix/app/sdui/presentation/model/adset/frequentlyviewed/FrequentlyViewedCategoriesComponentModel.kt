/*
 * Models a serializable frequently-viewed-categories component, with a required heading and
 * optional tiles and settings, plus a check for whether any tiles exist.
 */
package com.eldalix.app.sdui.presentation.model.adset.frequentlyviewed

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.FrequentlyViewedCategoriesSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.RotatingOptions
import com.eldalix.app.sdui.contentstack.model.common.screen.HeadingComponentModel
import com.eldalix.app.sdui.util.NativeNavigation
import kotlinx.serialization.Serializable

/**
 * Only the heading lacks a default, so decoding requires it; each other property may be absent and
 * then stays null.
 */
@Serializable
data class FrequentlyViewedCategoriesComponentModel (
    var productMultiItemHeadingComponentData: HeadingComponentModel,
    var categories: List<FrequentlyViewedCategoryTileModel>? = null,
    var mBox: String? = null,
    val itemCuration: String? = null,
    var nativeNavigation: NativeNavigation? = null,
    var adSetRotatingOptions: RotatingOptions? = null,
    val contentTypeUid: String? = null,
    val pageId: String? = null,
    val referenceLink: Boolean? = null

): FrequentlyViewedCategoriesSdUiComponentType() {
    /**
     * The builder goes unused here, and the result is always an empty string.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        return ""
    }

}

/**
 * A null or empty categories list both give false; the other fields are not consulted.
 */
fun FrequentlyViewedCategoriesComponentModel.isNotEmpty(): Boolean =
    !this.categories.isNullOrEmpty()
