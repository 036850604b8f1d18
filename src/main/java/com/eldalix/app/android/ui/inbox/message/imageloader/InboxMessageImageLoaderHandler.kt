/*
 * Wires a fresh error-handling chain and loader for one image view per call. On failure the chain
 * notifies the tracker and asks the view to lay out again.
 */
package com.eldalix.app.android.ui.inbox.message.imageloader

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.eldalix.app.android.ui.inbox.message.ImageLoadingErrorTracker

class InboxMessageImageLoaderHandler(
    private val isTablet: Boolean
) {
    fun handleImageLoad(
        imageUrl: String,
        @DrawableRes errorImageId: Int,
        imageView: ImageView,
        imageLoadingErrorTracker: ImageLoadingErrorTracker
    ) {
        // The same listener set handles errors on both phone and tablet
        val onImageErrorListener = ListenersOnImageErrorListener().apply {
            // Listeners run in insertion order: the tracker is notified before the layout request.
            add(
                TrackErrorPositionOnImageErrorListener(imageLoadingErrorTracker)
            )

            add(
                RequestLayoutUpdateOnImageErrorListener(view = imageView)
            )
        }

        // The loader, Coil wrapper and builder wrapper are new on each call, so no settings carry
        // over between binds.
        InboxMessageImageLoader(
            isTablet = isTablet,
            coil = ImageLoadWrapper(imageView = imageView)
        ).load(
            imageUrl = imageUrl,
            errorImageId = errorImageId,
            imageRequestBuilder = OnErrorImageRequestBuilderWrapper(),
            phoneOnImageErrorListener = onImageErrorListener,
            tabletOnImageErrorListener = onImageErrorListener
        )

    }
}
