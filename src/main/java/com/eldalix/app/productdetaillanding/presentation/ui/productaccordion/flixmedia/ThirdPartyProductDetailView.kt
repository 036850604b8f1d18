/*
 * Embeds third-party product detail web content in Compose through AndroidView and sizes it to the
 * height the page reports. The factory builds the web content with height, link-tap and
 * load-finished callbacks, then loads the url. Each reported height is converted with toDp and
 * stored in state, and that state sets the modifier's height.
 */
package com.eldalix.app.productdetaillanding.presentation.ui.productaccordion.flixmedia

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.eldalix.app.common.util.toDp

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun ThirdPartyProductDetailView(url: String, modifier: Modifier = Modifier.fillMaxWidth(), handleLinkTapped: (String) -> Unit, onLoadFinished: () -> Unit) {
    // Starts at 0.dp, so the view takes no height until the content reports one.
    var thirdPartyContentHeight by remember{ mutableStateOf(0.dp) }
    // Keying on url discards and rebuilds the view when the url changes, because AndroidView runs
    // its factory only once per view.
    key(url) {
    AndroidView(
        factory = remember(url, handleLinkTapped, onLoadFinished) {
            { ctx -> ThirdPartyProductDetailWebContent.create(ctx, { height: Int ->
                val newHeight = height.toDp()
                // Writing only changed heights avoids needless state writes and recompositions.
                if (newHeight != thirdPartyContentHeight) {
                    thirdPartyContentHeight = newHeight
                }
            }, { handleLinkTapped(it) }, onLoadFinished).apply {
                // The url is loaded once, when the view is created; a new url loads through the
                // keyed rebuild.
                loadUrl(url)
            } }
        },
        modifier = modifier.height(thirdPartyContentHeight)
    )
    }
}
