/*
 * Draws an ad overlay band with no visible card of its own: a full-width, transparent, flat card
 * that only frames the overlay text block. The ad model's border setting picks the card shape.
 * Click events from the text block reach onUiClickHandler only when they carry a component type,
 * while onClick is passed on unchanged.
 */
package com.eldalix.app.sdui.presentation.component.ad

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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.eldalix.app.sdui.contentstack.model.common.AdSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.screen.OverlayContentComponentModel
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.component.ad.overlaytextblock.OverlayTextBlockComponent
import com.eldalix.app.sdui.presentation.model.ad.AdComponentModel
import java.util.Locale

/**
 * OverlayAboveTheAdComponent applies this same tag too.
 */
const val TEST_TAG_BTB_OVERLAY_COMPONENT = "below_the_ad_overlay_component"

@Composable
fun OverlayBelowTheAdComponent(
    dataAdComponentModel: AdComponentModel,
    data: OverlayContentComponentModel,
    modifier: Modifier,
    featureFlagHandler: FeatureFlagHandler,
    onLocale: () -> Locale,
    onUiClickHandler: (SDUIComponentTypeEnum?, AdSdUiComponentType) -> Unit,
    onClick: (() -> Unit)? = {}
) {
    Box(
        modifier = modifier.fillMaxWidth().testTag(TEST_TAG_BTB_OVERLAY_COMPONENT),
        contentAlignment = Alignment.TopStart
    ) {
        // A "no-border" value gives RoundedCornerShape(0.dp). Any other value sets only the bottom
        // corners to 0.dp and leaves the rest at their 0.dp defaults, so both branches give square
        // corners.
        val shape = if (dataAdComponentModel.borderColorType == "no-border") {
            RoundedCornerShape(0.dp)
        } else {
            val radius = 0.dp
            RoundedCornerShape(
                bottomStart = radius,
                bottomEnd = radius
            )
        }
        dataAdComponentModel.apply {
            // A transparent background and zero elevation let whatever lies behind the overlay
            // show through, with no shadow, unlike the raised card above the ad.
            Card(
                modifier = Modifier.fillMaxWidth().wrapContentHeight()
                    .defaultMinSize(minHeight = 45.dp),
                shape = shape,
                backgroundColor = Color.Transparent,
                elevation = 0.dp
            ) {
                // The wrapper calls onUiClickHandler only when the text block passes a non-null
                // type, and calls with a null type are dropped.
                OverlayTextBlockComponent(
                    dataAdComponentModel = dataAdComponentModel,
                    data = data,
                    modifier = Modifier.wrapContentSize().align(Alignment.CenterStart),
                    featureFlagHandler = featureFlagHandler,
                    onLocale = onLocale,
                    onUiClickHandler = { componentType, type -> type?.let { onUiClickHandler(componentType, it) } },
                    onClick = onClick
                )
            }
        }
    }
}
