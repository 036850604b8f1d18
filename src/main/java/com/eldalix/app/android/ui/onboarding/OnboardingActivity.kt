/*
 * Runs an onboarding flow as a pager of pages whose type is chosen by an OnboardingProcess name
 * passed in the launching intent. onCreate reads that process, installs back handling and the
 * pager adapter, builds a permission retriever, and then subscribes to LiveData from
 * OnboardingViewModel and PrettyPleaseViewModel. Permission results and skip events move the pager
 * forward. On the last page the activity records completion, returns the process name as its
 * result and finishes. A back press finishes with RESULT_CANCELED and does not record completion.
 */
package com.eldalix.app.android.ui.onboarding

import androidx.appcompat.app.AppCompatActivity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import com.eldalix.app.android.R
import com.eldalix.app.android.config.AppBuildConfig
import com.eldalix.app.android.config.debugMenu.addDebugButton
import com.eldalix.app.android.data.onboarding.OnboardingProcess
import com.eldalix.app.android.databinding.ActivityOnboardingBinding
import com.eldalix.app.android.domain.shoppingcontext.ShoppingContextsEvents
import com.eldalix.app.android.ui.debug.DebugMenuButtonController
import com.eldalix.app.android.ui.main.EnterToShoppingContextFlowViewModel
import com.eldalix.app.android.util.NavigationUtil
import com.eldalix.app.android.util.permission.PermissionManager
import com.eldalix.app.android.util.permission.PermissionManagerRetriever
import com.eldalix.app.android.util.permission.SystemPermission
import com.eldalix.app.android.util.preferences.GeneralPreferences
import com.eldalix.app.notification.notificationmanager.PushNotificationManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class OnboardingActivity : Hilt_OnboardingActivity() {

    @Inject
    lateinit var appBuildConfig: AppBuildConfig

    @Inject
    lateinit var debugMenuButtonController: DebugMenuButtonController

    private lateinit var binding: ActivityOnboardingBinding

    @Inject
    lateinit var navigationUtil: NavigationUtil

    private lateinit var onboardingProcess: OnboardingProcess

    private val onboardingViewModel: OnboardingViewModel by viewModels()

    @Inject
    lateinit var permissionManager: PermissionManager

    private lateinit var permissionManagerRetriever: PermissionManagerRetriever

    private val prettyPleaseViewModel: PrettyPleaseViewModel by viewModels()

    @Inject
    lateinit var pushNotificationManager: PushNotificationManager

    private val enterToShoppingContextFlowViewModel: EnterToShoppingContextFlowViewModel by viewModels()

    @Inject
    lateinit var generalPreferences: GeneralPreferences

    /**
     * handleIntent must run first because the lateinit onboardingProcess is read by
     * loadPermissionStrings and completeOnboarding. The pager adapter is installed before the
     * observer that casts it is registered.
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        handleIntent()
        handleBackPressed()
        addDebugButton(debugMenuButtonController)
        permissionManagerRetriever = permissionManager.with(this)
        setupViewPager()
        observeDeniedPermissions()
        observeSkipPrettyPlease()
        observeDenyPermission()
        observeShowPermissionDialog()
        observeShoppingContextsEvents()
        loadPermissionStrings()
    }

    /**
     * With canceled set, the view model is not told the process finished, but a result is still
     * set and the activity still finishes.
     */
    private fun completeOnboarding(
        canceled: Boolean = false
    ) {
        if (!canceled) {
            onboardingViewModel.completeOnboardingProcess(onboardingProcess)
        }
        setActivityResult(canceled)
        finish()
    }

    /**
     * The process name goes under the same extra key that handleIntent reads, so the caller can
     * tell which process ended.
     */
    private fun getActivityResult(): Intent {
        return Intent().apply {
            putExtra("INTENT_ONBOARDING_PROCESS", onboardingProcess.name)
        }
    }

    private fun goToNextPage() {
        binding.pager.apply {
            setCurrentItem(currentItem + 1, true)
        }
    }

    private fun goToNextPageOrComplete() {
        binding.pager.apply {
            // With 3 pages and currentItem 2, 2 == 3 - 1 and onboarding completes. At currentItem
            // 1 the pager advances instead. If there is no adapter, the fallback currentItem + 1
            // makes the test true, so onboarding completes.
            if (currentItem == (adapter?.itemCount ?: (currentItem + 1)) - 1) {
                completeOnboarding()
            } else {
                goToNextPage()
            }
        }
    }

    private fun handleBackPressed() {
        // The callback is created enabled, so every back press ends onboarding as canceled instead
        // of returning to an earlier page.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                completeOnboarding(canceled = true)
            }

        })
    }

    private fun handleIntent() {
        // A missing extra reaches the throw. A name that matches no OnboardingProcess constant
        // makes valueOf throw IllegalArgumentException.
        intent?.getStringExtra("INTENT_ONBOARDING_PROCESS")?.let {
            onboardingProcess = OnboardingProcess.valueOf(it)
        } ?: throw IllegalStateException("The onboarding process is required.")
    }

    private fun loadPermissionStrings() {
        onboardingViewModel.loadPermissionStringsForOnboardingScreens(
            activity = this,
            onboardingProcess = onboardingProcess
        )
    }

    private fun observeDeniedPermissions() {
        // The cast relies on the OnboardingPagerAdapter installed by setupViewPager. Each new list
        // of permission strings replaces the adapter's data.
        onboardingViewModel.permissionStrings.observe(this) {
            (binding.pager.adapter as OnboardingPagerAdapter).setData(it)
        }
    }

    private fun observeDenyPermission() {
        prettyPleaseViewModel.denyPermission.observe(this) {
            // Opens the system notification settings screen for this app. The intent also carries
            // app_package and app_uid extras holding the same package name and the app's uid.
            startActivity(Intent().apply {
                action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                putExtra("app_package", packageName)
                putExtra("app_uid", applicationInfo.uid)
            })
        }
    }

    private fun observeShoppingContextsEvents() {
        onboardingViewModel.shoppingContextsEvents.observe(this) { event ->
            when (event) {
                // Dismiss only removes the current shopping context. DismissAndOpen navigates to
                // the event's url in the overlay container, and only from the callback that runs
                // after the dismissal.
                ShoppingContextsEvents.Event.Dismiss -> {
                    navigationUtil.dismissShoppingContext(parent = supportFragmentManager)
                }

                is ShoppingContextsEvents.Event.DismissAndOpen -> {
                    navigationUtil.dismissShoppingContextWithOpenNew(
                        parent = supportFragmentManager,
                        afterDismissed = {
                            enterToShoppingContextFlowViewModel.tryToNavigateToShoppingContext(
                                targetUrl = event.url,
                                containerId = R.id.overlay_fragment_container,
                                fragmentManager = supportFragmentManager
                            )
                        }
                    )
                }
            }

        }
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private fun observeShowPermissionDialog() {
        // Each emission is destructured into the permission to request and an optional rationale.
        prettyPleaseViewModel.showPermissionDialog.observe(this) { (permission, rationale) ->
            when (permission) {
                SystemPermission.PushNotification -> {
                    // The grant result is written to both the local preference and the push
                    // notification manager, then reported. The pager advances whether or not the
                    // permission was granted.
                    permissionManagerRetriever.request(SystemPermission.PushNotification)
                        .checkPermission { isEnabled ->
                            generalPreferences.setLocalNotificationEnabled(isEnabled)
                            pushNotificationManager.setAppNotificationEnabled(isEnabled)
                            prettyPleaseViewModel.reportOnboardingPushNotificationPermissionStatus(
                                isEnabled
                            )
                            goToNextPageOrComplete()
                        }
                }

                SystemPermission.LocationPermissionForWarehouseLocator -> {
                    // A non-null rationale replaces the stored retriever with the one returned by
                    // rationale(), so later requests also use that retriever. A null rationale
                    // leaves the stored retriever unchanged.
                    permissionManagerRetriever = permissionManagerRetriever.let {
                        rationale?.let {
                            permissionManagerRetriever.rationale(rationale)
                        } ?: permissionManagerRetriever
                    }
                    permissionManagerRetriever
                        .request(SystemPermission.LocationPermissionForWarehouseLocator)
                        .checkPermission { isGranted ->
                            prettyPleaseViewModel.reportOnboardingLocationPermissionStatus(
                                isEnabled = isGranted
                            )
                            goToNextPageOrComplete()
                        }
                }

                else -> Unit
            }
        }
    }

    private fun observeSkipPrettyPlease() {
        // The emitted value is not used here. Any skip just advances the pager or completes
        // onboarding.
        prettyPleaseViewModel.skipPrettyPlease.observe(this) { showNotificationTrayPrompt ->
            goToNextPageOrComplete()
        }
    }

    private fun setActivityResult(canceled: Boolean) {
        if (canceled)
            setResult(RESULT_CANCELED, getActivityResult())
        else setResult(RESULT_OK, getActivityResult())
    }

    private fun setupViewPager() {
        binding.pager.apply {
            adapter = OnboardingPagerAdapter(this@OnboardingActivity)
            // With swiping disabled, pages change only through goToNextPage.
            isUserInputEnabled = false
        }
    }

    override fun onResume() {
        super.onResume()
        // This check runs on every resume, including the first one after onCreate. It completes
        // without canceling, so completion is recorded and RESULT_OK is returned.
        if (appBuildConfig.getCurrentVersion() < Build.VERSION_CODES.TIRAMISU &&
            !pushNotificationManager.isSystemNotificationOn()
        ) {
            // Below API 33, finish onboarding while system notifications are turned off.
            completeOnboarding()
        }
    }
}
