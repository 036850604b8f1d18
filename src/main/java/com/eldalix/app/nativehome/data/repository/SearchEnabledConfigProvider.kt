/*
 * Exposes whether native search is enabled and a flow that signals configuration changes.
 */
package com.eldalix.app.nativehome.data.repository

import kotlinx.coroutines.flow.Flow

interface SearchEnabledConfigProvider {
    fun getConfigUpdatedFlow(): Flow<Boolean>

    fun isNativeSearchPageEnabled(): Boolean
}
