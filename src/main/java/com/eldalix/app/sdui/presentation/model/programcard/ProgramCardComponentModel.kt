/*
 * Defines the serializable program card model and top-level helpers that read it. The extension
 * functions derive flags from the card link, the first tile's link and the header image.
 * headerAlignment maps a string to a Compose Alignment. The model builds its analytics string by
 * passing its position, title and external flag through an AnalyticsBuilder chain.
 */
package com.eldalix.app.sdui.presentation.model.programcard

import androidx.compose.ui.Alignment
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
 * True only when the card link exists, is explicitly external and is explicitly not a reference
 * link. A null link, or a null externalSite or referenceLink, gives false because the equality
 * checks against true and false reject null.
 */
fun ProgramCardComponentModel.isExternalNonReferenceLink(): Boolean =
    programCardLink?.externalSite == true && programCardLink?.referenceLink == false

/**
 * Returns true if either the first tile link or the program card link points to an external site,
 * and the first tile link is explicitly not a reference link.
 */
fun ProgramCardComponentModel.shouldOpenExternalDialog(): Boolean =
    (
        tileBlock?.firstOrNull()?.tileLink?.externalSite == true ||
            programCardLink?.externalSite == true
        ) && tileBlock?.firstOrNull()?.tileLink?.referenceLink == false

/**
 * Returns true if the header image is marked as a video and has a non-empty video URL.
 */
fun ProgramCardComponentModel.hasVideo(): Boolean =
    headerImage?.image?.isVideo == true && !headerImage?.image?.videoUrl.isNullOrEmpty()

/**
 * Maps "left" to start-aligned and vertically centered. "center", null and every other value fall
 * back to Center.
 */
fun headerAlignment(alignment: String?): Alignment =
    when (alignment) {
        "left" -> Alignment.CenterStart
        "center" -> Alignment.Center
        else -> Alignment.Center
    }

/**
 * Every field has a default, so deserialization can fill any subset. tileBlockUrl defaults to an
 * empty string rather than null, and privacyToggle is the only read-only field.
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
     * BLOCK and NA are fixed tokens passed into the eSpot analytics call below.
     */
    companion object {
        const val BLOCK = "block"
        const val TRAILING = "trailing"
        const val NA = "NA"
    }

    /**
     * The zero-based scaffold position becomes one-based, so 0 is sent as 1, and a null position
     * stays null. The external flag comes from programCardLink and is null when no link is set.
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
