/*
 * Exposes the quick action list and a hidden flag as LiveData, and reloads the list from the
 * repository whenever the remote config or the base URL signals a change. The list loads once in
 * init before both subscriptions start. Analytics reports are passed to the analytics manager.
 */
package com.eldalix.app.android.ui.quickactionbar

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.android.analytics.AnalyticsManager
import com.eldalix.app.android.ui.setting.baseurl.BaseUrlRepository
import com.eldalix.app.android.util.firebase.CostcoFirebaseManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class QuickActionViewModel @Inject constructor(
    private val costcoFirebaseManager: CostcoFirebaseManager,
    private val analyticsManager: AnalyticsManager,
    private val baseUrlRepository: BaseUrlRepository,
    private val quickActionRepository: QuickActionRepository
) : ViewModel() {

    companion object {
        private val TAG = QuickActionViewModel::class.java.simpleName
    }

    val quickActionList: MutableLiveData<List<QuickActionItem>> by lazy {
        MutableLiveData<List<QuickActionItem>>()
    }

    /**
     * Kept in a field so that the same instance given to observeForever can be removed in
     * onCleared.
     */
    private val baseUrlObserver = Observer<Boolean> { shouldReload ->
        if (shouldReload) {
            loadQuickActionItemList()
        }
    }

    /**
     * Starts true, so the bar counts as hidden until setHidden is called.
     */
    val isHidden: MutableLiveData<Boolean> = MutableLiveData(true)

    init {
        loadQuickActionItemList()
        // The collection ends when viewModelScope is cancelled as the ViewModel is cleared.
        viewModelScope.launch {
            costcoFirebaseManager.configUpdatedFlow.collect { shouldReload ->
                if (shouldReload) loadQuickActionItemList()
            }
        }
        baseUrlRepository.urlUpdated.observeForever(baseUrlObserver)
    }

    internal fun loadQuickActionItemList() {
        // Uses setValue, which needs the main thread; init, the LiveData observer and
        // viewModelScope's main dispatcher all call it there.
        quickActionList.value = quickActionRepository.getQuickActionItemsList()
    }

    fun getQuickActionsShow(): Boolean {
        return quickActionRepository.getQuickActionsShow()
    }

    override fun onCleared() {
        super.onCleared()
        // Without this removal the repository's LiveData would keep this ViewModel reachable after
        // it is cleared.
        baseUrlRepository.urlUpdated.removeObserver(baseUrlObserver)
    }

    fun reportQuickActionBarAnalytics(isShown: Boolean) {
        analyticsManager.reportQuickActionBar(isShown)
    }

    fun reportQuickActionItemClickAnalytics(title: String) {
        analyticsManager.reportQuickActionItemClick(title)
    }

    fun setHidden(hidden: Boolean) {
        isHidden.value = hidden
    }
}
