/*
 * Draws an inbox message's image from its URL inside a tagged box, using Coil's AsyncImage with a
 * default inbox background shown until the image is ready. The caller can pass a modifier for the
 * outer box and a content scale, which defaults to filling the width.
 */
package com.eldalix.app.inbox.presentation.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.eldalix.app.inbox.R
import com.eldalix.app.inbox.data.model.InboxMessage

/**
 * UI tests find the image container by this tag.
 */
const val TEST_TAG_INBOX_ITEM_IMAGE = "inbox-item-image"

@Composable
fun ImageComponent(
    data: InboxMessage,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.FillWidth
) {
    // The tag is added after the caller's modifier, so a caller cannot drop it by passing its own
    // modifier.
    Box(modifier = modifier.testTag(TEST_TAG_INBOX_ITEM_IMAGE), contentAlignment =  Alignment.TopStart) {
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(data.imageURL)
                .placeholder(R.drawable.default_inbox_background)
                .crossfade(false)
                .build(),
            contentDescription = data.imageContentDescription,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(10.dp),
            alignment = Alignment.Center,
            contentScale = contentScale,
        )
    }

}
