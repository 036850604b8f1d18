/*
 * Attaches an error-only listener to a Coil request builder: onError is forwarded to a plain
 * Kotlin function, while start, success and cancel events are ignored.
 */
package com.eldalix.app.android.ui.inbox.message.imageloader

import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

class CoilImageBuilderWrapper() {
    fun onErrorListener(
        builder: ImageRequest.Builder,
        listener: (ImageRequest, ErrorResult) -> Unit
    ) {
        // Coil keeps one listener per builder, so this replaces any listener set on the builder
        // before.
        builder.listener(
            object : ImageRequest.Listener {
                override fun onCancel(request: ImageRequest) {}
                override fun onError(request: ImageRequest, result: ErrorResult) {
                    listener(request, result)
                }
                override fun onStart(request: ImageRequest) {}
                override fun onSuccess(request: ImageRequest, result: SuccessResult) {}
            }
        )
    }
}
