package com.eldalix.app.sdui.presentation.component.programcard.header

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import coil.compose.AsyncImage
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.component.videoplayer.exoPlayer

/**
 * Plays a program card's header video inline: muted and looping, with captions from ccUrl. While
 * isVideoOnExploreTab is false the video is paused and its thumbnail is shown. A tap reports the
 * card through onClick when the card's link is enabled and set.
 */
@Composable
fun ProgramCardVideoAdsPlayer(
    videoUrl: String,
    ccUrl: String,
    thumbnailUrl: String,
    altText: String,
    linkUrl: String?,
    modifier: Modifier = Modifier,
    enableProgramCardLink: Boolean,
    isVideoOnExploreTab: MutableState<Boolean>,
    onClick: () -> Unit,
) {
    if (videoUrl.isEmpty()) return
    val player = exoPlayer(
        videoUrl = videoUrl,
        ccUrl = ccUrl,
        startPosition = 0L,
        repeatMode = Player.REPEAT_MODE_ONE
    )
    // exoPlayer starts muted and releases the player when this leaves composition.
    if (isVideoOnExploreTab.value) player.play() else player.pause()
    val clickModifier = if (enableProgramCardLink && !linkUrl.isNullOrEmpty()) {
        Modifier.clickable { onClick() }
    } else {
        Modifier
    }
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = dimensionResource(R.dimen.dimen_size_16dp))
            .aspectRatio(16f / 9f)
            .semantics { contentDescription = altText }
            .then(clickModifier)
    ) {
        if (isVideoOnExploreTab.value || thumbnailUrl.isEmpty()) {
            AndroidView(
                modifier = Modifier.fillMaxWidth(),
                factory = { context ->
                    PlayerView(context).apply {
                        useController = false
                        this.player = player
                    }
                }
            )
        } else {
            AsyncImage(
                model = thumbnailUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
