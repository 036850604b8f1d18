/*
 * Holds two UI flags for the warehouse map screen and reports warehouse activities to the
 * app-review controller. Both flags start false, are set inside viewModelScope coroutines and are
 * read through the LiveData getters. A warehouse search records the task id the controller returns
 * through addTaskId from UserActivityViewModel, while showing warehouse details records nothing.
 */
package com.eldalix.app.android.ui.findastore.map

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.eldalix.app.android.data.appreview.config.model.UserActivityType
import com.eldalix.app.android.ui.appreview.AppReviewController
import com.eldalix.app.android.ui.base.UserActivityViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class WarehouseSearchViewModel @Inject constructor(private val appReviewController: AppReviewController) :
    UserActivityViewModel(appReviewController) {
    private val _mapClicked = MutableLiveData(false)

    private val _launchedFilterActivity = MutableLiveData(false)

    fun hideWareHouseDetailHeaderIndicatingMapClicked(isClicked: Boolean) {
        // viewModelScope runs on the main dispatcher, so setting the value this way stays on the
        // main thread even when the caller is not.
        viewModelScope.launch {
            _mapClicked.value = isClicked
        }
    }

    fun launchedFilterActivity(isFilterActivity: Boolean) {
        viewModelScope.launch {
            _launchedFilterActivity.value = isFilterActivity
        }
    }

    fun getMapClicked(): LiveData<Boolean> = _mapClicked
    fun getLaunchedFilterActivity(): LiveData<Boolean> = _launchedFilterActivity

    fun onWarehouseSearch() {
        viewModelScope.launch {
            // A null result from the controller means no task id is added.
            appReviewController.onUserActivityStarted(UserActivityType.WAREHOUSE_SEARCH)?.let { addTaskId(it) }
        }
    }

    fun onWarehouseDetailsClicked() {
        viewModelScope.launch {
            // The returned id is discarded here, unlike in onWarehouseSearch.
            appReviewController.onUserActivityStarted(UserActivityType.WAREHOUSE_DETAILS_SHOWN)
        }
    }
}
