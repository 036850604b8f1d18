/*
 * Holds playback state for a video ad as read-only StateFlows, each backed by a private
 * MutableStateFlow that only its matching setter writes. Defaults are not playing, position 0,
 * captions on and muted. The setters just overwrite values, so callers own the order of updates; a
 * StateFlow ignores an assignment equal to its current value, so collectors see no repeated
 * emission.
 */
package com.eldalix.app.sdui.presentation.component.criteovideo

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class CriteoVideoViewModel @Inject constructor() : ViewModel() {

    private val _isAdPlaying = MutableStateFlow(false)
    val isAdPlaying: StateFlow<Boolean> get() = _isAdPlaying

    private val _playbackPosition = MutableStateFlow(0L)
    val playbackPosition: StateFlow<Long>
        get() = _playbackPosition

    private var _isClosedCaptionEnabled = MutableStateFlow<Boolean>(true)
    val isClosedCaptionEnabled: StateFlow<Boolean> get() = _isClosedCaptionEnabled

    private var _isMuted = MutableStateFlow<Boolean>(true)
    val isMuted: StateFlow<Boolean> get() = _isMuted

    private var _isPlayPausedByAction = MutableStateFlow<Boolean>(false)
    val isPlayPausedByAction: StateFlow<Boolean> get() = _isPlayPausedByAction

    fun setAdPlayingStatus(isAdPlaying: Boolean) {
        _isAdPlaying.value = isAdPlaying
    }

    fun setClosedCaptionEnabled(enabled: Boolean) {
        _isClosedCaptionEnabled.value = enabled
    }

    fun setMuteStatus(isMuted: Boolean) {
        _isMuted.value = isMuted
    }

    fun setPlayPauseByAction(isPlayPauseStatus: Boolean) {
        this._isPlayPausedByAction.value = isPlayPauseStatus
    }

    /**
     * Stored as given with no range check, so a negative position passes through.
     */
    fun setPlaybackPosition(position: Long) {
        _playbackPosition.value = position
    }
}
