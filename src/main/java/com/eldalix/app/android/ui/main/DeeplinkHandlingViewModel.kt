/*
 * Holds an incoming deep-link intent back until app startup has finished and the link's region has
 * been accepted, then hands it to the UI. deferIntentHandling copies the intent and may resolve a
 * dynamic link first. processIntent then validates and classifies it, and emitIntentFlowEvent
 * stores the result as the pending one in intentsFlow. checkIntent compares the link's region with
 * the user's: it either shows a mismatch dialog or marks the check done, sometimes closing an open
 * shopping context. A collector started in init waits for every flag, marks the intent delivered
 * and pushes the result to handleDeferredIntent.
 */
package com.eldalix.app.android.ui.main

import kotlinx.coroutines.flow.SharedFlow
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.eldalix.app.android.R
import com.eldalix.app.android.analytics.AnalyticsManager
import com.eldalix.app.android.domain.product.ProductUrlDetector
import com.eldalix.app.android.domain.shoppingcontext.ShoppingContextProvider
import com.eldalix.app.android.domain.shoppingcontext.ShoppingContextsEvents
import com.eldalix.app.android.ui.main.DeferredIntentResultState.DeferredIntentResultError
import com.eldalix.app.android.ui.main.DeferredIntentResultState.DeferredIntentResultFeatureNavigationSuccess
import com.eldalix.app.android.ui.main.DeferredIntentResultState.DeferredIntentResultSuccess
import com.eldalix.app.android.util.locale.LocaleManager
import com.eldalix.app.android.util.webview.knownWebHosts
import com.eldalix.app.core.dynamiclink.DynamicLinkManager
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.featuresnavigationinfo.data.FeatureEntity
import com.eldalix.app.notification.notificationmanager.PushNotificationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.launch

/**
 * ViewModel that owns the gating state; the UI feeds it intents and startup milestones, and it
 * observes handleDeferredIntent for the released result.
 */
@HiltViewModel
class DeeplinkHandlingViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val analyticsManager: AnalyticsManager,
    private val dynamicLinkManager: DynamicLinkManager,
    private val shoppingContextsEvents: ShoppingContextsEvents,
    private val shoppingContextProvider: ShoppingContextProvider,
    private val localeManager: LocaleManager,
    private val dialogProvider: DialogProvider,
    private val featuresDeeplinkNavigationManager: FeaturesDeeplinkNavigationManager,
    private val productUrlDetector: ProductUrlDetector,
    private val pushNotificationManager: PushNotificationManager,
    internal val logger: Logger,
) : ViewModel() {
    /**
     * Resolved once at construction from the application context; deferIntentHandling matches data
     * strings against it to pick the dynamic-link path.
     */
    internal val costcoPageLink = context.getString(R.string.Search_Host_Costco_Page_Link)

    /**
     * Single gate state shared by every method here; each update replaces the whole value with a
     * copy of the current one that changes only a few flags.
     */
    internal val intentsFlow: MutableStateFlow<DeeplinkHandlingState> =
        MutableStateFlow(DeeplinkHandlingState())

    /**
     * Has no replay, so a value emitted while nobody collects is dropped; this is why the
     * collector in init waits for a subscriber.
     */
    internal val _handleIntent = MutableSharedFlow<DeferredIntentResultState>()

    /**
     * asLiveData collects only while the LiveData has an active observer, so subscriptionCount on
     * _handleIntent rises above zero only then.
     */
    val handleDeferredIntent: LiveData<DeferredIntentResultState> = _handleIntent.asLiveData()

    init {
        viewModelScope.launch {
            // Because intentsFlow is a StateFlow, every state update re-runs these filters against
            // the newest value.
            intentsFlow.filterNot { it.deferredIntentResultState == null }
                .filterNot { it.intentDelivered }
                .filter {
                    // The first gate needs all three startup steps done; nothing in this class
                    // sets those flags back to false.
                    logger.info("DeeplinkHandlingViewModel", "init.intentsFlow filter entity=${it}")
                    (it.splashCompleted && it.onboardingCompleted && it.featureHighlightsCompleted)
                }
                .filter {
                    // An error result skips the region-mismatch check because it carries no intent
                    // to compare; only region selection is still required.
                    it.selectRegionCompeted &&
                            (it.regionMismatchCompeted || it.deferredIntentResultState is DeferredIntentResultState.DeferredIntentResultError)
                }.collect {
                    // Wait for an observer of handleDeferredIntent, at most six tries
                    var attempt = 0
                    // Six checks with a 500 ms delay after each failed one cap the wait at 3 s;
                    // after that the result is emitted anyway and is lost if still unobserved.
                    while (attempt++ < 6 && _handleIntent.subscriptionCount.value == 0) {
                        delay(500)
                    }

                    // The state is marked delivered before emitting, so the re-run filters drop
                    // this value and it cannot be delivered twice; clearing regionMismatchCompeted
                    // makes the next intent pass its own region check.
                    intentsFlow.emit(
                        intentsFlow.value.copy(
                            regionMismatchCompeted = false,
                            intentDelivered = true
                        )
                    )
                    // `it` is the snapshot that passed the filters, and the first filter already
                    // removed null results.
                    _handleIntent.emit(it.deferredIntentResultState!!)
                }
        }
    }

    /**
     * Storing a new result also resets both delivery flags, so a replaced intent must pass the
     * region check again before release.
     */
    internal fun emitIntentFlowEvent(deferredIntentResultState: DeferredIntentResultState) {
        viewModelScope.launch {
            intentsFlow.emit(
                intentsFlow.value.copy(
                    deferredIntentResultState = deferredIntentResultState,
                    regionMismatchCompeted = false,
                    intentDelivered = false
                )
            )
        }
    }

    /**
     * A non-null result means the URI matches a configured feature and is routed as feature
     * navigation.
     */
    private fun getFeatureDeeplinkItem(intent: Intent): FeatureEntity? {
        return featuresDeeplinkNavigationManager.featurePresentedInConfig(intent.data)
    }

    /**
     * Only ACTION_VIEW intents are checked against features and known hosts; any other action is
     * stored unchanged.
     */
    internal fun processIntent(intent: Intent, activity: Activity, isShoppingContextOpened: Boolean) {
        if (intent.action == Intent.ACTION_VIEW) {
            getFeatureDeeplinkItem(intent)?.let { featureDeeplinkItem ->
                emitIntentFlowEvent(
                    DeferredIntentResultFeatureNavigationSuccess(
                        intent,
                        featureDeeplinkItem
                    )
                )
            } ?: run {
                // The `return` inside this inline let leaves processIntent entirely, so an invalid
                // URI stores nothing and skips checkIntent.
                intent.data?.let { uri ->
                    if (!isValidDeeplinkUri(uri)) return
                    // The stored intent carries the URI returned by cutUselessFeatureParam in
                    // place of the original.
                    val featureIntent = featuresDeeplinkNavigationManager.cutUselessFeatureParam(uri)
                    intent.data = featureIntent
                }
                emitIntentFlowEvent(DeferredIntentResultSuccess(intent))
            }
        } else {
            emitIntentFlowEvent(DeferredIntentResultSuccess(intent))
        }
        // Runs for every path except the invalid-URI return.
        checkIntent(intent, activity, isShoppingContextOpened)
    }

    /**
     * Both a null resolved URI and the failure callback become DeferredIntentResultError, which
     * the collector releases without a region check.
     */
    internal fun setUpFirebaseDynamicLink(intent: Intent, activity: Activity, isShoppingContextOpened: Boolean) {
        dynamicLinkManager.getDynamicLink(
            intent,
            { uri ->
                uri?.let {
                    // Overwrites the data of the intent passed in; deferIntentHandling passes a
                    // copy, so the caller's intent keeps its original data.
                    intent.data = it
                    processIntent(intent, activity, isShoppingContextOpened)
                } ?: run {
                    viewModelScope.launch {
                        emitIntentFlowEvent(DeferredIntentResultError)
                    }
                }
            },
            { viewModelScope.launch { emitIntentFlowEvent(DeferredIntentResultError) } }
        )
    }

    private fun showRegionMismatchDialog(
        activity: Activity,
        intent: Intent?,
        urlRegion: String,
        userRegion: String,
        isShoppingContextOpened: Boolean
    ) {
        val title = activity.resources.getString(R.string.region_mismatch_dialog_title)
        val message = activity.resources.getString(
            R.string.region_mismatch_dialog_message,
            urlRegion,
            userRegion
        )
        val positiveButton = activity.resources.getString(
            R.string.region_mismatch_dialog_continue
        )
        val negativeButton = activity.resources.getString(
            R.string.region_mismatch_dialog_cancel
        )

        // The first callback (reported as "No") only marks the intent delivered, so the collector
        // discards it; the second (reported as "Yes") closes the shopping context and releases the
        // gate.
        dialogProvider.showDialog(
            activity,
            title,
            message,
            negativeButton,
            positiveButton,
            {
                analyticsManager.reportRegionMismatchDialogNoClicked()

                viewModelScope.launch {
                    intentsFlow.emit(
                        intentsFlow.value.copy(
                            intentDelivered = true
                        )
                    )
                }
            },
            {
                analyticsManager.reportRegionMismatchDialogYesClicked()

                closeCurrentShoppingContext(intent, isShoppingContextOpened)
                markRegionMismatchCompleted()
            }
        )

        analyticsManager.reportRegionMismatchDialogOpened()
    }

    fun checkIntent(
        intent: Intent? = null,
        activity: Activity,
        isShoppingContextOpened: Boolean
    ) {
        // A dialog already showing is dismissed first, so a fresh check replaces an earlier
        // prompt.
        if (dialogProvider.isDialogOpened()) {
            dialogProvider.dismissDialog()
        }

        // Nothing happens until region selection is done.
        if (intentsFlow.value.selectRegionCompeted) {
            // With no intent argument, the pending intent in state is used; an error result has no
            // intent, which leaves action null.
            val action = intent ?: (intentsFlow.value.deferredIntentResultState as? DeferredIntentResultSuccess)?.intent
            ?: (intentsFlow.value.deferredIntentResultState as? DeferredIntentResultFeatureNavigationSuccess)?.intent
            // A missing or empty data string, or a null result from getUrlRegion, means there is
            // nothing to compare, so the check is marked done and the method returns.
            val urlRegion: String = action?.dataString
                ?.takeIf { it.isNotEmpty() }
                ?.let { localeManager.getUrlRegion(it) }
                ?: return markRegionMismatchCompleted()

            val userRegion: String = localeManager.getUserRegion()
            // The comparison is exact; a URL region of "universal region" matches any user region.
            val regionMatched: Boolean = urlRegion == userRegion || urlRegion == "universal region"

            if (!regionMatched) {
                this.showRegionMismatchDialog(activity, action, urlRegion, userRegion, isShoppingContextOpened)
            } else {
                closeCurrentShoppingContext(action, isShoppingContextOpened)
                markRegionMismatchCompleted()
            }
        }
    }

    fun closeCurrentShoppingContext(
        intent: Intent?,
        isShoppingContextOpened: Boolean
    ) {
        // With no shopping context open there is nothing to close and the gate is left untouched.
        if (!isShoppingContextOpened) {
            return
        }

        intent?.dataString.run {
            // Here `this` is the data string; a URL with no matching shopping context just
            // dismisses the current one.
            if (isNullOrEmpty() || shoppingContextProvider.getShoppingContextByUrl(this) == null) {

                viewModelScope.launch {
                    shoppingContextsEvents.emit(ShoppingContextsEvents.Event.Dismiss)
                }
            } else {

                viewModelScope.launch {
                    shoppingContextsEvents.emit(ShoppingContextsEvents.Event.DismissAndOpen(this@run))

                    // The URL has been handed to DismissAndOpen, so the intent is marked delivered
                    // to keep the collector from also sending it to handleDeferredIntent.
                    intentsFlow.emit(
                        intentsFlow.value.copy(
                            intentDelivered = true
                        )
                    )
                }
            }
        }
    }

    fun deferIntentHandling(intent: Intent?, activity: Activity, isShoppingContextOpened: Boolean) {
        intent?.let {
            // The copy keeps later data rewrites in processIntent and setUpFirebaseDynamicLink
            // from changing the caller's intent.
            val newIntent = Intent(it)
            viewModelScope.launch {
                newIntent.dataString.run {
                    when {
                        // With empty data there is no URI to validate; checkIntent then marks the
                        // region check done at once.
                        isNullOrEmpty() -> {
                            emitIntentFlowEvent(DeferredIntentResultSuccess(newIntent))
                            checkIntent(newIntent, activity, isShoppingContextOpened)
                        }
                        // A VIEW link containing the page-link string is resolved by
                        // dynamicLinkManager first, which then calls processIntent with the
                        // resolved URI.
                        contains(costcoPageLink) && (newIntent.action == Intent.ACTION_VIEW) -> {
                            setUpFirebaseDynamicLink(newIntent, activity, isShoppingContextOpened)
                        }
                        else -> {
                            processIntent(newIntent, activity, isShoppingContextOpened)
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the same lookup that closeCurrentShoppingContext uses to choose between Dismiss and
     * DismissAndOpen.
     */
    fun isUrlMatchedShoppingContext(deeplink: String): Boolean {
        return shoppingContextProvider.getShoppingContextByUrl(deeplink) != null
    }

    @VisibleForTesting
    fun isValidDeeplinkUri(uri: Uri): Boolean {
        // A null scheme fails all three comparisons, and so does any scheme other than http, https
        // or the third, app-specific one.
        val scheme = uri.scheme
        if (!scheme.equals("http", ignoreCase = true)
            && !scheme.equals("https", ignoreCase = true)
            && !scheme.equals("costco", ignoreCase = true)
        ) return false

        // Accepts an exact host or a subdomain: for a known host "example.com", "shop.example.com"
        // matches but "badexample.com" does not; a leading dot on the known entry is stripped
        // before the suffix test, and a null host never matches.
        return knownWebHosts.any { known ->
            uri.host?.let { host -> host == known || host.endsWith(".${known.removePrefix(".")}") } == true
        }
    }

    /**
     * Releases the last gate for a successful result; emitIntentFlowEvent and delivery reset it,
     * so each intent needs its own completion.
     */
    internal fun markRegionMismatchCompleted() {
        viewModelScope.launch {
            intentsFlow.emit(
                intentsFlow.value.copy(
                    regionMismatchCompeted = true
                )
            )
        }
    }

    fun markRegionSelectionCompleted() {
        viewModelScope.launch {
            intentsFlow.emit(
                intentsFlow.value.copy(
                    selectRegionCompeted = true
                )
            )
        }
    }

    /**
     * Clears the mismatch flag as well, so a pending intent waits for region selection and a fresh
     * region check.
     */
    fun markRegionSelectionNotCompleted() {
        viewModelScope.launch {
            intentsFlow.emit(
                intentsFlow.value.copy(
                    selectRegionCompeted = false,
                    regionMismatchCompeted = false
                )
            )
        }
    }

    fun markSplashCompleted() {
        viewModelScope.launch {
            intentsFlow.emit(
                intentsFlow.value.copy(
                    splashCompleted = true
                )
            )
        }
    }

    fun setFeatureHighlightsStateCompleted() {
        viewModelScope.launch {
            intentsFlow.emit(
                intentsFlow.value.copy(
                    featureHighlightsCompleted = true
                )
            )
        }
    }

    fun setOnboardStateCompleted() {
        viewModelScope.launch {
            intentsFlow.emit(
                intentsFlow.value.copy(
                    onboardingCompleted = true
                )
            )
        }
    }

    /**
     * Delegates to productUrlDetector; no state is read or changed.
     */
    fun shouldRedirectToShopTab(url: String): Boolean {
        return productUrlDetector.isProductUrl(url)
    }

    /**
     * Shows a dialog with a single button and no callbacks, reporting the page-not-found event
     * first.
     */
    fun showErrorDialog(activity: Activity) {
        analyticsManager.reportDeeplinkPageNotFound()
        val title: String = activity.resources.getString(R.string.deeplink_error_dialog_page_title)
        val errorMessage = activity.resources.getString(R.string.deeplink_error_dialog_message)
        val negativeButton = activity.resources.getString(R.string.deeplink_error_dialog_continue_shopping)
        dialogProvider.showDialog(activity, title, errorMessage, negativeButton, null, null, null)
    }

    /**
     * With replay 1, a new value overwrites the cached one instead of suspending when there are no
     * collectors.
     */
    private val deeplinkSharedFlow = MutableSharedFlow<SavedDeeplink>(replay = 1)

    /** The last saved deep link is replayed to each new collector. */
    fun getDeeplinkSharedFlow(): SharedFlow<SavedDeeplink> = deeplinkSharedFlow
}

/** A saved deep link; only its url is read. */
data class SavedDeeplink(val url: String)
