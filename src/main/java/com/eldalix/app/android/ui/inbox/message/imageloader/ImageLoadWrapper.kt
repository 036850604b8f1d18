/*
 * Loads a URL into one ImageView with the app-wide Coil loader. It builds a request that targets
 * the view, lets the wrapper add its settings, then enqueues it.
 */
package com.eldalix.app.android.ui.inbox.message.imageloader

import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest

class ImageLoadWrapper(
    private val imageView: ImageView
) : CoilWrapper {
    override fun buildImage(
        imageURL: String,
        imageRequestBuilder: ImageRequestBuilderWrapper
    ) {
        with(imageView) {
            val imageLoader = Coil.imageLoader(context)
            val imageRequest = ImageRequest.Builder(context)
                .data(imageURL)
                .target(this)

            // Has to run before build(), because a built request cannot be changed; the wrapper
            // adds its settings on top of the URL and target.
            imageRequestBuilder(imageRequest)
            // Enqueue returns at once; Coil delivers the result to the view and listener later.
            imageLoader.enqueue(imageRequest.build())
        }
    }
}
