/*
 * Exposes a department list read from a remote config provider as LiveData. The list is loaded at
 * construction and reloaded whenever the provider's update flow emits true. A selected URL is
 * first resolved against a base navigation URL when it is not already a full URL. It is then
 * routed to either the pharmacy LiveData or the general department LiveData. A stack of titles
 * records the drill path: each drill or select pushes a title and reports the colon-joined path,
 * and callers pop or clear it when moving back.
 */
package com.eldalix.app.android.ui.department

import android.webkit.URLUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.android.analytics.AnalyticsManager
import com.eldalix.app.android.data.appconfig.AppConfigRepository
import com.eldalix.app.android.data.appreview.config.model.UserActivityType
import com.eldalix.app.android.data.base.BaseRemoteConfigProvider
import com.eldalix.app.android.data.department.DeptListObjectsContainer
import com.eldalix.app.android.ui.appreview.AppReviewController
import com.eldalix.app.android.ui.department.model.DeptListObject
import com.eldalix.app.android.util.locale.LocaleManager
import com.eldalix.app.android.util.webview.WebViewUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Stack
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class DeptListMainViewModel @Inject constructor(
    private val localeManager: LocaleManager,
    private val analyticsManager: AnalyticsManager,
    private val appConfigRepository: AppConfigRepository,
    private val webViewUtil: WebViewUtil,
    private val appReviewController: AppReviewController,
    private val deptListMainRemoteConfigProvider: BaseRemoteConfigProvider<DeptListObjectsContainer>,
) : ViewModel() {

    private val _ancillaryList = MutableLiveData<List<DeptListObject>>(emptyList())
    private val _launchPharmacy = MutableLiveData<String>()
    private val _launchDeptItem = MutableLiveData<String>()
    /**
     * Breadcrumb of titles, oldest first; pushing "Grocery" then "Snacks" reports
     * "Grocery:Snacks".
     */
    private var analyticsInfo = Stack<String>()

    private fun getAnalyticsInfoString(): String {
        return analyticsInfo.joinToString(":")
    }

    fun clearAnalyticsInfo() {
        analyticsInfo.clear()
    }

    fun getAncillaryList(): LiveData<List<DeptListObject>> = _ancillaryList

    fun getLaunchDeptItem(): LiveData<String> = _launchDeptItem
    fun getLaunchPharmacy(): LiveData<String> = _launchPharmacy

    fun loadAncillaryList() {
        _ancillaryList.value = deptListMainRemoteConfigProvider.getConfigDto().deptListObjects
    }

    fun onShopMenuNavigation() {
        viewModelScope.launch {
            appReviewController.onUserActivityStarted(UserActivityType.SHOP_MENU_NAVIGATION)
        }
    }

    fun popAnalyticsInfo() {
        // Guard keeps Stack.pop from throwing EmptyStackException when back navigation outnumbers
        // pushes.
        if (!analyticsInfo.isEmpty()) {
            analyticsInfo.pop()
        }
    }

    fun select(url: String) {
        var url = url
        // Relative paths are appended to the home navigation URL; full URLs pass through
        // unchanged.
        if (!URLUtil.isValidUrl(url)) {
            url = webViewUtil.appendURL(appConfigRepository.getNavigationItemUrlFromCostcoHome(), url)
        }
        // Only the US region gets the pharmacy route; a CA user selecting a pharmacy URL goes to
        // the department LiveData instead.
        if (url.contains("pharmacy") && localeManager.getUserRegion() == "US") {
            _launchPharmacy.value = url
        } else {
            _launchDeptItem.value = url
        }
    }

    fun sendDrillAnalytics(title: String) {
        analyticsInfo.add(title)
        analyticsManager.reportDeptListDrill(getAnalyticsInfoString())
    }

    /**
     * Select pushes the title like a drill and also reports a generic selection event; the title
     * stays on the stack until popped or cleared.
     */
    fun sendSelectAnalytics(title: String) {
        analyticsInfo.add(title)
        analyticsManager.reportDeptListSelect(getAnalyticsInfoString())
        analyticsManager.reportDeptSelected()
    }

    init {
        loadAncillaryList()
        viewModelScope.launch {
            // Collection lasts until viewModelScope is cancelled; false emissions are ignored.
            deptListMainRemoteConfigProvider.configUpdatedFlow.collect() {
                if (it) {
                    loadAncillaryList()
                }
            }
        }
    }
}
