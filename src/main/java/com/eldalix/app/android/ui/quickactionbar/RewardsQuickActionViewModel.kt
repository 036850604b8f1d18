/*
 * Holds the rewards quick-action list as LiveData and reloads it from the repository. The list is
 * loaded once at construction, then again on each true value from the Firebase config-update flow
 * and on each true value of the base-URL update LiveData.
 */
package com.eldalix.app.android.ui.quickactionbar

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.android.ui.setting.baseurl.BaseUrlRepository
import com.eldalix.app.android.util.firebase.CostcoFirebaseManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class RewardsQuickActionViewModel @Inject constructor(
    private val costcoFirebaseManager: CostcoFirebaseManager,
    private val baseUrlRepository: BaseUrlRepository,
    private val rewardsQuickActionRepository: RewardsQuickActionRepository
) : ViewModel() {

    val quickActionList by lazy { MutableLiveData<List<QuickAction>>() }

    /**
     * Kept in a field so that onCleared can remove the same instance that init registered with
     * observeForever.
     */
    private val baseUrlObserver = Observer<Boolean> { if (it) loadQuickActionList() }

    init {
        loadQuickActionList()
        // The collection runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            costcoFirebaseManager.configUpdatedFlow.collect {
                if (it) loadQuickActionList()
            }
        }
        baseUrlRepository.urlUpdated.observeForever(baseUrlObserver)
    }

    internal fun loadQuickActionList() {
        quickActionList.value = rewardsQuickActionRepository.getRewardsQuickActionItems()
    }

    override fun onCleared() {
        super.onCleared()
        baseUrlRepository.urlUpdated.removeObserver(baseUrlObserver)
    }
}
