/*
 * Draws a tappable, gray-tinted icon that serves as a carousel control, plus previews of its pause
 * and play variants. The caller supplies the click handler, size, drawable and accessibility text.
 */
package com.eldalix.app.sdui.presentation.component.adset.carousel

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.sdui.R

/**
 * Every instance carries this same tag, so a test that finds more than one control on a screen
 * must select among the matches.
 */
const val TEST_TAG_CONTROLS_ICON = "controls-icon"

/**
 * Both resource IDs are resolved during composition, so an invalid drawable or string ID fails
 * when this renders.
 */
@Composable
fun CarouselControlIcon(
    modifier: Modifier,
    onHandleClick: () -> Unit,
    size: Dp,
    @DrawableRes icon: Int,
    @StringRes contentDescription: Int
) {
    // The caller's modifier comes first, and the clickable area takes the given size. The icon
    // fills that box, so the size parameter alone sets how large the icon is drawn.
    Box(
        modifier = modifier
            .clickable(
                onClick = onHandleClick
            )
            .size(size)
            .testTag(TEST_TAG_CONTROLS_ICON),
        contentAlignment = Alignment.TopStart,
        content = {
            Icon(
                modifier = Modifier.fillMaxSize(),
                painter = painterResource(id = icon),
                contentDescription = stringResource(id = contentDescription),
                tint = PalletColor.gray60
            )
        }
    )
}

@Preview
@Composable
fun CarouselControlIconPausedPreview() {
    // The 12.dp size and empty click handler are only for rendering the preview.
    CarouselControlIcon(Modifier, {}, 12.dp, R.drawable.pause, R.string.pause)
}

@Preview
@Composable
fun CarouselControlIconPlayPreview() {
    CarouselControlIcon(Modifier, {}, 12.dp, R.drawable.play, R.string.play)
}
