/*
 * Shows an image slot of a given height followed by an overlay column, measuring both before
 * choosing a layout. The first pass stacks the overlay over the image, pushed down by the height,
 * so its background hides any image below that line. Two saveable heights record the measured
 * image and overlay sizes. Once the image measures taller than the overlay, the layout switches to
 * a plain column that gives the image a fixed-height slot.
 */
package com.eldalix.app.nativehome.presentation.component.compose.adset.featurehighlightad

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.eldalix.app.common.util.toDp

@Composable
fun CropImageBottom(
    modifier: Modifier = Modifier,
    height: Dp,
    backgroundColor: Color,
    imageContent: @Composable (Dp) -> Unit,
    bottomOverlay: @Composable ColumnScope.() -> Unit
) {
    // A zero or negative height drops the image entirely, so no measuring state is created.
    if (height <= 0.dp) {
        JustBottomOverlay(modifier = modifier, bottomOverlay = bottomOverlay)
        return
    }

    // Both start at 0f, so the first composition always takes the measuring branch. Saveable state
    // keeps the result when the state is restored.
    val savedImageHeight = rememberSaveable {
        mutableFloatStateOf(0f)
    }
    val savedBottomOverlayHeight = rememberSaveable {
        mutableFloatStateOf(0f)
    }
    // Once the measured image is taller than the measured overlay, lay both out at the set height.
    if (savedImageHeight.floatValue > savedBottomOverlayHeight.floatValue) {
        // This branch attaches no measuring modifiers, so both values stay frozen from then on.
        // For example, with height 200dp, the overlay measures 280dp; a 300dp image switches the
        // layout, while a 250dp image stays in the overlay layout.
        DefaultToSetHeight(
            modifier = modifier,
            height = height,
            imageContent = imageContent,
            bottomOverlay = bottomOverlay
        )
    } else {
        // Stored as dp values, so the comparison above sets dp against dp.
        val imageModifier = Modifier.onGloballyPositioned {
            savedImageHeight.floatValue = it.size.height.toDp().value
        }
        // This modifier comes before the top padding, so the measured overlay height includes the
        // height. That is why the overlay wins unless the image reaches past the end of the
        // overlay's content.
        val bottomOverlayModifier = Modifier.onGloballyPositioned {
            savedBottomOverlayHeight.floatValue = it.size.height.toDp().value
        }
        CropBottomUsingOverlay(
            modifier = modifier,
            imageModifier = imageModifier,
            bottomOverlayModifier = bottomOverlayModifier,
            height = height,
            backgroundColor = backgroundColor,
            imageContent = imageContent,
            bottomOverlay = bottomOverlay
        )
    }
}

@Composable
private fun CropBottomUsingOverlay(
    modifier: Modifier,
    imageModifier: Modifier,
    bottomOverlayModifier: Modifier,
    height: Dp,
    backgroundColor: Color,
    imageContent: @Composable (Dp) -> Unit,
    bottomOverlay: @Composable ColumnScope.() -> Unit
) {
    // The Box draws later children on top, so the overlay's background covers whatever part of the
    // image lies below the height.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        Box(
            modifier = imageModifier,
            contentAlignment = Alignment.TopStart
        ) {
            imageContent.invoke(height)
        }

        Column(
            modifier = bottomOverlayModifier.padding(top = height).background(backgroundColor),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = {
                bottomOverlay()
            }
        )
    }
}

@Composable
private fun DefaultToSetHeight(
    modifier: Modifier,
    height: Dp,
    imageContent: @Composable (Dp) -> Unit,
    bottomOverlay: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The fixed height bounds the image slot, and the overlay follows directly beneath it.
        Column(
            modifier = Modifier.height(height),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = {
                imageContent(height)
            }
        )

        bottomOverlay()
    }
}

@Composable
private fun JustBottomOverlay(
    modifier: Modifier,
    bottomOverlay: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = {
            bottomOverlay()
        }
    )
}
