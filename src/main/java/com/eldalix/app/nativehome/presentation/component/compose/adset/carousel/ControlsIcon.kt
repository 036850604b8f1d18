/*
 * Draws one clickable, grey-tinted carousel control icon at a size the caller chooses, from a
 * drawable and a string resource passed in, and tags it for UI tests. The two previews show it
 * with the pause and play resources at 12 dp.
 */
package com.eldalix.app.nativehome.presentation.component.compose.adset.carousel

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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.eldalix.app.nativehome.R

/**
 * Every control icon gets this same tag, so a test that finds it by tag matches all icons on
 * screen at once.
 */
internal const val TEST_TAG_CONTROLS_ICON = "controls-icon"

@Composable
internal fun CarouselControlIcon(
    modifier: Modifier,
    onHandleClick: () -> Unit,
    size: Dp,
    @DrawableRes image: Int,
    @StringRes contentDesc: Int,
) {
    // The caller's modifier comes first, so its padding or offsets sit outside the tap area, and
    // clickable before size makes the hit area match the given size.
    Box(
        modifier =
            modifier
                .clickable(enabled = true, onClick = onHandleClick)
                .size(size)
                .testTag(TEST_TAG_CONTROLS_ICON),
        contentAlignment = Alignment.TopStart,
    ) {
        // The icon fills the box so the drawable scales to the requested size, and the tint
        // replaces the drawable's own colours with one fixed grey.
        Icon(
            painter = painterResource(id = image),
            contentDescription = stringResource(contentDesc),
            modifier = Modifier.fillMaxSize(),
            tint = Color(0xFF909090),
        )
    }
}

@Preview
@Composable
fun CarouselControlIconPausedPreview() {
    CarouselControlIcon(
        modifier = Modifier,
        onHandleClick = { },
        size = 12.dp,
        image = R.drawable.pause,
        contentDesc = R.string.pause,
    )
}

@Preview
@Composable
fun CarouselControlIconPlayPreview() {
    // The click lambda is empty, so tapping the preview does nothing.
    CarouselControlIcon(
        modifier = Modifier,
        onHandleClick = { },
        size = 12.dp,
        image = R.drawable.play,
        contentDesc = R.string.play,
    )
}
