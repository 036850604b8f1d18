/*
 * Composite error listener that forwards each error to every added listener.
 */
package com.eldalix.app.android.ui.inbox.message.imageloader

import coil.request.ErrorResult
import coil.request.ImageRequest
import java.util.ArrayList

class ListenersOnImageErrorListener : OnImageErrorListener {

    /**
     * Duplicates are kept, so a listener added twice runs twice; with none added, an error does
     * nothing.
     */
    private var listeners = ArrayList<OnImageErrorListener>()

    override fun invoke(imageRequest: ImageRequest, errorResult: ErrorResult) {
        listeners.forEach { it.invoke(imageRequest, errorResult) }
    }

    fun add(listener: OnImageErrorListener) {
        listeners.add(listener)
    }

}
