package com.eldalix.app.sdui.presentation.model.programcard

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.BottomStripDto
import com.eldalix.app.sdui.contentstack.model.common.DynamicRowConfig
import com.eldalix.app.sdui.contentstack.model.common.HeaderConfig
import com.eldalix.app.sdui.contentstack.model.common.HeaderContent
import com.eldalix.app.sdui.contentstack.model.common.InlineImage
import com.eldalix.app.sdui.contentstack.model.common.MarkdownText
import com.eldalix.app.sdui.contentstack.model.common.PrivacyToggle
import com.eldalix.app.sdui.contentstack.model.common.ProgramCardComponentType
import com.eldalix.app.sdui.contentstack.model.common.ProgramCardConfig
import com.eldalix.app.sdui.contentstack.model.common.ProgramCardLink
import com.eldalix.app.sdui.contentstack.model.common.ProgramCardRef
import com.eldalix.app.sdui.contentstack.model.common.TileBlock
import com.eldalix.app.sdui.contentstack.model.common.screen.ProgramCardHeaderSectionRepoModel
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a payload that omits any of them still decodes: missing values
 * become null, and tileBlockUrl becomes an empty string. All fields except privacyToggle stay
 * mutable after decoding.
 */
@Serializable
data class ProgramCardComponentModel(
    var scaffoldPosition: Int? = null,
    var title: String? = null,
    var programCardContent: List<ProgramCardRef>? = null,
    var headerConfig: HeaderConfig? = null,
    var headerContent: List<HeaderContent>? = null,
    var bottomStrip: BottomStripDto? = null,
    var headerImage: ProgramCardHeaderSectionRepoModel? = null,
    var programCardConfig: ProgramCardConfig? = null,
    var tileBlock: List<TileBlock>? = null,
    var dynamicRowConfig: DynamicRowConfig? = null,
    var inlineImage: InlineImage? = null,
    var imagePlacement: String? = null,
    var enableHeaderSection: Boolean? = null,
    var enableProgramCardLink: Boolean? = null,
    var programCardLink: ProgramCardLink? = null,
    var markdownText: MarkdownText? = null,
    var tileBlockUrl: String = "",
    val privacyToggle: PrivacyToggle? = null
) : ProgramCardComponentType() {

    /**
     * Fixed values that fill the espot analytics slots. NA stands in for slots this component has
     * no value for.
     */
    companion object {
        const val BLOCK = "block"
        const val TRAILING = "trailing"
        const val NA = "NA"
    }

    /**
     * A null scaffoldPosition stays null and is not shifted. Position 0 is reported as 1. A
     * missing programCardLink passes null to appendExt.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        // Analytics positions are 1-based
        return analyticsBuilder
            .appendEspotAnalytics(
                scaffoldPosition?.plus(1),
                NA,
                BLOCK,
                NA,
                title
            )
            .appendExt(programCardLink?.externalSite)
            .build()
    }
}
