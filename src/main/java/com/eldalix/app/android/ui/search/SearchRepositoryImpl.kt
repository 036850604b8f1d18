/*
 * Keeps one app-wide flag telling whether the current search was started from history.
 */
package com.eldalix.app.android.ui.search

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
@StabilityInferred(parameters = 0)
class SearchRepositoryImpl @Inject constructor() : SearchRepository {

    private val _isSearchFromHistory = MutableLiveData<Boolean>()
    private val isSearchFromHistory: LiveData<Boolean> = _isSearchFromHistory

    /**
     * Before the first update the LiveData value is null, which reads as false.
     */
    override fun getIsSearchFromHistory() = isSearchFromHistory.value == true

    override fun updateIsSearchFromHistory(isFromHistory: Boolean) {
        // Assigning value must happen on the main thread.
        _isSearchFromHistory.value = isFromHistory
    }
}
