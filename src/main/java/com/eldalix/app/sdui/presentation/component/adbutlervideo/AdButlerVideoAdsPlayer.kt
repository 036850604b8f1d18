package com.eldalix.app.sdui.presentation.component.adbutlervideo

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import com.eldalix.app.sdui.presentation.component.videoplayer.exoPlayer

/**
 * Plays an ad server's video ad inline: muted, looping, with the ad's caption below it. A tap
 * opens the ad's link through navigateWebPage when the ad has one.
 */
@Composable
fun AdButlerVideoAdsPlayer(
    modifier: Modifier?,
    videoUrl: String,
    altText: String,
    caption: String,
    thumbnailUrl: String,
    navigateAdLink: String? = null,
    navigateWebPage: () -> Unit = {}
) {
    if (videoUrl.isEmpty()) return
    val player = exoPlayer(
        videoUrl = videoUrl,
        ccUrl = "",
        startPosition = 0L,
        repeatMode = Player.REPEAT_MODE_ONE
    )
    player.volume = 0f
    DisposableEffect(player) {
        onDispose { player.release() }
    }
    val clickModifier = if (!navigateAdLink.isNullOrEmpty()) {
        Modifier.clickable { navigateWebPage() }
    } else {
        Modifier
    }
    Column(modifier = (modifier ?: Modifier).fillMaxWidth().then(clickModifier)) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f)
                .semantics { contentDescription = altText }
        ) {
            AndroidView(
                modifier = Modifier.fillMaxWidth(),
                factory = { context ->
                    PlayerView(context).apply {
                        useController = false
                        this.player = player
                    }
                }
            )
        }
        if (caption.isNotEmpty()) {
            Text(text = caption, modifier = Modifier.padding(top = 8.dp))
        }
    }
}
