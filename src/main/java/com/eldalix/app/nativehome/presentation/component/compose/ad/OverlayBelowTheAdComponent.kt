/*
 * Renders the overlay text block inside a full-width, shadowed card with the default card colors
 * and rounded bottom corners. The tag constant names the outer Box for UI tests. The card sets
 * shape, minimum height and elevation. The text block gets the ad data, overlay content and view
 * model unchanged.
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

/**
 * Top-level and public, so code outside this file, such as UI tests, can find the outer Box by
 * this tag.
 */
const val TEST_TAG_BTB_OVERLAY_COMPONENT = "below_the_ad_overlay_component"

/**
 * Card with rounded bottom corners and the default card colors that shows the overlay text block.
 * @param dataAdComponentModel Ad data passed on to the text block
 * @param data Overlay content passed on to the text block
 */
@Composable
fun OverlayBelowTheAdComponent(
    dataAdComponentModel: AdComponentModel,
    data: OverlayContentComponentModel,
    modifier: Modifier,
    nativeHomeViewModel: NativeHomeViewModel
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .testTag(TEST_TAG_BTB_OVERLAY_COMPONENT),
        contentAlignment = Alignment.TopStart
    ) {
        // backgroundColor and border are left at Card's defaults. Top corners default to 0 dp, so
        // only the two bottom corners are rounded by 8 dp. As with wrapContentHeight, the 45 dp
        // minimum applies, so a 30 dp text block still yields a 45 dp card.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .defaultMinSize(minHeight = (45).dp),
            shape = RoundedCornerShape(
                bottomEnd = (8).dp,
                bottomStart = (8).dp
            ),
            elevation = (4).dp
        ) {
            // align comes from the outer Box's scope, because Card's content lambda has no
            // receiver.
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
