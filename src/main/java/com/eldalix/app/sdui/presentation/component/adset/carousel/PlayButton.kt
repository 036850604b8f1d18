/*
 * Draws the carousel's play control, which mirrors the pause button with the play icon and label
 * but takes no modifier from the caller.
 */
package com.eldalix.app.sdui.presentation.component.adset.carousel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.eldalix.app.sdui.R

/**
 * UI tests find the wrapping Row by this exact string.
 */
const val PLAY_BUTTON_TEST_TAG = "play button test tag"

@Composable
fun PlayButton(onClick: () -> Unit) {
    Row(
        modifier = Modifier.testTag(tag = PLAY_BUTTON_TEST_TAG),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Size 16 dp and 5 dp padding match the pause icon, so both controls have the same
        // footprint.
        CarouselControlIcon(
            modifier = Modifier.padding(5.dp),
            onHandleClick = onClick,
            size = 16.dp,
            icon = R.drawable.play,
            contentDescription = R.string.play,
        )
    }
}

@Preview
@Composable
fun PlayButtonPreview() {
    PlayButton(onClick = {})
}
