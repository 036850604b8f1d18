/*
 * Renders the overlay text block inside a full-width, shadowed card painted with the shared
 * gradient background. The outer Box takes the caller's modifier and a test tag. The card inside
 * it sets shape, minimum height and elevation. The text block receives the ad data, overlay
 * content and view model unchanged.
 */
package com.eldalix.app.nativehome.presentation.component.compose.ad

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

import com.eldalix.app.nativehome.presentation.component.model.ad.AdComponentModel
import com.eldalix.app.nativehome.presentation.component.model.ad.OverlayContentComponentModel
import com.eldalix.app.nativehome.presentation.ui.NativeHomeViewModel
import com.eldalix.app.nativehome.ui.defaultGradientBg

/**
 * Card with square bottom corners and the default gradient background that shows the overlay text block.
 * @param dataAdComponentModel Ad data passed on to the text block
 * @param data Overlay content passed on to the text block
 */
@Composable
fun OverlayAboveTheAdComponent(
    dataAdComponentModel: AdComponentModel,
    data: OverlayContentComponentModel,
    modifier: Modifier,
    nativeHomeViewModel: NativeHomeViewModel
) {
    // The caller's modifier comes first in the chain, so its own size or padding limits apply
    // before the width is filled.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .testTag("below_the_ad_overlay_component"),
        contentAlignment = Alignment.TopStart
    ) {
        // wrapContentHeight clears the incoming minimum height, so the 45 dp default minimum takes
        // effect: a 30 dp text block still gives a 45 dp card, while a 60 dp block gives a 60 dp
        // card. Top corners default to 0 dp, so with both bottom corners also at 0 dp every corner
        // is square.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .defaultMinSize(minHeight = (45).dp),
            shape = RoundedCornerShape(
                bottomEnd = 0.dp,
                bottomStart = 0.dp
            ),
            backgroundColor = defaultGradientBg,
            border = null,
            elevation = (4).dp
        ) {
            // align resolves from the enclosing Box's scope, since Card's content lambda has no
            // receiver of its own.
            OverlayTextBlockComponent(
                dataAdComponentModel,
                data,
                Modifier
                    .wrapContentSize()
                    .align(Alignment.CenterStart),
                nativeHomeViewModel
            )
        }
    }
}
