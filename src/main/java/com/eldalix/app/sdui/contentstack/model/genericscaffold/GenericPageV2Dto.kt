/*
 * Deserializes the "entries" array into PageV2Entry items and can convert them into a
 * GenericPageDto holding one PageEntry per entry, in the same order.
 */
package com.eldalix.app.sdui.contentstack.model.genericscaffold

import com.eldalix.app.sdui.contentstack.model.common.SdUiDto
import com.eldalix.app.sdui.contentstack.model.home.Content
import com.eldalix.app.sdui.contentstack.model.home.PageEntry
import com.eldalix.app.sdui.contentstack.model.home.PageV2Entry
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GenericPageV2Dto(
    @SerialName("entries")
    val pageEntries: List<PageV2Entry>
) : SdUiDto() {

    /**
     * The PageEntry arguments are positional, so their order must match its constructor.
     * pageComposer is wrapped in Content, while uid, url and appViewName are passed through as
     * they are.
     */
    fun mapToGenericPageDto() = GenericPageDto(
        pageEntries = pageEntries.map { pageV2Entry ->
            PageEntry(
                pageV2Entry.pageType,
                // Prefer the breadcrumb's page title, fall back to the entry title
                pageV2Entry.breadcrumbPageTitle?.pageTitle ?: pageV2Entry.title,
                Content(pageV2Entry.pageComposer),
                pageV2Entry.uid,
                pageV2Entry.url,
                pageV2Entry.appViewName,
            )
        }
    )
}
