package com.eldalix.app.topbar.presentation.utils

import kotlin.jvm.JvmStatic

/**
 * Holds the captured search source for use downstream.
 */
object SearchSourceCaptured {
    /**
     * One value for the whole process; each write replaces the last, without synchronization.
     */
    private var searchSourceCaptured = ""

    @get:JvmStatic
    var searchSource: String
        get() = searchSourceCaptured
        set(source) {
            searchSourceCaptured = source
        }
}
