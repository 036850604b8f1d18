/*
 * Draws the carousel's pause control as a Row with a test tag, holding one 16 dp
 * CarouselControlIcon with the pause drawable and pause string, and passes the click callback
 * through unchanged.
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
 * The Row carries this tag, so a UI test finder must use this exact string to locate the button.
 */
const val PAUSE_BUTTON_TEST_TAG = "pause button test tag"

@Composable
fun PauseButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier.testTag(tag = PAUSE_BUTTON_TEST_TAG),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        CarouselControlIcon(
            modifier = modifier.padding(5.dp),
            onHandleClick = onClick,
            size = 16.dp,
            image = R.drawable.pause,
            contentDesc = R.string.pause
        )
    }
}

@Composable
@Preview
fun PauseButtonPreview() {
    PauseButton(
        onClick = {}
    )
}
