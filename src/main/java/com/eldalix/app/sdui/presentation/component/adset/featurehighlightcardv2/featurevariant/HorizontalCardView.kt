/*
 * Lays out a card as a row of two equal-width columns: a header section, and the text content with
 * its feature tiles. The header goes on the left or right depending on headerImageAlignment. Two
 * remembered int states carry measured pixel heights between the columns. The text content reports
 * its height for the header to copy, and the header reports its height for the text content to use
 * as a minimum when the header holds video. Because these heights arrive through layout callbacks,
 * each column picks up the other's size on the recomposition after measurement.
 */
package com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.featurevariant

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex

import com.eldalix.app.common.util.toDp
import com.eldalix.app.sdui.contentstack.model.common.DynamicRowConfig
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.commoncomponents.HeaderSectionComponent
import com.eldalix.app.sdui.presentation.model.ImageBlockComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.BelowFeatureTileComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureHighlightCardV2HeaderSectionComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureTileComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.LabelComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.hasVideo
import com.eldalix.app.ui.theme.dp_10
import com.eldalix.app.ui.util.onGloballyPositionedCrashPrevention

/**
 * Card displayed in a two column layout.
 *
 * The header block (if any) is placed left of the text content for the "left" or empty
 * alignment, and right of it for the "right" alignment. Both columns share the width equally.
 */

@Composable
fun HorizontalCardView(
    modifier: Modifier,
    belowTileModel: BelowFeatureTileComponentModel?,
    headerImageAlignment: String,
    headerModifier: Modifier,
    hasHeader: Boolean,
    imageBlock: ImageBlockComponentModel?,
    headerSection: FeatureHighlightCardV2HeaderSectionComponentModel?,
    bodyModifier: Modifier,
    title: String?,
    textContent: List<LabelComponentModel>,
    featureTiles: List<FeatureTileComponentModel>,
    config: DynamicRowConfig?,
    isVisible: Boolean,
    onButtonClick: (navigatedUrl: String, openInExternalWebView: Boolean) -> Unit,
    onFeatureTileClick: (String, String) -> Unit,
    canPlayVideo: MutableState<Boolean>,
    headerText: String?,
    onVideoClick: () -> Unit,
) {
    // Holds the text content's measured height in pixels, written by its layout callback; it
    // starts at 0, so a non-video header is 0 tall until the first measurement lands.
    val backgroundImageHeightM = remember { mutableIntStateOf(0) }
    // Holds the header's measured height in pixels, written by either header placement; it is read
    // only as the text content's minimum height in the video case.
    val belowFeatureTileWidth = remember { mutableIntStateOf(0) }


    /**
     * Heights of the two columns are kept in sync:
     * - Without video, the header block takes the measured height of the text content.
     * - With video, the header block keeps a 16:9 ratio and the text content gets the
     *   measured header height as its minimum height.
     */
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(dp_10)).semantics {
                // When the card is hidden, the row drops out of accessibility, and the text
                // content also receives useClearAndSet as true below.
                if (!isVisible) invisibleToUser()
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Header Block (Left for "left" or empty, Right for "right")
        if (hasHeader && (headerImageAlignment.isEmpty() || headerImageAlignment == "left")) {
            // Shown for "" or "left"; any value other than these and "right" shows no header,
            // leaving the weighted text content as the only child, which then fills the row width.
            HeaderSectionComponent(
                imageBlockComponentModel = imageBlock,
                headerSectionComponentModel = headerSection,
                modifier = headerModifier.weight(1f)
                    .then(
                        if (headerSection != null && headerSection.hasVideo()) {
                            // For a header column 360 px wide this gives a height near 202 px (360
                            // × 9 / 16); the vertical centering overrides the row's Top alignment
                            // for this child only.
                            headerModifier.aspectRatio(16f / 9f).align(Alignment.CenterVertically)
                        } else {
                            // If the text content measured 300 px, the header is set to 300 px
                            // converted to dp on the next recomposition, matching the two column
                            // heights.
                            headerModifier.height(backgroundImageHeightM.intValue.toDp())
                        }
                    )
                    .onGloballyPositionedCrashPrevention { belowFeatureTileWidth.intValue = it.size.height }
                    .semantics { traversalIndex = 0f },
                onHeaderImageClicked = onVideoClick,
                canPlayVideo = canPlayVideo
            )
        }

        // Text Content Block; its measured height drives the header height.
        FeatureVariantCardContent(
            modifier = bodyModifier.weight(1f)
                .then(
                    if (headerSection != null && headerSection.hasVideo()) {
                        // With video, the text column grows to at least the header's height, so a
                        // short text block beside a 202 px video header is stretched to 202 px.
                        bodyModifier.sizeIn(minHeight = belowFeatureTileWidth.intValue.toDp())
                    } else {
                        // Without video, the text content sizes to its own content, and that size
                        // then drives the header height.
                        bodyModifier
                    }
                )
                .onGloballyPositionedCrashPrevention { backgroundImageHeightM.intValue = it.size.height }
                .semantics { traversalIndex = 1f },
            alignment = title,
            textContent = textContent,
            featureTiles = featureTiles,
            model = belowTileModel,
            useClearAndSet = !isVisible,
            onButtonClick = { navUrl, openInExternalWebView ->
                onButtonClick(navUrl, openInExternalWebView)
            },
            config = config,
            onFeatureTileClick = onFeatureTileClick
        )

        // Header Block (if Right)
        if (hasHeader && headerImageAlignment == "right") {
            // Same header as the left placement, but with traversalIndex 2 so screen readers read
            // the text before a right-hand header.
            HeaderSectionComponent(
                imageBlockComponentModel = imageBlock,
                headerSectionComponentModel = headerSection,
                modifier = headerModifier.weight(1f)
                    .then(
                        if (headerSection != null && headerSection.hasVideo()) {
                            // Same 16:9 sizing and vertical centering as the left-hand video
                            // header.
                            headerModifier.aspectRatio(16f / 9f).align(Alignment.CenterVertically)
                        } else {
                            // Same height copying as the left-hand header; both placements write
                            // to the same state, but only one of them is ever shown.
                            headerModifier.height(backgroundImageHeightM.intValue.toDp())
                        }
                    )
                    .onGloballyPositionedCrashPrevention { belowFeatureTileWidth.intValue = it.size.height }
                    .semantics { traversalIndex = 2f },
                onHeaderImageClicked = onVideoClick,
                canPlayVideo = canPlayVideo
            )
        }
    }
}
