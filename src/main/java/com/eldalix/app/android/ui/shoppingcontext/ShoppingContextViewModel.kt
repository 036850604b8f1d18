/*
 * Backs a web-view screen for one shopping context. setTargetUrl looks the context up by URL,
 * appends its configured query parameters and publishes the mapped UI model through
 * shoppingContext. The host forwards web-view callbacks to this class. onOverrideUrlLoading uses
 * the published context's web actions and trigger regexes to decide whether a navigation dismisses
 * the screen or moves to another context after a dialog, and reports either outcome as an event on
 * externalEvents. Page start and finish callbacks look for the purchase-complete marker to drive
 * the app review flow, and a network callback registered in init and removed in onCleared clears
 * the offline flag.
 */
package com.eldalix.app.android.ui.shoppingcontext

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.Uri
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.eldalix.app.android.data.appreview.config.model.UserActivityType
import com.eldalix.app.android.domain.shoppingcontext.ShoppingContextProvider
import com.eldalix.app.android.domain.shoppingcontext.ShoppingContextsAnalyticsManager
import com.eldalix.app.android.domain.shoppingcontext.ShoppingContextsEvents
import com.eldalix.app.android.domain.shoppingcontext.model.ShoppingContextWebAction
import com.eldalix.app.android.ui.appreview.AppReviewController
import com.eldalix.app.android.ui.base.UserActivityViewModel
import com.eldalix.app.android.ui.shoppingcontext.model.UiShoppingContext
import com.eldalix.app.android.util.FragmentManagerType
import com.eldalix.app.android.util.lucidworks.LucidWorksUtil
import com.eldalix.app.common.util.UserType
import com.eldalix.app.ui.util.NetworkUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class ShoppingContextViewModel
@Inject
constructor(
    private val analyticsManager: ShoppingContextsAnalyticsManager,
    private val shoppingContextProvider: ShoppingContextProvider,
    private val uiShoppingContextMapper: UiShoppingContextMapper,
    private val externalEvents: ShoppingContextsEvents,
    private val shoppingContextDialogProvider: ShoppingContextDialogProvider,
    private val lucidWorksUtil: LucidWorksUtil,
    private val appReviewController: AppReviewController,
    @ApplicationContext private val context: Context,
    private val networkUtil: NetworkUtil
) : UserActivityViewModel(appReviewController) {

    // Stays empty until setTargetUrl finds a matching context, so the URL checks below treat an
    // empty value as having no context.
    private val _shoppingContext = MutableLiveData<UiShoppingContext>()
    val shoppingContext: LiveData<UiShoppingContext> = _shoppingContext

    private val _shouldShowBackButton = MutableLiveData<Boolean>()
    val shouldShowBackButton: LiveData<Boolean> = _shouldShowBackButton

    // Null until a load error while offline sets it to true; the network callback only turns it
    // back to false after that.
    private val _showNoInternetConnection = MutableLiveData<Boolean>()
    val showNoInternetConnection: LiveData<Boolean> = _showNoInternetConnection

    private val networkCallback =
        object : ConnectivityManager.NetworkCallback() {
            // Uses postValue because postValue works from any thread, while setting value directly
            // is limited to the main thread.
            override fun onAvailable(network: Network) {
                // Sets only when there is an error, otherwise null
                if (_showNoInternetConnection.value != null) {
                    _showNoInternetConnection.postValue(false)
                }
            }
        }

    init {
        networkUtil.listenToNetworkChange(networkCallback)
    }

    // Appends each configured parameter to targetUrl after replacing ${name} placeholders in its
    // value. For example, the value "v${appVersion}" becomes "v26.4.2". Names missing from
    // queryParamsVars keep their placeholder text.
    private fun appendAdditionalQueryParams(
        targetUrl: String,
        queryParams: Map<String, String>
    ): String {
        // Group 1 captures the name between ${ and the first closing brace.
        val pattern = "\\$\\{([^}]+)\\}".toRegex()
        val queryParamsVars = mapOf(
            "appVersion" to "26.4.2"
        )

        val uriBuilder = Uri.parse(targetUrl).buildUpon()
        queryParams.forEach { param ->
            val value = replaceTerms(param.value, pattern, queryParamsVars)
            uriBuilder.appendQueryParameter(param.key, value)
        }
        return uriBuilder.build().toString()
    }

    // Returns true only when the URL is a key in the current context's web actions, and false when
    // no context is set. A Dismiss action shows a dialog first and emits Dismiss only from the
    // dialog's callback.
    private fun dismissContextByDismissUrl(activity: Activity, url: String): Boolean {
        val action = _shoppingContext.value?.webActionsScheme?.get(url) ?: return false
        when (action) {
            is ShoppingContextWebAction.Dismiss -> {
                shoppingContextDialogProvider.showDialog(
                    activity,
                    _shoppingContext.value!!.uiConfig.title
                ) {
                    sendExternalEvent(ShoppingContextsEvents.Event.Dismiss)
                }
            }
        }
        return true
    }

    private fun hasContextByUrl(url: String): Boolean {
        return shoppingContextProvider.getShoppingContextByUrl(url) != null
    }

    // True when any trigger regex of the current context matches the whole URL (matches, not a
    // substring find); false when there is no context or no regexes.
    private fun isContextSame(url: String): Boolean {
        return _shoppingContext.value?.triggerScheme?.urlRegexes?.any { it.toRegex().matches(url) }
            ?: false
    }

    // Plain substring test against the marker held by the review controller.
    private fun isPurchaseCompletedPage(url: String): Boolean {
        return url.contains(appReviewController.purchaseCompleteMarker)
    }

    private fun onPurchaseCompletedPageLoaded(
        fragment: Fragment,
        fragmentManagerType: FragmentManagerType,
        @IdRes fragmentContainerViewId: Int
    ) {
        // Runs the suspending review request in viewModelScope, so onCleared cancels it.
        viewModelScope.launch {
            appReviewController.tryToAskForReview(
                context,
                fragment,
                viewModelScope,
                fragmentManagerType,
                fragmentContainerViewId,
                "onlinePurchase"
            )
        }
    }

    // Marks the purchase task done, then starts a purchase-complete activity and keeps its id
    // through addTaskId when one is returned.
    private fun onPurchaseCompletedPageStarted() {
        appReviewController.onTaskCompleted(UserType.PURCHASE)

        viewModelScope.launch {
            val taskUUID = appReviewController.onUserActivityStarted(UserActivityType.PURCHASE_COMPLETE)
            taskUUID?.let {
                addTaskId(taskUUID)
            }
        }
    }

    // Each found placeholder is replaced everywhere in the string, so a repeated placeholder is
    // fully handled by its first match; unknown names are skipped. findAll reads the string passed
    // in, so earlier replacements don't affect which matches are found.
    private fun replaceTerms(text: String, pattern: Regex, vars: Map<String, String>): String {
        var fixedString = text
        pattern.findAll(fixedString).forEach { matchResult ->
            vars[matchResult.groupValues[1]]?.let {
                fixedString = fixedString.replace(matchResult.value, it)
            }
        }
        return fixedString
    }

    private fun sendExternalEvent(event: ShoppingContextsEvents.Event) {
        viewModelScope.launch { externalEvents.emit(event) }
    }

    fun checkIfShouldShowBackButton(shouldShow: Boolean) {
        _shouldShowBackButton.value = shouldShow
    }

    override fun onCleared() {
        networkUtil.stopListeningToNetworkChange(networkCallback)
        super.onCleared()
    }

    // Returning true tells the web view that the navigation was handled here. Dismiss URLs are
    // checked first. Otherwise, a URL that belongs to a different known context opens a dialog
    // whose callback emits DismissAndOpen with that URL. Every other URL loads normally.
    fun onOverrideUrlLoading(activity: Activity, url: String): Boolean {
        if (dismissContextByDismissUrl(activity, url)) {
            return true
        }
        if (!isContextSame(url) && hasContextByUrl(url)) {
            shoppingContextDialogProvider.showDialog(activity, _shoppingContext.value!!.uiConfig.title) {
                sendExternalEvent(ShoppingContextsEvents.Event.DismissAndOpen(url))
            }
            return true
        }
        return false
    }

    fun onPageFinishedLoading(
        url: String,
        fragment: Fragment,
        fragmentManagerType: FragmentManagerType,
        @IdRes fragmentContainerViewId: Int
    ) {
        // Runs for every finished page, before the purchase check.
        lucidWorksUtil.getLocationForLucidWorks(url)
        if (isPurchaseCompletedPage(url)) {
            onPurchaseCompletedPageLoaded(fragment, fragmentManagerType, fragmentContainerViewId)
        }
    }

    // Only acts when the device is offline; errors while connected leave the flag untouched.
    fun onPageLoadingError() {
        if (!networkUtil.isNetworkConnected()) {
            _showNoInternetConnection.value = true
            analyticsManager.reportNoInternetError("No Internet Connection | Costco Mobile app cannot connect to the internet")
        }
    }

    fun onPageStartedLoading(url: String) {
        if (isPurchaseCompletedPage(url)) {
            onPurchaseCompletedPageStarted()
        }
    }

    fun reportShareAnalytics(title: String, message: String) {
        analyticsManager.reportShare(title, message)
    }

    // An unknown URL is reported and the screen is dismissed through an event, leaving
    // shoppingContext unset. Otherwise the stored context is copied with the extended URL before
    // mapping, so the UI loads that URL rather than the raw one.
    fun setTargetUrl(targetUrl: String) {
        val shoppingContext = shoppingContextProvider.getShoppingContextByUrl(targetUrl)

        if (shoppingContext == null) {
            analyticsManager.reportException("ShoppingContext not found by url: $targetUrl")
            sendExternalEvent(ShoppingContextsEvents.Event.Dismiss)
            return
        }

        _shoppingContext.value =
            uiShoppingContextMapper.toUiShoppingContext(
                shoppingContext.copy(
                    targetUrl = appendAdditionalQueryParams(targetUrl, shoppingContext.additionalQueryParams)
                )
            )
    }
}
