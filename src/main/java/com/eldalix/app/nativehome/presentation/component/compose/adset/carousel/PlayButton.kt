/*
 * Draws the play counterpart of the pause control: a Row with a test tag, holding one 16 dp
 * CarouselControlIcon with the play drawable and play string, and passes the click callback
 * through.
 */
package com.eldalix.app.nativehome.presentation.component.compose.adset.carousel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.eldalix.app.nativehome.R

/**
 * A UI test finds the play Row by this exact string.
 */
const val PLAY_BUTTON_TEST_TAG = "play button test tag"

@Composable
fun PlayButton(
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier.testTag(tag = PLAY_BUTTON_TEST_TAG),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        CarouselControlIcon(
            modifier = Modifier.padding(5.dp),
            onHandleClick = onClick,
            size = 16.dp,
            image = R.drawable.play,
            contentDesc = R.string.play
        )
    }
}

@Composable
@Preview
fun PlayButtonPreview() {
    // The no-op click lets the preview render without any playback state.
    PlayButton(
        onClick = {}
    )
}
