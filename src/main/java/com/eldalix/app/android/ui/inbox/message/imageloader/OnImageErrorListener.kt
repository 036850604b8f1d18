package com.eldalix.app.android.ui.inbox.message.imageloader

import coil.request.ErrorResult
import coil.request.ImageRequest

/**
 * A function type, so any implementation can be passed where an (ImageRequest, ErrorResult)
 * callback is expected.
 */
interface OnImageErrorListener : (ImageRequest, ErrorResult) -> Unit
