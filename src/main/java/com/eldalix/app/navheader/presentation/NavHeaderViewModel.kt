/*
 * Backs a navigation header: it keeps the header title in a StateFlow and forwards header clicks
 * and page loads to NavHeaderAnalytics. Some events are filtered first, either by feature flags or
 * by a stored DataStore value. Search clicks are handed to SearchInterface. The only state held
 * here is the title, which updateHeaderTitle sets and the UI collects through headerTitle.
 */
package com.eldalix.app.navheader.presentation

import android.app.Activity
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.navheader.analytics.NavHeaderAnalytics
import com.eldalix.app.searchcnavigation.searchactioncallback.SearchInterface
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.featureflag.FeatureFlag

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class NavHeaderViewModel @Inject constructor(
    private val navHeaderAnalytics: NavHeaderAnalytics,
    private val searchInterface: SearchInterface,
    private val featureFlag: FeatureFlag,
    private val dataStorePrefManager: DataStorePrefManager,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {
    /**
     * Starts empty until updateHeaderTitle is first called.
     */
    private val _headerTitle = MutableStateFlow("")
    val headerTitle: StateFlow<String> = _headerTitle.asStateFlow()

    // A stored FSA/CHD response of "1" marks the current item as an FSA/CHD item
    private suspend fun isFsaChdItem() = dataStorePrefManager.getFsaChdiResponse() == "1"

    fun reportNavHeaderL1SearchEvent(tabName: String, title: String) {
        navHeaderAnalytics.reportL1PageSearchClickEvent(tabName, title)
    }

    fun reportNavHeaderL2SearchEvent(tabName: String, title: String) {
        // The preference read suspends, so the check runs on the IO dispatcher inside
        // viewModelScope. The event is therefore sent asynchronously and is lost if the scope is
        // cancelled before the read finishes. A stored "1" sends nothing, while "0" or any other
        // value reports the click.
        viewModelScope.launch(ioDispatcher) {
            if (!isFsaChdItem()) {
                navHeaderAnalytics.reportL2PageSearchClickEvent(tabName, title)
            }
        }
    }

    fun reportNavHeaderL2BackEvent(tabName: String, title: String) {
        navHeaderAnalytics.reportL2PageBackClickEvent(tabName, title)
    }

    fun reportNavHeaderL2PageLoadEvent(tabName: String, title: String) {
        // L2, L3 and L4 page loads are reported only while the Wmhmda flag is off. L1 page loads
        // are never gated this way.
        if (!featureFlag.isWmhmdaFlagOn()) {
            navHeaderAnalytics.reportL2PageLoadEvent(tabName, title)
        }
    }

    fun reportNavHeaderL1PageLoadEvent(title: String) {
        navHeaderAnalytics.reportL1PageLoadEvent(title)
    }

    fun reportNavHeaderL3BackEvent(title: String) {
        navHeaderAnalytics.reportL3PageBackClickEvent(title)
    }

    fun reportNavHeaderL3CloseEvent(title: String) {
        navHeaderAnalytics.reportL3PageCloseClickEvent(title)
    }

    fun reportNavHeaderL3PageLoadEvent(title: String) {
        if (!featureFlag.isWmhmdaFlagOn()) {
            navHeaderAnalytics.reportL3PageLoadEvent(title)
        }
    }

    fun reportNavHeaderL4BackEvent(title: String) {
        navHeaderAnalytics.reportL4PageBackClickEvent(title)
    }

    /**
     * plCallingPage defaults to null and is passed to analytics unchanged.
     */
    fun reportNavHeaderL4CloseEvent(title: String, plCallingPage: String? = null) {
        navHeaderAnalytics.reportL4PageCloseClickEvent(title, plCallingPage)
    }

    fun reportNavHeaderL4PageLoadEvent(title: String) {
        if (!featureFlag.isWmhmdaFlagOn()) {
            navHeaderAnalytics.reportL4PageLoadEvent(title)
        }
    }

    /**
     * The Wmhmda search variants report only the tab name, with no title.
     */
    fun reportWmhmdaNavHeaderL1SearchEvent(tabName: String) {
        navHeaderAnalytics.reportWmhdmaL1PageSearchClickEvent(tabName)
    }

    fun reportNavHeaderWmhdmL2SearchEvent(tabName: String) {
        navHeaderAnalytics.reportL2WmhmdaPageSearchClickEvent(tabName)
    }

    fun updateHeaderTitle(headerTitle: String) {
        // StateFlow skips values equal to the current one, so setting the same title twice
        // notifies collectors once.
        _headerTitle.value = headerTitle
    }

    fun reportAccountChildWebViewPageLoadEvent(pageName: String) {
        navHeaderAnalytics.reportAccountChildWebViewPageLoadEvent(pageName)
    }

    fun isWmhmdaFlagOn(): Boolean {
        return featureFlag.isWmhmdaFlagOn()
    }

    fun isMagnifyingIconFlagOn(): Boolean {
        return featureFlag.isMagnifyingIconFlagOn()
    }

    fun performSearchClick(
        activity: Activity?,
        searchText: String = "",
        selectedTab: String,
        activityResultLauncher: ActivityResultLauncher<Intent>
    ) {
        // A null activity makes the call do nothing: no search starts and no error is raised.
        activity?.let {
            searchInterface.onSearchClickCallback(
                activity,
                searchText,
                selectedTab,
                activityResultLauncher
            )
        }
    }

    /** With the IA nav header on, a page opened from the header reports its load. */
    fun updatePageInfo(isIANavHeaderEnabled: Boolean, title: String?, analyticsPath: String) {
        // A null title falls back to analyticsPath, so a null title with path "home" reports
        // "home". When the flag is false, nothing is reported.
        if (isIANavHeaderEnabled) reportNavHeaderL1PageLoadEvent(title ?: analyticsPath)
    }
}
