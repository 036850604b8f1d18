/*
 * Publishes the pill bar entries from a remote config provider as LiveData, and reloads them on
 * startup and whenever the provider's update flow or the base URL repository emits true. A reload
 * copies the provider's current configDto, or an empty list when it is null, so observers get a
 * non-null list. The base URL observer is registered forever in init and removed in onCleared.
 */
package com.eldalix.app.android.ui.menu.pillbar

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.eldalix.app.android.analytics.AnalyticsManager
import com.eldalix.app.android.data.base.BaseRemoteConfigProvider
import com.eldalix.app.android.ui.setting.baseurl.BaseUrlRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.ArrayList

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class PillBarViewModel @Inject constructor(
    private val analyticsManager: AnalyticsManager,
    private val baseUrlRepository: BaseUrlRepository,
    private val pillBarRemoteConfigProvider: BaseRemoteConfigProvider<ArrayList<PillBarItem>>
) : ViewModel() {
    val pillBarList: MutableLiveData<ArrayList<PillBarItem>> by lazy {
        MutableLiveData<ArrayList<PillBarItem>>()
    }

    /**
     * Kept in a field so onCleared removes the same instance that init registered.
     */
    private val baseUrlObserver = Observer<Boolean> { urlUpdated ->
        if (urlUpdated) {
            loadPillBarList()
        }
    }

    init {
        loadPillBarList()
        // Collection lasts until viewModelScope is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            pillBarRemoteConfigProvider.configUpdatedFlow.collect { updated ->
                if (updated) {
                    loadPillBarList()
                }
            }
        }
        baseUrlRepository.urlUpdated.observeForever(baseUrlObserver)
    }

    internal fun loadPillBarList() {
        pillBarList.value = pillBarRemoteConfigProvider.configDto ?: arrayListOf()
    }

    override fun onCleared() {
        super.onCleared()
        baseUrlRepository.urlUpdated.removeObserver(baseUrlObserver)
    }

    fun reportPillBarHorizontalScrollAnalytics(title: String) {
        analyticsManager.reportPillBarHorizontalScroll(title)
    }
}
