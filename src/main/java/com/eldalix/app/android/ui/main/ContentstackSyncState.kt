/*
 * Holds whether content was updated and whether an exception occurred during a sync.
 */
package com.eldalix.app.android.ui.main

data class ContentstackSyncState(
    val isContentUpdated: Boolean,
    val isExceptionOccur: Boolean
)
