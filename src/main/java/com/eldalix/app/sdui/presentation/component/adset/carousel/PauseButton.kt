/*
 * Draws the carousel's pause control as a 16 dp icon inside a Row that UI tests can find by tag,
 * and passes clicks straight to the caller's onClick.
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
 * UI tests find the wrapping Row by this exact string, so changing it means updating those tests
 * as well.
 */
const val PAUSE_BUTTON_TEST_TAG = "pause button test tag"

@Composable
fun PauseButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier.testTag(tag = PAUSE_BUTTON_TEST_TAG),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The caller's modifier goes to the icon, not to the Row; 5 dp padding is added after
        // whatever the caller set.
        val modifierWithPadding = modifier.padding(5.dp)
        CarouselControlIcon(
            modifier = modifierWithPadding,
            onHandleClick = onClick,
            size = 16.dp,
            icon = R.drawable.pause,
            contentDescription = R.string.pause,
        )
    }
}

@Preview
@Composable
fun PauseButtonPreview() {
    PauseButton(onClick = {})
}
