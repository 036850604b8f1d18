/*
 * Error listener that reports each image failure to an ImageLoadingErrorTracker.
 */
package com.eldalix.app.android.ui.inbox.message.imageloader

import coil.request.ErrorResult
import coil.request.ImageRequest
import com.eldalix.app.android.ui.inbox.message.ImageLoadingErrorTracker

class TrackErrorPositionOnImageErrorListener(
    private val imageLoadingErrorTracker: ImageLoadingErrorTracker
) : OnImageErrorListener {
    override fun invoke(imageRequest: ImageRequest, errorResult: ErrorResult) {
        // The request and result are ignored; the tracker receives no details about which image
        // failed.
        imageLoadingErrorTracker.error()
    }
}
