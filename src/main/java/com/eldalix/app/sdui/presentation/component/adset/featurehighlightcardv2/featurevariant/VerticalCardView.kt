/*
 * Builds a rounded, vertically stacked feature-highlight card: an optional header section on top,
 * then a body laid out for landscape or portrait. The caller's models and callbacks are routed to
 * the two parts: the header gets the image and header models, `canPlayVideo` and `onVideoClick`,
 * and the body gets the title, labels, feature tiles, the below-tile model and the click
 * callbacks. `isVisible` controls accessibility for the card as a whole and, inverted, for the
 * body.
 */
package com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.featurevariant

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import com.eldalix.app.sdui.contentstack.model.common.DynamicRowConfig
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.commoncomponents.HeaderSectionComponent
import com.eldalix.app.sdui.presentation.model.ImageBlockComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.BelowFeatureTileComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureHighlightCardV2HeaderSectionComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureTileComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.LabelComponentModel
import com.eldalix.app.ui.theme.dp_10

/**
 * `isLandscape` defaults to false, so callers get the portrait body unless they opt in.
 * `canPlayVideo` is passed to the header as the same state object, not as a read value.
 */
@Composable
fun VerticalCardView(
    modifier: Modifier,
    model: BelowFeatureTileComponentModel?,
    headerModifier: Modifier,
    imageModel: ImageBlockComponentModel?,
    showHeader: Boolean,
    headerModel: FeatureHighlightCardV2HeaderSectionComponentModel?,
    bodyModifier: Modifier,
    title: String?,
    textContent: List<LabelComponentModel>,
    featureTiles: List<FeatureTileComponentModel>,
    config: DynamicRowConfig?,
    isVisible: Boolean,
    onButtonClick: (String, Boolean) -> Unit,
    isLandscape: Boolean = false,
    index: Int = 1,
    canPlayVideo: MutableState<Boolean>,
    onFeatureTileClick: (String?, String) -> Unit,
    videoUrl: String?,
    onVideoClick: () -> Unit,
) {
    // The clip comes before the semantics modifier and rounds the corners of both the header and
    // the body.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(dp_10))
            // Hidden cards are excluded from accessibility services.
            .semantics(
                mergeDescendants = false,
                properties = {
                    if (!isVisible) {
                        // This marks only the card's own node; with `mergeDescendants = false` its
                        // children keep their own semantics, which is why the body also gets
                        // `!isVisible`.
                        invisibleToUser()
                    }
                },
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // When false, `imageModel`, `headerModel`, `headerModifier` and `onVideoClick` have no
        // effect.
        if (showHeader) {
            HeaderSectionComponent(
                imageBlockComponentModel = imageModel,
                headerSectionComponentModel = headerModel,
                modifier = headerModifier,
                onHeaderImageClicked = onVideoClick,
                canPlayVideo = canPlayVideo
            )
        }
        if (isLandscape) {
            // The title is passed as `alignment`; the below-tile model and hidden flag go in as
            // `belowFeatureTile` and `clearSemantics` here.
            FeatureVariantCardContentLandscape(
                modifier = bodyModifier,
                alignment = title,
                textContent = textContent,
                featureTiles = featureTiles,
                belowFeatureTile = model,
                clearSemantics = !isVisible,
                onButtonClick = onButtonClick,
                onFeatureTileClick = onFeatureTileClick
            )
        } else {
            // Only the portrait body receives `config`; the same inputs arrive as `model` and
            // `useClearAndSet`.
            FeatureVariantCardContent(
                modifier = bodyModifier,
                alignment = title,
                textContent = textContent,
                featureTiles = featureTiles,
                model = model,
                useClearAndSet = !isVisible,
                onButtonClick = onButtonClick,
                config = config,
                onFeatureTileClick = onFeatureTileClick
            )
        }
    }
}
