/*
 * Holds the serializable data for a server-driven frequently-viewed-categories component: a
 * required heading, optional category tiles, and optional navigation and rotation settings.
 */
package com.eldalix.app.nativehome.presentation.component.model.category.frequentlyviewed

import com.eldalix.app.nativehome.FrequentlyViewedCategoriesSdUiComponentType
import com.eldalix.app.nativehome.analytics.AnalyticsBuilder
import com.eldalix.app.nativehome.presentation.component.model.heading.HeadingComponentModel
import com.eldalix.app.nativehome.presentation.component.util.NAHNavigation
import com.eldalix.app.sdui.contentstack.model.nativehome.RotatingOptions
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization requires the heading property in the input because it has no default,
 * while the properties defaulting to null may be absent.
 */
@Serializable
public data class FrequentlyViewedCategoriesComponentModel(
    var productMultiItemHeadingComponentData: HeadingComponentModel,
    var categories: List<FrequentlyViewedCategoryTileModel>? = null,
    var mBox: String? = null,
    val itemCuration: String? = null,
    var nahNavigation: NAHNavigation? = null,
    var adSetRotatingOptions: RotatingOptions? = null
) : FrequentlyViewedCategoriesSdUiComponentType() {

    /**
     * Ignores the builder and always returns an empty string, so this component adds no analytics
     * text.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        return ""
    }
}
