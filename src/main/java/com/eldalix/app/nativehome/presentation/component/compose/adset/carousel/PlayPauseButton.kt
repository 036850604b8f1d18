/*
 * Shows a carousel's play/pause toggle and, while playing and visible, auto-advances it by calling
 * onAutoPlay in a timed loop. A saveable flag holds the playing state, the buttons flip it, and an
 * effect keyed on that flag and on visibility restarts or ends the loop.
 */
package com.eldalix.app.nativehome.presentation.component.compose.adset.carousel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.delay

const val TEST_TAG_PLAY_PAUSE_BUTTON = "play pause button test tag"

/**
 * Renders the Play/Pause button given its state.
 * The button is only shown when [enabled] is true.
 * While playing, the Pause button is shown; otherwise the Play button is shown.
 * While playing and [isVisibleState] is true, [onAutoPlay] is called after every [autoPlayDelay].
 * */
@Composable
fun PlayPauseButton(
    enabled: Boolean,
    isVisibleState: Boolean,
    autoPlayDelay: Long,
    onAutoPlay: suspend () -> Unit
) {
    // Kept across configuration changes and starts as playing, so auto-play begins without a tap.
    val isPlayingState: MutableState<Boolean> = rememberSaveable { mutableStateOf(true) }

    if (enabled) {
        // Changing either key cancels the running loop, so pausing stops the timer at once and
        // resuming waits a full autoPlayDelay.
        LaunchedEffect(isPlayingState.value, isVisibleState) {
            while (isPlayingState.value && isVisibleState) {
                delay(autoPlayDelay)
                // The next delay starts only after onAutoPlay returns, so with a delay of 100 ms
                // and a 50 ms callback, advances come about every 150 ms.
                onAutoPlay()
            }
        }

        Column(
            modifier = Modifier
                .testTag(TEST_TAG_PLAY_PAUSE_BUTTON),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (isPlayingState.value) {
                PauseButton(onClick = { isPlayingState.value = false })
            } else {
                PlayButton(onClick = { isPlayingState.value = true })
            }
        }
    }
}

@Preview
@Composable
fun PlayPauseButtonTalkbackOffPreview() {
    // Because isVisibleState is false, the auto-play loop never runs in this preview.
    PlayPauseButton(
        enabled = true,
        isVisibleState = false,
        autoPlayDelay = 100,
        onAutoPlay = {}
    )
}

@Preview
@Composable
fun PlayPauseButtonTalkbackOnPreview() {
    PlayPauseButton(
        enabled = true,
        isVisibleState = false,
        autoPlayDelay = 100,
        onAutoPlay = {}
    )
}
