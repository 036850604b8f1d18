package com.eldalix.app.android.ui.inbox.message.imageloader

import android.view.View
import coil.request.ErrorResult
import coil.request.ImageRequest

class RequestLayoutUpdateOnImageErrorListener(
    private val view: View
) : OnImageErrorListener {
    /**
     * Schedules a new measure and layout pass for the view, so its size can follow whatever it now
     * shows.
     */
    override fun invoke(imageRequest: ImageRequest, errorResult: ErrorResult) {
        with(view) {
            requestLayout()
        }
    }
}
