/*
 * Starts an image load for a URL, with request settings supplied by an ImageRequestBuilderWrapper.
 */
package com.eldalix.app.android.ui.inbox.message.imageloader

interface CoilWrapper {
    fun buildImage(
        imageURL: String,
        imageRequestBuilder: ImageRequestBuilderWrapper
    )
}
