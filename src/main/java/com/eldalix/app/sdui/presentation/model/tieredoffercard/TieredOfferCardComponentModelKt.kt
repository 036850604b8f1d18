/*
 * Picks a tiered offer card's banner alignment and background colors from an item's position, and
 * builds screen-reader text for ghost tiles, overlay tiles and markdown. Each part of a
 * description becomes empty when null or blank and otherwise ends in a period as a pause. The
 * parts are then joined by single spaces.
 */
@file:JvmName("TieredOfferCardComponentModelKt")

package com.eldalix.app.sdui.presentation.model.tieredoffercard

import androidx.compose.ui.Alignment
import com.eldalix.app.sdui.contentstack.model.common.GhostTileBlock
import com.eldalix.app.sdui.presentation.component.ui.defaultGray
import com.eldalix.app.sdui.presentation.model.ad.AdComponentModel

/**
 * Any index before the last item gets Top. From the last index on, the banner's alignment applies
 * if it is set. For example, index 1 with lastItemIndex 3 is always Top.
 */
fun TieredOfferCardComponentModel.getUpdatedBannerAlignment(index: Int, lastItemIndex: Int): Alignment.Vertical {
    return when {
        lastItemIndex > index -> Alignment.Top
        topLeftBannerModel?.bannerImageAlignment != null -> topLeftBannerModel!!.bannerImageAlignment!!
        else -> Alignment.Top
    }
}

// Past the last item the banner's first ad supplies the colors; otherwise the card configuration does.
fun TieredOfferCardComponentModel.setHorizontalBackground(
    currentIndex: Int,
    lastItemIndex: Int,
): HorizontalBackgroundColorModel? {
    // Only an index strictly past the last item uses the banner. A missing banner or an empty ad
    // list yields null.
    return if (currentIndex > lastItemIndex) {
        this.topLeftBannerModel?.adComponentModel?.firstOrNull()?.let {
            val backgroundModel = it as AdComponentModel
            HorizontalBackgroundColorModel(
                bgGradientColor1 = backgroundModel.backgroundGradientColor1,
                bgGradientColor2 = backgroundModel.backgroundGradientColor2,
                bgColor = backgroundModel.backgroundColor,
                gradientType = backgroundModel.gradientType,
            )
        }
    } else {
        // Each configuration color may be null, and defaultGray is passed as defaultBgColor
        // alongside them.
        HorizontalBackgroundColorModel(
            bgGradientColor1 = this.tieredOfferCardConfigModel?.backgroundGradientColor1,
            bgGradientColor2 = this.tieredOfferCardConfigModel?.backgroundGradientColor2,
            bgColor = this.tieredOfferCardConfigModel?.backgroundColor,
            gradientType = this.tieredOfferCardConfigModel?.backgroundGradientStyle,
            defaultBgColor = defaultGray
        )
    }
}

fun GhostTileBlock.getGhostTileComponentDescription(buttonAccessibilityText: String): String {
    val buttonAccessibilityValue = buttonAccessibilityText.addButtonToTalkback().addTalkbackPause()
    val ghostTileNormalText = normalTextField.addTalkbackPause()
    val ghostTileBoldText = boldTextField.addTalkbackPause()
    // Empty parts still keep their separating spaces. A tile with only bold text "Bold" therefore
    // reads " Bold. ", with a leading and a trailing space.
    return "$ghostTileNormalText $ghostTileBoldText $buttonAccessibilityValue"
}

fun String?.addTalkbackPause(): String {
    return when {
        this.isNullOrBlank() -> ""
        else -> "$this."
    }
}

/**
 * Returns the text unchanged, except that null or blank text becomes empty.
 */
fun String?.addButtonToTalkback(): String {
    return when {
        this.isNullOrBlank() -> ""
        else -> this
    }
}

fun OverlayTileBlockModel.getOverlayTileContentDescription(buttonAccessibilityText: String): String {
    val buttonAccessibilityValue = buttonAccessibilityText.addButtonToTalkback().addTalkbackPause()
    val overlayTileIconAltText = overlayIconAltText.addTalkbackPause()
    val overlayTileText = overlayText.addTalkbackPause()
    // A null markdown skips the cleanup and becomes empty through the nullable receiver of
    // addTalkbackPause.
    val tileDescription = markdown?.adjustMarkdownTextForTalkback().addTalkbackPause()
    return "$overlayTileIconAltText $overlayTileText $tileDescription $buttonAccessibilityValue"
}

fun SectionBMarkdownText.getSectionBMarkdownTextDescription(): String {
    return this.markdownText?.adjustMarkdownTextForTalkback()?.addTalkbackPause().orEmpty()
}

// Strips everything except letters, digits and spaces so the screen reader skips markdown syntax.
fun String.adjustMarkdownTextForTalkback(): String {
    // Punctuation is removed as well, so "**Save 10%**" becomes "Save 10".
    return this.replace("[^A-Za-z0-9 ]".toRegex(), "")
}
