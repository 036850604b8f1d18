package com.eldalix.app.sdui.presentation.component.videoplayer;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.jetbrains.annotations.NotNull;

/**
 * Holds video player UI state as state flows. Each getter exposes the mutable flow only as a
 * read-only StateFlow.
 */
@HiltViewModel
@StabilityInferred(
    parameters = 0
)
public final class VideoControlsViewModel extends ViewModel {
    public static final int $stable = 8;
    @NotNull
    private final MutableStateFlow<Boolean> _isAdPlaying;
    @NotNull
    private final MutableStateFlow<Boolean> _isClosedCaptionEnabled;
    @NotNull
    private final MutableStateFlow<Boolean> _isInitialClick;
    @NotNull
    private final MutableStateFlow<Boolean> _isMuted;
    @NotNull
    private final MutableStateFlow<Boolean> _isPlayPausedByAction;
    @NotNull
    private final MutableStateFlow<Boolean> _isVideoReady;
    @NotNull
    private final MutableStateFlow<Long> _playbackPosition;
    @NotNull
    private final MutableStateFlow<Boolean> _showDuration;
    
    @Inject
    public VideoControlsViewModel() {
        super();
        // Starting state: no ad, position 0, captions on, muted, no manual play/pause, duration
        // hidden, first tap pending, video not ready.
        _isAdPlaying = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        _playbackPosition = StateFlowKt.MutableStateFlow(0L);
        _isClosedCaptionEnabled = StateFlowKt.MutableStateFlow(Boolean.TRUE);
        _isMuted = StateFlowKt.MutableStateFlow(Boolean.TRUE);
        _isPlayPausedByAction = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        _showDuration = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        _isInitialClick = StateFlowKt.MutableStateFlow(Boolean.TRUE);
        _isVideoReady = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    }
    
    /**
     * True when the player has loaded and ready to play the video
     */
    @NotNull
    public final StateFlow<Boolean> isVideoReady() {
        return _isVideoReady;
    }
    
    @NotNull
    public final StateFlow<Long> getPlaybackPosition() {
        return _playbackPosition;
    }
    
    @NotNull
    public final StateFlow<Boolean> getShowDuration() {
        return _showDuration;
    }
    
    /**
     * True when the initial tapped on video play icon hasn't occurred yet
     */
    @NotNull
    public final StateFlow<Boolean> isInitialClick() {
        return _isInitialClick;
    }
    
    /**
     * True when in the middle of ad playback
     */
    @NotNull
    public final StateFlow<Boolean> isAdPlaying() {
        return _isAdPlaying;
    }
    
    /**
     * True when the play/pause were manually by user
     */
    @NotNull
    public final StateFlow<Boolean> isPlayPausedByAction() {
        return _isPlayPausedByAction;
    }
    
    /**
     * True when video is muted
     */
    @NotNull
    public final StateFlow<Boolean> isMuted() {
        return _isMuted;
    }
    
    /**
     * True when closed caption is enabled
     */
    @NotNull
    public final StateFlow<Boolean> isClosedCaptionEnabled() {
        return _isClosedCaptionEnabled;
    }
    
    /**
     * Set when video currently being played is ready
     */
    public final void setIsVideoReadyTrue() {
        // Nothing in this class sets readiness back to false, so the flag stays true for the rest
        // of this view model's life.
        _isVideoReady.setValue(Boolean.TRUE);
    }
    
    public final void setIsInitialClickToFalse() {
        // One-way: nothing here sets the initial-click flag back to true.
        _isInitialClick.setValue(Boolean.FALSE);
    }
    
    public final void setPlaybackPosition(long position) {
        // Any long is stored unchecked, negative included. Setting the value it already holds
        // emits nothing.
        _playbackPosition.setValue(position);
    }
    
    public final void setShowDuration(boolean showDurationBool) {
        _showDuration.setValue(showDurationBool);
    }
    
    /**
     * Set when closed caption is enabled or disabled
     */
    public final void setClosedCaptionEnabled(boolean enabled) {
        _isClosedCaptionEnabled.setValue(enabled);
    }
    
    public final void setMuteStatus(boolean enabled) {
        // The argument becomes the muted flag directly, so true means muted.
        _isMuted.setValue(enabled);
    }
    
    /**
     * Set when play/pause was performed manually by user
     */
    public final void setPlayPauseByAction(boolean isPlay) {
        // The argument becomes the flag directly. Passing false clears it.
        _isPlayPausedByAction.setValue(isPlay);
    }
    
    /**
     * Set when an ad is playing
     */
    public final void setAdPlayingStatus(boolean enabled) {
        _isAdPlaying.setValue(enabled);
    }
}
