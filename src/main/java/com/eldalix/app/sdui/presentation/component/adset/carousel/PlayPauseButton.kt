/*
 * Shows a carousel play/pause toggle and, while it is shown, runs a coroutine loop that calls
 * onAutoPlay after every autoPlayDelay. The playing flag starts true, survives recreation through
 * rememberSaveable and is flipped by the pause and play buttons, and changing it, isVisibleState
 * or bottomNavigationBar cancels and restarts the loop.
 */
package com.eldalix.app.sdui.presentation.component.adset.carousel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.delay

const val TEST_TAG_PLAY_PAUSE_BUTTON = "play pause button test tag"

@Composable
internal fun PlayPauseButton(
    visible: Boolean,
    isVisibleState: Boolean,
    autoPlayDelay: Long,
    bottomNavigationBar: String?,
    onAutoPlay: suspend () -> Unit
) {
    if (visible) {
        // Because this state sits inside the visible branch, hiding the button removes it, so
        // showing it again starts playing anew.
        var isPlaying by rememberSaveable { mutableStateOf(true) }
        // Auto-advance only while playing, visible and on the Explore tab
        LaunchedEffect(isPlaying, isVisibleState, bottomNavigationBar) {
            // Each pass waits the full delay and then suspends until onAutoPlay returns, so
            // advances are spaced by at least autoPlayDelay.
            while (isPlaying && isVisibleState && bottomNavigationBar == "Explore") {
                delay(autoPlayDelay)
                onAutoPlay()
            }
        }

        Column(
            modifier = Modifier.testTag(TEST_TAG_PLAY_PAUSE_BUTTON),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (isPlaying) {
                PauseButton(onClick = { isPlaying = false })
            } else {
                PlayButton(onClick = { isPlaying = true })
            }
        }
    }
}

@Composable
@Preview
fun PlayPauseButtonTalkbackOffPreview() {
    // With isVisibleState false and an empty tab name, the auto-advance loop never starts here.
    PlayPauseButton(
        visible = true,
        isVisibleState = false,
        autoPlayDelay = 100L,
        bottomNavigationBar = ""
    ) { }
}

@Composable
@Preview
fun PlayPauseButtonTalkbackOnPreview() {
    PlayPauseButton(
        visible = true,
        isVisibleState = false,
        autoPlayDelay = 100L,
        bottomNavigationBar = ""
    ) { }
}
