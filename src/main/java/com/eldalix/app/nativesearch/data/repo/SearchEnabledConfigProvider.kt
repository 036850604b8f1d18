package com.eldalix.app.nativesearch.data.repo

import kotlinx.coroutines.flow.Flow

/**
 * One switch plus an update flow; neither may return null.
 */
interface SearchEnabledConfigProvider {
    val isNativeSearchPageEnabled: Boolean

    val configUpdatedFlow: Flow<Boolean>
}
