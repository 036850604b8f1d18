package com.eldalix.app.ui.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/**
 * Loads a remote image with Coil. The description is read out only while TalkBack is on;
 * onSuccess runs once the image has loaded.
 */
@Composable
fun CostcoAsyncImage(
    modifier: Modifier = Modifier,
    imageUrl: String?,
    contentDescription: String = "",
    isTalkbackActive: Boolean = false,
    contentScale: ContentScale = ContentScale.Crop,
    onSuccess: () -> Unit = {},
) {
    AsyncImage(
        model = imageUrl,
        contentDescription = if (isTalkbackActive) contentDescription else null,
        modifier = modifier,
        contentScale = contentScale,
        onSuccess = { onSuccess() },
    )
}
