/*
 * Lays out an image slot with content underneath, choosing between two arrangements from measured
 * sizes. CropImageBottom first composes the overlay layout, where the bottom column starts
 * `height` below the top and is drawn over the image, and records both children's measured heights
 * in saveable state. If the image turns out taller than the padded column, it switches to a
 * stacked column with the image box held at `height`. A non-positive `height` drops the image and
 * shows only the bottom content.
 */
package com.eldalix.app.sdui.presentation.component.adset.featurehighlightad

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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.eldalix.app.common.util.toDp
import com.eldalix.app.ui.util.onGloballyPositionedCrashPrevention

@Composable
fun CropImageBottom(
    modifier: Modifier = Modifier,
    height: Dp,
    color: Color,
    imageContent: @Composable (height: Dp) -> Unit,
    bottomOverlay: @Composable (ColumnScope.() -> Unit)
) {
    // Zero or negative height never calls imageContent, so no image is composed or measured.
    if (height <= 0.dp) {
        JustBottomOverlay(modifier, bottomOverlay)
    } else {
        // Both values start at 0, so the first composition always takes the overlay branch. They
        // hold Dp values as raw floats and survive recreation, so a chosen branch is kept.
        val imageHeight = rememberSaveable { mutableFloatStateOf(0.dp.value) }
        val bottomHeight = rememberSaveable { mutableFloatStateOf(0.dp.value) }

        // Overlay the bottom content on the image while the measured image is no taller
        // than the padded overlay; otherwise stack them with the image at a fixed height.
        if (imageHeight.floatValue <= bottomHeight.floatValue) {

            // Each measurement writes state, which triggers recomposition and a new comparison
            // below.
            val imageHeightModifier =
                Modifier.onGloballyPositionedCrashPrevention { coordinates ->
                    imageHeight.floatValue = coordinates.size.height.toDp().value
                }

            // This is applied before padding, so the recorded height includes the top padding of
            // `height`.
            val bottomHeightModifier =
                Modifier.onGloballyPositionedCrashPrevention { coordinates ->
                    bottomHeight.floatValue = coordinates.size.height.toDp().value
                }

            CropBottomUsingOverlay(
                modifier = modifier,
                imageHeightModifier = imageHeightModifier,
                bottomHeightModifier = bottomHeightModifier,
                height = height,
                color = color,
                imageContent = imageContent,
                bottomOverlay = bottomOverlay
            )
        } else {
            // In this branch the measuring modifiers are not attached, so neither state changes
            // and the stacked layout stays.
            DefaultToSetHeight(modifier, height, imageContent, bottomOverlay)
        }
    }
}

@Composable
private fun CropBottomUsingOverlay(
    modifier: Modifier,
    imageHeightModifier: Modifier,
    bottomHeightModifier: Modifier,
    height: Dp,
    color: Color,
    imageContent: @Composable ((height: Dp) -> Unit),
    bottomOverlay: @Composable (ColumnScope.() -> Unit)
) {
    // Box places both children at top-start, with the later column drawn over the image.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {

        Box(
            modifier = imageHeightModifier,
            contentAlignment = Alignment.TopStart
        ) {
            imageContent(height)
        }

        // Example: with height 200dp and 50dp of overlay content, the column measures 250dp. An
        // image measuring 300dp exceeds that and switches the caller to DefaultToSetHeight.
        Column(
            modifier = bottomHeightModifier
                .padding(top = height)
                .background(color),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = {
                bottomOverlay()
            })
    }
}

@Composable
private fun DefaultToSetHeight(
    modifier: Modifier,
    height: Dp,
    imageContent: @Composable ((height: Dp) -> Unit),
    bottomOverlay: @Composable (ColumnScope.() -> Unit)
) {
    // Here the image box gets exactly `height`, and the bottom content follows below instead of
    // overlapping.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = {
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
    )
}

@Composable
private fun JustBottomOverlay(
    modifier: Modifier,
    bottomOverlay: @Composable (ColumnScope.() -> Unit)
) {
    // Used when there is no image height, so only the bottom content is laid out.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = {
            bottomOverlay()
        }
    )
}
