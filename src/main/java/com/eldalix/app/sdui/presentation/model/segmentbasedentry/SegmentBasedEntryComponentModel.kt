/*
 * Holds one segment-based entry as serializable data and turns its matched content into an
 * analytics string. The string depends on the runtime type of the matched content and is handed to
 * the analytics builder.
 */
package com.eldalix.app.sdui.presentation.model.segmentbasedentry

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.SegmentBasedEntryComponentType
import com.eldalix.app.sdui.presentation.model.HtmlMarkdownComponentModel
import com.eldalix.app.sdui.presentation.model.ad.AdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.ad.AdSetAdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.category.AdSetCategoryComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureHighlightV2ComponentModel
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so fields absent from serialized input decode to null; uid is
 * the only property that can be reassigned after construction.
 */
@Serializable
public data class SegmentBasedEntryComponentModel(
    var uid: String? = null,
    val matchedSegmentBasedContent: SdUiComponentType? = null,
    val baseSegmentBasedContent: SdUiComponentType? = null,
    val segmentBasedEntry: List<SegmentBasedComponentModel>? = null,
) : SegmentBasedEntryComponentType() {
    /**
     * Reads only matchedSegmentBasedContent; a null or unlisted type falls to the else branch and
     * yields an empty string.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        val typeName =
            when (matchedSegmentBasedContent) {
                is AdComponentModel -> {
                    (matchedSegmentBasedContent as AdComponentModel).title ?: ""
                }

                is AdSetAdComponentModel -> {
                    // Falls back to the title of the first ad when the set has no title of its own
                    matchedSegmentBasedContent.title?.takeIf { it.isNotEmpty() }
                        ?: (matchedSegmentBasedContent.adComponentModel.first() as AdComponentModel).title?.takeIf { it.isNotEmpty() } ?: ""
                }

                is AdSetCategoryComponentModel -> {
                    // Only null becomes an empty string here, so an empty title is passed through
                    // unchanged, with no fallback as in the ad-set branch.
                    matchedSegmentBasedContent.title ?: ""
                }

                is FeatureHighlightV2ComponentModel -> {
                    // This type contributes its pageTitle, not a title.
                    matchedSegmentBasedContent.pageTitle ?: ""
                }

                is HtmlMarkdownComponentModel -> {
                    matchedSegmentBasedContent.title ?: ""
                }

                else -> {
                    ""
                }
            }
        // Appends the chosen string, which may be empty, then builds the final analytics string.
        return analyticsBuilder.appendSegmentBasedEntryAnalytics(
            typeName,
        ).build()
    }
}
