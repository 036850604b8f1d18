/*
 * Draws an ad overlay band as a full-width, raised card. The card's background is a brush built
 * from the ad model's gradient and color fields, and the overlay text block sits inside it. Locale
 * lookup, feature flags and the click callback go straight through to the text block, so this
 * composable adds only the frame and the background.
 */
package com.eldalix.app.sdui.presentation.component.ad

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.eldalix.app.sdui.contentstack.model.common.AdSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.screen.OverlayContentComponentModel
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.model.ad.AdComponentModel
import com.eldalix.app.sdui.util.getGradient
import java.util.Locale

@Composable
fun OverlayAboveTheAdComponent(
    dataAdComponentModel: AdComponentModel,
    data: OverlayContentComponentModel,
    modifier: Modifier,
    featureFlagHandler: FeatureFlagHandler,
    onLocale: () -> Locale,
    onUiClickHandler: (SDUIComponentTypeEnum?, AdSdUiComponentType) -> Unit
) {
    // Uses the same test tag as OverlayBelowTheAdComponent, so a test that finds this tag cannot
    // tell the two overlays apart by the tag alone.
    Box(
        modifier = modifier.fillMaxWidth().testTag(TEST_TAG_BTB_OVERLAY_COMPONENT),
        contentAlignment = Alignment.TopStart
    ) {
        val radius = 0.dp
        // Only the bottom corners are set here, and RoundedCornerShape defaults the others to
        // 0.dp, so with radius 0.dp the card has square corners on every side.
        val shape = RoundedCornerShape(
            bottomStart = radius,
            bottomEnd = radius
        )

        // Inside apply, the gradient colors, backgroundColor and gradientType read below come from
        // dataAdComponentModel.
        dataAdComponentModel.apply {
            Card(
                modifier = Modifier.fillMaxWidth().wrapContentHeight()
                    .defaultMinSize(minHeight = 45.dp),
                shape = shape,
                elevation = 4.dp
            ) {
                // The gradient is painted on this inner Box rather than on the Card, so it fills
                // the card's full width behind the text block.
                Box(
                    modifier = Modifier.fillMaxWidth()
                        .background(
                            brush = getGradient(
                                backgroundGradientColor1,
                                backgroundGradientColor2,
                                backgroundColor,
                                gradientType
                            )
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    OverlayTextBlockComponent(
                        dataAdComponentModel,
                        data,
                        Modifier.wrapContentSize().align(Alignment.CenterStart),
                        featureFlagHandler,
                        onLocale,
                        onUiClickHandler
                    )
                }
            }
        }
    }
}
