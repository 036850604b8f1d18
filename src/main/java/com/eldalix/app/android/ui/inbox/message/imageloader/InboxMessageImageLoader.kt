/*
 * Configures and starts one image load. It picks the phone or tablet error listener by isTablet
 * and records the fallback drawable on the builder wrapper. Then it passes the URL and wrapper to
 * CoilWrapper, which applies the wrapper while building the request.
 */
package com.eldalix.app.android.ui.inbox.message.imageloader

import androidx.annotation.DrawableRes
import coil.request.ErrorResult
import coil.request.ImageRequest

class InboxMessageImageLoader(
    private val isTablet: Boolean,
    private val coil: CoilWrapper
) {
    fun load(
        imageUrl: String,
        @DrawableRes errorImageId: Int,
        imageRequestBuilder: ImageRequestBuilderWrapper,
        phoneOnImageErrorListener: (ImageRequest, ErrorResult) -> Unit = { _, _ -> },
        tabletOnImageErrorListener: (ImageRequest, ErrorResult) -> Unit = { _, _ -> }
    ) {
        // Both listeners default to no-ops, so a caller that passes neither still gets a working
        // load.
        when (isTablet) {
            false -> imageRequestBuilder.onErrorListener(phoneOnImageErrorListener)
            else -> imageRequestBuilder.onErrorListener(tabletOnImageErrorListener)
        }

        imageRequestBuilder.error(errorImageId)

        // The wrapper only stores settings until this call runs it, so the order of the two setter
        // calls above does not matter.
        coil.buildImage(imageUrl, imageRequestBuilder)
    }
}
