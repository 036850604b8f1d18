package com.eldalix.app.android.ui.inbox.message.imageloader

import coil.request.ErrorResult
import coil.request.ImageRequest

/**
 * Stores an error drawable and error listener through its setters, then applies them to a Coil
 * builder when invoked as a function.
 */
class OnErrorImageRequestBuilderWrapper(
    private val coilImageBuilderWrapper: CoilImageBuilderWrapper = CoilImageBuilderWrapper()
) : ImageRequestBuilderWrapper {
    /**
     * Zero means unset: invoke then leaves the builder without an error drawable.
     */
    private var errorImageId: Int = 0
    /**
     * Only the most recent listener is kept; a second onErrorListener call replaces the first.
     */
    private var listener: ((ImageRequest, ErrorResult) -> Unit)? = null

    /**
     * The setters have to be called before this runs, since values set later never reach the
     * builder being configured.
     */
    override fun invoke(builder: ImageRequest.Builder) {
        if (errorImageId != 0) {
            builder.error(errorImageId)
        }

        listener?.let { listener ->
            coilImageBuilderWrapper.onErrorListener(builder, listener)
        }
    }

    override fun error(drawableId: Int) {
        this.errorImageId = drawableId
    }

    override fun onErrorListener(listener: (ImageRequest, ErrorResult) -> Unit) {
        this.listener = listener
    }
}
