/*
 * Holds the navigation header's title as observable state and passes header page-load, back, close
 * and search events to NavHeaderAnalytics. Some of those events are filtered by a feature flag or
 * by a stored preference. The UI writes the title through updateHeaderTitle and observes it
 * through headerTitle. Search clicks are handed to SearchInterface. L2 search reporting runs in
 * viewModelScope on the injected IO dispatcher because it first reads a DataStore value.
 */
package com.eldalix.app.topbar.presentation

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.searchcnavigation.searchactioncallback.SearchInterface
import com.eldalix.app.storage.datastore.DataStorePref
import com.eldalix.app.topbar.analytics.NavHeaderAnalytics
import com.eldalix.app.ui.featureflag.FeatureFlag
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first

@HiltViewModel
class NavHeaderViewModel @Inject constructor(
    private val navHeaderAnalytics: NavHeaderAnalytics,
    private val searchInterface: SearchInterface,
    private val featureFlag: FeatureFlag,
    private val dataStorePref: DataStorePref,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Starts empty and changes only when updateHeaderTitle is called.
     */
    private val _headerTitle = MutableStateFlow("")
    val headerTitle: StateFlow<String> = _headerTitle.asStateFlow()


    fun reportNavHeaderL1PageLoadEvent(title: String) =
        navHeaderAnalytics.reportL1PageLoadEvent(title)

    fun reportNavHeaderL1SearchEvent(tabName: String, title: String) =
        navHeaderAnalytics.reportL1PageSearchClickEvent(tabName, title)

    fun reportNavHeaderWmhdmL2SearchEvent(tabName: String) =
        navHeaderAnalytics.reportL2WmhmdaPageSearchClickEvent(tabName)

    fun reportWmhmdaNavHeaderL1SearchEvent(tabName: String) =
        navHeaderAnalytics.reportWmhdmaL1PageSearchClickEvent(tabName)

    fun reportNavHeaderL2PageLoadEvent(tabName: String, title: String) {
        // While this flag is on, the L2, L3 and L4 page-load events are dropped, but back, close
        // and search clicks at those levels are still reported.
        if (featureFlag.isWmhmdaFlagOn()) return
        navHeaderAnalytics.reportL2PageLoadEvent(tabName, title)
    }

    fun reportNavHeaderL2BackEvent(tabName: String, title: String) =
        navHeaderAnalytics.reportL2PageBackClickEvent(tabName, title)

    fun reportNavHeaderL2SearchEvent(tabName: String, title: String) {
        // The method returns at once, and the event is reported later from the coroutine. If the
        // ViewModel is cleared before the preference read finishes, the scope is cancelled and
        // nothing is reported.
        viewModelScope.launch(ioDispatcher) {
            // The event is skipped when the stored preference equals "1".
            if (!isFsaChdItem())
                navHeaderAnalytics.reportL2PageSearchClickEvent(
                    tabName,
                    title
                )
        }

    }

    fun reportNavHeaderL3BackEvent(title: String) =
        navHeaderAnalytics.reportL3PageBackClickEvent(title)

    fun reportNavHeaderL3PageLoadEvent(title: String) {
        if (featureFlag.isWmhmdaFlagOn()) return
        navHeaderAnalytics.reportL3PageLoadEvent(title)
    }

    fun reportNavHeaderL3CloseEvent(title: String) =
        navHeaderAnalytics.reportL3PageCloseClickEvent(title)

    fun reportNavHeaderL4PageLoadEvent(title: String) {
        if (featureFlag.isWmhmdaFlagOn()) return
        navHeaderAnalytics.reportL4PageLoadEvent(title)
    }

    fun reportNavHeaderL4BackEvent(title: String) =
        navHeaderAnalytics.reportL4PageBackClickEvent(title)

    fun reportNavHeaderL4CloseEvent(title: String, tabName: String? = null) =
        navHeaderAnalytics.reportL4PageCloseClickEvent(title, tabName)

    private suspend fun isFsaChdItem(): Boolean {
        // first() takes the currently stored value once. A missing key yields the default "", so
        // the check gives false and the L2 search event is reported.
        return dataStorePref.getValue(RESPONSE_FSACHD, "").first() == "1"
    }

    fun updateHeaderTitle(headerTitle: String) {
        _headerTitle.value = headerTitle
    }

    fun performSearchClick(
        activity: Activity?,
        searchText: String = "",
        selectedTab: String,
        activityResultLauncher: ActivityResultLauncher<Intent>
    ) {
        // When activity is null, the click does nothing, and no callback is made.
        activity?.let {
            searchInterface.onSearchClickCallback(
                activity,
                searchText,
                selectedTab,
                activityResultLauncher
            )
        }
    }

    companion object {
        /**
         * DataStore key read by isFsaChdItem.
         */
        private const val RESPONSE_FSACHD = "responseFsaChdType"
    }

    fun isGrsEnabled() = featureFlag.isGRSEnabled()

    fun isMagnifyingIconFlagOn() = featureFlag.isMagnifyingIconFlagOn()

    /**
     * The same flag that suppresses the page-load reports above.
     */
    fun isWmhmdaFlagOn () = featureFlag.isWmhmdaFlagOn()


}
