/*
 * Holds a serializable feature-highlight card model and the string and display helpers that go
 * with it. The model reports its analytics through the AnalyticsBuilder it is given. Most helpers
 * build accessibility text by walking alt texts, labels, button labels and tile text in a fixed
 * order, appending each non-empty piece followed by SEPARATOR. Two converters turn markdown links
 * and bold markers into HTML. The rest pick the header image for the current device and check
 * whether the header holds a playable video.
 */
package com.eldalix.app.sdui.presentation.model.adset.featurehighlighted

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.DynamicRowConfig
import com.eldalix.app.sdui.contentstack.model.common.FeatureHighlightCardLink
import com.eldalix.app.sdui.contentstack.model.common.FeatureHighlightCardV2ComponentType
import com.eldalix.app.sdui.contentstack.model.common.PrivacyToggle
import com.eldalix.app.sdui.contentstack.model.common.TilesButtonDynamicRowConfig
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.featurehighlightcardenum.FeaturedHighlightCardStyle
import kotlinx.serialization.Serializable
import androidx.compose.runtime.Composable
import androidx.core.text.HtmlCompat
import com.eldalix.app.sdui.markdown.parseMarkdown
import com.eldalix.app.sdui.presentation.model.ImageBlockComponentModel
import com.eldalix.app.sdui.util.isLandscape
import com.eldalix.app.sdui.util.isTablet

/**
 * The var properties can be changed after construction. privacyToggle is the only constructor
 * parameter without a default, so every caller must pass it, even if only as null.
 */
@Serializable
data class FeatureHighlightV2ComponentModel(
    val pageTitle: String? = null,
    val index: Int? = null,
    val uid: String = "",
    val cardUrl: String? = null,
    val headerSection: FeatureHighlightCardV2HeaderSectionComponentModel? = null,
    val isThirdPartyTrackingDisabled: Boolean? = null,
    val cardStyle: FeaturedHighlightCardStyle? = null,
    val useHeaderSection: Boolean? = null,
    val cardRowConfig: DynamicRowConfig? = null,
    val tilesButtonConfig: TilesButtonDynamicRowConfig? = null,
    val bodySectionConfig: BodySectionComponentModel? = null,
    val labels: List<LabelComponentModel>? = null,
    val buttons: List<ButtonConfigComponentModel>? = null,
    val featureTiles: List<FeatureTileComponentModel>? = null,
    val tags: List<String>? = null,
    val belowFeatureTile: BelowFeatureTileComponentModel? = null,
    val imageWithLegend: ImageWithLegendComponentModel? = null,
    /*
    * addition keys added
    * */
    var homePageNavigationUrl: String? = null,
    var actionTitle: String? = null,
    var privacyToggle: PrivacyToggle?,
    var cardLink: FeatureHighlightCardLink? = null
) : FeatureHighlightCardV2ComponentType(){

    /**
     * The espot id is one-based: index 0 is reported as 1, and a null index stays null. The url
     * slot carries actionTitle, not cardUrl. The title, subtitle and location values are fixed
     * strings.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
       return analyticsBuilder.appendEspotAnalytics(
            espotId = index?.plus(1),
            title = "NA",
            subtitle = "block",
            location = "NA",
            text = pageTitle,
            url = actionTitle,

        ).build()

    }
}

/**
 * Each description helper appends this after every piece it adds, so most results end in a
 * trailing ". ".
 */
private const val SEPARATOR = ". "

fun String.convertMarkdownLinkToHtml(): String {
    // Non-greedy groups keep adjacent links apart, so "[a](b) and [c](d)" becomes two anchors. For
    // example, "See [help](/h)" becomes "See <a href=\"/h\">help</a>".
    val regex = Regex("\\[(.+?)\\]\\((.+?)\\)")
    return regex.replace(this) { match ->
        val text = match.groupValues[1]
        val url = match.groupValues[2]
        "<a href=\"$url\">$text</a>"
    }
}

/**
 * Converts markdown formatting to HTML format if the text starts and ends with "**".
 * If the text doesn't start and end with "**", it returns the text unchanged.
 *
 * @receiver The input string that may contain markdown formatting
 * @return The text converted to HTML format or unchanged if not applicable
 */
fun String.convertToMarkdownIfRequired(): String {
    // Check if text starts with "**" and ends with "**"
    return if (startsWith("**") && endsWith("**") && length >= 4) {
        // Requiring length 4 keeps a lone "**" or "***" unchanged, because the same marker would
        // otherwise match both ends. Markers alternate between "<b>" and "</b>", starting with "<b>".
        var open = false
        // The replace lambda is called once per match in left-to-right order, and open is flipped
        // on each call. So "**Hi** x **y**" becomes "<b>Hi</b> x <b>y</b>".
        Regex.fromLiteral("**").replace(this) {
            open = !open
            if (open) "<b>" else "</b>"
        }
    } else {
        // Markers inside the text are left alone when the text is not wrapped in them, so "a **b**
        // c" is returned as is.
        this
    }
}

/**
 * Extension function to determine which image model to display based on device properties
 * @return The appropriate ImageBlockComponentModel for the current device
 */
@Composable
fun FeatureHighlightCardV2HeaderSectionComponentModel.getDisplayImageModel(): ImageBlockComponentModel? =
    if (enableImageSizeVariations == true) {
        // Determine which image to use based on device properties
        val imageModel = when {
            // Tablets and any landscape screen get the landscape image. Only a phone in portrait
            // gets the portrait one.
            isTablet() || isLandscape() -> landscapeImageDetailsRepoModel
            else -> portraitImageDetailsRepoModel
        }
        // If the specific image model is null or empty, fall back to backgroundImageDetailsRepoModel
        if (imageModel?.url.isNullOrEmpty()) backgroundImageDetailsRepoModel else imageModel
    } else {
        // When enableImageSizeVariations is false or null, the landscape and portrait models are
        // ignored entirely.
        backgroundImageDetailsRepoModel
    }

/**
 * The order is background alt, overlay alt, each label, then each button label. Null or empty
 * entries are skipped. Example: alt "Map", label "Save", button "Go" gives "Map. Save. Go. ". A
 * card with nothing to add gives "".
 */
internal fun FeatureHighlightV2ComponentModel.getGeneralCardContentDescription(): String {
    return StringBuilder().apply {
        val cardBckgAltText = headerSection?.backgroundImageDetailsRepoModel?.altText ?: ""
        val overlayAltText = headerSection?.overlayIconDetails?.altText ?: ""
        if (cardBckgAltText.isNotEmpty()) {
            append(cardBckgAltText)
            append(SEPARATOR)
        }
        if (overlayAltText.isNotEmpty()) {
            append(overlayAltText)
            append(SEPARATOR)
        }
        labels?.forEach {
            val title = it.label
            if (title.isNullOrEmpty().not()) {
                append(title)
                append(SEPARATOR)
            }
        }
        buttons?.forEach {
            val buttonLabel = it.buttonLabel
            if (buttonLabel.isNullOrEmpty().not()) {
                append(buttonLabel)
                append(SEPARATOR)
            }
        }
    }.toString()
}

/**
 * Each tile adds its icon alt, title and subtitle as raw strings, with no markdown parsing. The
 * disclaimer comes next, and the CTA label comes last with no separator after it. Example: alt
 * "Bg", tile title "Fast", CTA "Buy" gives "Bg. Fast. Buy".
 */
internal fun FeatureHighlightV2ComponentModel.getFeatureCardContentDescriptions(): String {
    return StringBuilder().apply {
        val cardBckgAltText = headerSection?.backgroundImageDetailsRepoModel?.altText ?: ""
        val overlayAltText = headerSection?.overlayIconDetails?.altText ?: ""
        val lowerDisclaimerText = belowFeatureTile?.disclaimerCaption
        val buttonCtaText = belowFeatureTile?.buttonConfig?.buttonLabel
        if (cardBckgAltText.isNotEmpty()) {
            append(cardBckgAltText)
            append(SEPARATOR)
        }
        if (overlayAltText.isNotEmpty()) {
            append(overlayAltText)
            append(SEPARATOR)
        }
        featureTiles?.forEach {
            listOf(it.featureIcon?.altText, it.title, it.subTitle).forEach { title ->
                if (title.isNullOrEmpty().not()) {
                    append(title)
                    append(SEPARATOR)
                }
            }
        }
        if (lowerDisclaimerText.isNullOrEmpty().not()) {
            append(lowerDisclaimerText)
            append(SEPARATOR)
        }
        if (buttonCtaText.isNullOrEmpty().not()) {
            append(buttonCtaText)
        }
    }.toString()
}

/**
 * Title and subtitle are parsed from markdown to HTML and then rendered to plain text through
 * HtmlCompat, so markup does not reach the spoken description.
 */
internal fun FeatureTileComponentModel.getTileContentDescription(): String {
    return StringBuilder().apply {
        val imgAltText = featureIcon?.altText ?: ""
        if (imgAltText.isNotEmpty()) {
            append(imgAltText)
            append(SEPARATOR)
        }
        title.takeIf { it.isNullOrEmpty().not() }?.let {
            append(HtmlCompat.fromHtml(parseMarkdown(it), HtmlCompat.FROM_HTML_MODE_LEGACY))
            append(SEPARATOR)
        }
        subTitle.takeIf { it.isNullOrEmpty().not() }?.let {
            // The subtitle additionally has square brackets and U+035F characters removed, then is
            // trimmed.
            append(
                HtmlCompat.fromHtml(parseMarkdown(it.toString()), HtmlCompat.FROM_HTML_MODE_LEGACY)
                    .toString()
                    .replace("\\[|\\]".toRegex(), "")
                    .replace("\u035f".toRegex(), "")
                    .trim(),
            )
            append(SEPARATOR)
        }
    }.toString()
}

/**
 * The suffix is added only if an alt text was appended, because isNotEmpty checks the builder. So
 * "Chart" gives "Chart , graphic ", while a null or blank alt text gives "".
 */
fun ImageWithLegendComponentModel.loadImageAccessibilityText(): String {
    return StringBuilder().apply {
        imageAltText?.let { appendValue(it) }
        if (isNotEmpty()) appendValue(", graphic")
    }.toString()
}

/**
 * A non-blank title comes back with one trailing space. A null or blank title gives "".
 */
fun LegendTileComponentModel.loadTileAccessibilityText(): String {
    return StringBuilder().apply {
        tileTitle?.let { appendValue(it) }
    }.toString()
}

/**
 * Blank values add nothing, not even the space.
 */
private fun StringBuilder.appendValue(value: String, space: Boolean = true) {
    if (value.isNotBlank()) {
        append(value)
        if (space) append(" ")
    }
}

/**
 * Returns true only when the background model exists, isVideo is exactly true and videoUrl is
 * non-empty. A null background model gives false.
 */
fun FeatureHighlightCardV2HeaderSectionComponentModel.hasVideo(): Boolean {
    return backgroundImageDetailsRepoModel?.let { model ->
        model.isVideo == true && model.videoUrl.isNullOrEmpty().not()
    } ?: false
}
