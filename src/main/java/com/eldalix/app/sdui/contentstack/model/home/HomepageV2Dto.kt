/*
 * Reads a page list from the JSON key entries and turns it into a HomepageDto with one PageEntry
 * per entry, keeping their order.
 */
package com.eldalix.app.sdui.contentstack.model.home

import com.eldalix.app.sdui.contentstack.model.common.SdUiDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HomepageV2Dto(
    @SerialName("entries")
    val pageEntries: List<PageV2Entry>
) : SdUiDto() {
    fun mapToHomepageDto() : HomepageDto {
        return HomepageDto(pageEntries.map {
            // Arguments are positional, so they must follow PageEntry's constructor order. Only
            // pageComposer is wrapped, in Content.
            PageEntry(
                it.pageType, it.title, Content(
                    it.pageComposer
                ),
                it.uid, it.url, it.appViewName, it.couponSetTitleOrderedAlphabetically,
            )
        })
    }
}
