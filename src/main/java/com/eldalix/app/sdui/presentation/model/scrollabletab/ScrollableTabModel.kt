/*
 * Holds a scrollable tab section as a header title, a list of tab entries and the index of the
 * selected tab, and builds an analytics string for that tab. Only the entry at position is read,
 * so position must point at an existing entry before getAnalyticsString runs.
 */
package com.eldalix.app.sdui.presentation.model.scrollabletab

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.TabSectionSdUiComponentType
import com.eldalix.app.sdui.data.model.SdUiComponentEntry
import com.eldalix.app.sdui.presentation.model.ad.AdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.admultiitem.AdMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.adset.carousel.SingleItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.adset.category.AdSetCategoryComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel

/**
 *  Data model for a scrollable tab section.
 */
data class ScrollableTabModel(
    val header_title: String,
    var tab_composer: List<SdUiComponentEntry> = arrayListOf(),
    var position: Int = 0
) : TabSectionSdUiComponentType()
{

    /**
     * Each recognised component of the selected tab becomes one builder result, and the results
     * are joined with ", ". For example, an ad at adIndex 2 next to an unrecognised component
     * gives one string with index 3 and no separator. A tab with none of these types gives an
     * empty string.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        // position must be in 0 until tab_composer.size; with the default empty list any call
        // throws IndexOutOfBoundsException.
        return tab_composer[position].components.mapNotNull {
            // The three indexed types add 1 to their zero-based index. Unmatched types map to
            // null, and mapNotNull drops them.
            when (it) {
                is AdComponentModel -> analyticsBuilder.appendEspotAnalyticsTabSection(
                    it.adIndex + 1,
                    it.itemCuration,
                    "block",
                    it.adSetHeadingTitle,
                    it.title,
                    tab_composer[position].tabTitle
                ).build()

                is ProductMultiItemCarouselComponentModel -> analyticsBuilder.appendEspotAnalyticsTabSection(
                    it.productMultiItemIndex + 1,
                    it.itemCuration,
                    "block",
                    it.adSetHeading,
                    it.title,
                    tab_composer[position].tabTitle
                ).build()

                is AdSetCategoryComponentModel -> analyticsBuilder.appendEspotAnalyticsTabSection(
                    it.adSetIndex + 1,
                    it.itemCuration,
                    "block",
                    it.adSetHeaderTitle,
                    it.title,
                    tab_composer[position].tabTitle
                ).build()

                is SingleItemCarouselComponentModel -> analyticsBuilder.appendEspotAnalyticsTabSection(
                    null,
                    it.itemCuration,
                    "block",
                    it.header.title,
                    "NA",
                    tab_composer[position].tabTitle
                ).build()

                is AdMultiItemCarouselComponentModel -> {
                    // Both carousel types pass a null index and use the header title as the
                    // heading, but only this one passes its own title instead of "NA".
                    analyticsBuilder.appendEspotAnalyticsTabSection(
                        null,
                        it.itemCuration,
                        "block",
                        it.header.title,
                        it.title,
                        tab_composer[position].tabTitle
                    ).build()
                }

                else -> null
            }
        }.joinToString(", ")
    }

}
