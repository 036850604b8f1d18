/*
 * Function that configures a Coil request builder, plus setters for the error drawable and
 * listener it applies.
 */
package com.eldalix.app.android.ui.inbox.message.imageloader

import coil.request.ErrorResult
import coil.request.ImageRequest

interface ImageRequestBuilderWrapper : (ImageRequest.Builder) -> Unit {
    fun error(drawableId: Int)
    fun onErrorListener(listener: (ImageRequest, ErrorResult) -> Unit)
}
