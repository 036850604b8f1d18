/*
 * Turns feature-navigation events into screen changes on the main activity. Collection of the
 * provider's event flow starts in init, inside the activity's lifecycle scope. Each event may
 * first switch tab. It is then offered to the ancillary-service handler and then the
 * shopping-context handler. Only if neither claims it does it reach the pharmacy check and then
 * routing by current tab name. That routing runs in one tracked job, so a newer event cancels the
 * older one, and onDestroy cancels whatever is still running.
 */
package com.eldalix.app.android.ui.main

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.eldalix.app.account.presentation.AccountNavigation
import com.eldalix.app.android.R
import com.eldalix.app.android.util.Constants
import com.eldalix.app.android.util.locale.LocaleManager
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.featuresnavigationinfo.data.FeatureEntity
import com.eldalix.app.featuresnavigationinfo.data.FeaturesNavigationInfoEventsProvider
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MainActivityFeatureNavigationDelegate(
    private val mainActivity: MainActivity,
    private val featuresNavigationInfoEventsProvider: FeaturesNavigationInfoEventsProvider,
    private val accountNavigation: AccountNavigation,
    private var enterToShoppingContextFlowViewModel: EnterToShoppingContextFlowViewModel,
    private val logger: Logger,
    private val localeManager: LocaleManager,
    private val mainViewModel: MainViewModel
) {

    /**
     * Latest routing or native-navigation coroutine; replaced on each new event and on native
     * account navigation, and cancelled by onDestroy.
     */
    private var featureLaunchJob: Job? = null

    init {
        // Collection begins as soon as the delegate is constructed; no separate start call is
        // needed.
        observeFeatureNavigationEvents()
    }

    /**
     * Claims the event only when its name is in the ancillary-services set and it carries a target
     * URL; returning true stops all further routing for that event.
     */
    private fun handleAncillaryServices(entity: FeatureEntity): Boolean {
        if (Constants.ANCILLARY_SERVICES.contains(entity.name) && entity.absoluteTargetUrl != null) {
            mainActivity.onMenuTabSelected(
                entity.title,
                entity.name,
                entity.absoluteTargetUrl!!,
                entity.useNative
            )
            return true
        }
        return false
    }

    /**
     * The view model's boolean decides whether routing stops here; an entity without a URL is
     * never offered to it.
     */
    private fun handleShoppingContext(entity: FeatureEntity): Boolean {
        if (entity.absoluteTargetUrl != null) {
            return enterToShoppingContextFlowViewModel.tryToNavigateToShoppingContext(
                entity.absoluteTargetUrl!!,
                R.id.overlay_fragment_container,
                mainActivity.supportFragmentManager
            )
        }
        return false
    }

    private fun observeFeatureNavigationEvents() {
        mainActivity.lifecycleScope.launch {
            featuresNavigationInfoEventsProvider.eventsObserver.collect { entity ->
                entity.targetTab?.let { targetTab -> mainActivity.switchTab(targetTab) }

                // Order matters: ancillary services win over shopping context, which wins over tab
                // routing, so an entity matching several is handled by the first match only.
                if (handleAncillaryServices(entity)) return@collect
                if (handleShoppingContext(entity)) return@collect

                // Cancelling before relaunching keeps two rapid events from both navigating; the
                // older job stops at its next suspension point.
                featureLaunchJob?.cancel(CancellationException("Running new feature navigation, cancelling previous"))
                featureLaunchJob = mainActivity.lifecycleScope.launch {
                    if (handleNativeDestination(entity)) return@launch
                    // Tab names are case-sensitive: "home", "Explore" and any unknown name use
                    // explore handling, "warehouse" and "Warehouse" both select warehouse, and
                    // "Account", "menu" and "card" all use account navigation.
                    when (mainActivity.currentTab) {
                        "home" -> handleExploreTab(entity)

                        "Explore" -> handleExploreTab(entity)

                        "Shop" -> handleShopTab(entity)

                        "warehouse" -> handleWarehouseTab(entity)

                        "Account" -> handleAccountNavigation(entity)

                        "menu" -> handleAccountNavigation(entity)

                        "card" -> handleAccountNavigation(entity)

                        "Cart" -> handleCartNavigation(entity)

                        "Warehouse" -> handleWarehouseTab(entity)

                        else -> handleExploreTab(entity)
                    }
                }
            }
        }
    }

    /**
     * Native entities do nothing here; only web entities open their URL through the home-tab
     * handler.
     */
    private fun handleExploreTab(entity: FeatureEntity) {
        if (!entity.useNative)
            mainActivity.onHomeTabSelected(
                entity.absoluteTargetUrl!!,
                entity.name
            )
    }

    /**
     * Behaves exactly like explore handling: web features open in the home-tab handler.
     */
    private fun handleShopTab(entity: FeatureEntity) {
        if (!entity.useNative)
            mainActivity.onHomeTabSelected(
                entity.absoluteTargetUrl!!,
                entity.name
            )
    }

    /**
     * The entity is ignored; any feature routed here just selects the warehouse tab.
     */
    private fun handleWarehouseTab(entity: FeatureEntity) {
        mainActivity.onWarehouseTabSelected()
    }

    // Returns true when the entity was handled here and no tab-based navigation should follow
    private suspend fun handleNativeDestination(entity: FeatureEntity): Boolean {
        // Only the "pharmacy" name is intercepted; every other name returns false and falls
        // through to tab routing.
        if (entity.name == "pharmacy") {
            // When the view model reports safe pharmacy navigation and the launch intent did not
            // ask for pharmacy, the event is consumed (true) without opening anything.
            if (mainViewModel.isSafePharmacyNavigation() &&
                !wasPharmacyExplicitlyRequested(mainActivity.intent)
            ) {
                logger.debug(TAG, "Skipping Pharmacy launch: not explicitly requested")
                return true
            }

            // The URL depends only on the user's region: one host for Canada, another for every
            // other region.
            val pharmacyUrl = if (localeManager.userRegionIsCA()) {
                "https://www.costcopharmacy.ca"
            } else {
                "https://rx.eldalix.com"
            }
            mainActivity.launchPharmacyViaAncillaryService(
                "Pharmacy",
                "pharmacy",
                pharmacyUrl,
                entity.useNative,
                true,
            )
            return true
        }
        return false
    }

    private fun handleAccountNavigation(entity: FeatureEntity) {
        // Web entities open as an account child fragment with their URL; native ones go through
        // the navigation utility by feature name.
        if (!entity.useNative) {
            accountNavigation.launchChildFragment(
                entity.title,
                entity.absoluteTargetUrl!!,
                mainActivity.supportFragmentManager,
                false
            )
        } else {
            // Replaces the tracked job with the native-navigation coroutine so later events or
            // onDestroy can cancel it.
            featureLaunchJob?.cancel(CancellationException("Running new feature navigation, cancelling previous"))
            featureLaunchJob = mainActivity.lifecycleScope.launch {
                mainActivity.navigationUtil.navigateToNativeDestination(
                    mainActivity,
                    entity.name
                ) { nativeDeeplinkName ->
                    accountNavigation.handleNativeFeature(
                        nativeDeeplinkName,
                        mainActivity,
                        mainActivity.supportFragmentManager,
                        mainActivity
                    )

                    // These four deeplink names cannot be resolved from the feature name alone.
                    // After handleNativeFeature runs, a warning is logged and the entity's target
                    // tab, if any, is selected as a fallback.
                    when (nativeDeeplinkName) {
                        "membershipDetails",
                        "license",
                        "rewards",
                        "reset" -> {

                            logger.warning(
                                TAG,
                                "Navigation to a feature=${entity.name} is not " +
                                        "possible by feature name only. There are additional " +
                                        "parameters required to have proper navigation. " +
                                        "Opening Account tab as a fallback path"
                            )
                            entity.targetTab?.let { targetTab -> mainActivity.switchTab(targetTab) }
                        }
                    }
                }
            }
        }
    }

    private fun handleCartNavigation(entity: FeatureEntity) {
        if (!entity.useNative)
            // Native cart entities are ignored; web ones pass their URL to the activity's cart
            // handler.
            mainActivity.handleCartUrl(entity.absoluteTargetUrl!!)
    }

    /**
     * The collector ends with lifecycleScope; this only stops an in-flight navigation job.
     */
    fun onDestroy() {
        featureLaunchJob?.cancel(CancellationException("Feature Navigation cancelled because Activity is destroyed"))
    }

    /**
     * True when any of three intent sources names pharmacy. These are a "featureName" extra equal
     * to "pharmacy" ignoring case, a "deeplink" extra containing "/pharmacy", or the data URI
     * containing "/pharmacy". For example, a data URI whose path is /Pharmacy/refill matches
     * through the case-insensitive contains, while a null intent or missing extras give false.
     */
    fun wasPharmacyExplicitlyRequested(intent: Intent?): Boolean {
        if (intent == null) return false

        val pharmacyFeatureName = intent.extras?.getString("featureName")
        val deeplinkExtra = intent.extras?.getString("deeplink")

        val dataUri = intent.data?.toString()

        return (pharmacyFeatureName != null && pharmacyFeatureName.equals(
            "pharmacy",
            ignoreCase = true
        )) ||
                (deeplinkExtra != null && deeplinkExtra.contains("/pharmacy", ignoreCase = true)) ||
                (dataUri != null && dataUri.contains("/pharmacy", ignoreCase = true))

    }

    companion object {
        /**
         * Log tag used by the debug and warning messages above.
         */
        private val TAG = MainActivityFeatureNavigationDelegate::class.java.simpleName
    }
}
