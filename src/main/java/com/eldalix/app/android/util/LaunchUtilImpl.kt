/*
 * Starts app screens and outside intents from a caller's Activity, as the singleton LaunchUtil
 * implementation. Its collaborators are preferences, analytics, app config, review, onboarding and
 * feature flags. Most methods build an Intent with extras and call startActivity. Search and image
 * upload go through a caller-supplied ActivityResultLauncher, and both warehouse locator paths use
 * startActivityForResult with request code 103, so results come back to the caller's callback or
 * onActivityResult. Intents that leave the app catch ActivityNotFoundException and report it to
 * analytics. Pharmacy launch is a suspend function, with a CompletableFuture wrapper for callers
 * that cannot suspend.
 */
package com.eldalix.app.android.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity
import com.eldalix.app.android.R
import com.eldalix.app.android.analytics.AnalyticsManager
import com.eldalix.app.android.data.appconfig.AppConfigManager
import com.eldalix.app.android.data.appreview.config.model.UserActivityType
import com.eldalix.app.android.data.onboarding.OnboardingManager
import com.eldalix.app.android.ui.appreview.AppReviewController
import com.eldalix.app.android.ui.main.MainActivity
import com.eldalix.app.android.ui.search.SearchActivity
import com.eldalix.app.android.ui.setting.regionselect.RegionSelectActivity
import com.eldalix.app.android.ui.shoptab.ServiceActivity
import com.eldalix.app.android.util.preferences.GeneralPreferences
import com.eldalix.app.bottomtabnavigation.analytics.BottomTabNavigationAnalytics
import com.eldalix.app.common.util.UserType
import com.eldalix.app.ui.featureflag.FeatureFlag
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.util.concurrent.CompletableFuture
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.future.future

/**
 * The injected context is the application context and is used only for the package name; every
 * launch goes through the Activity or launcher passed in.
 */
@Singleton
class LaunchUtilImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val generalPreferences: GeneralPreferences,
    private val analyticsManager: AnalyticsManager,
    private val appConfigManager: AppConfigManager,
    private val appReviewController: AppReviewController,
    private val onboardingManager: OnboardingManager,
    private val featureFlag: FeatureFlag,
    private val bottomTabNavigationAnalytics: BottomTabNavigationAnalytics,
) : LaunchUtil {
    /**
     * The url and name travel as the arg_url and arg_title extras, and
     * ServiceActivity.setQueryParams attaches the optional query map to the same intent.
     */
    override fun launchAncillaryServicePage(activity: Activity, name: String, url: String, queryParamsMap: Map<String, String>?) {
        val myIntent = Intent(activity, ServiceActivity::class.java)
        myIntent.apply {
            putExtra("arg_url", url)
            putExtra("arg_title", name)
            ServiceActivity.setQueryParams(this, queryParamsMap)
        }
        activity.startActivity(myIntent)
    }

    override fun launchAppSettings(activity: Activity) {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The package: URI scheme selects this app's own details screen in system settings.
        intent.data = Uri.parse("package:${context.packageName}")
        activity.startActivity(intent)
    }

    override fun launchMenu(activity: Activity) {
        // Reopens MainActivity with the tab extra set to 4; launchSavings does the same with 1.
        val myIntent = Intent(activity, MainActivity::class.java).apply { putExtra("tab", 4) }
        activity.startActivity(myIntent)
    }

    override fun launchPDF(activity: Activity, url: String) {
        // setDataAndType sets the URI and the PDF MIME type together, because Intent.setType alone
        // would clear the URI set by the constructor.
        val intent = Intent(Intent.ACTION_VIEW, url.toUri()).apply { setDataAndType(url.toUri(), "application/pdf") }
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            analyticsManager.reportException(e.message.toString())
        }
    }

    override suspend fun launchPharmacy(activity: Activity) {
        val pushToken = generalPreferences.getPharmacyFcmToken()
        val environment = generalPreferences.getPharmacyEnvironment()
        // Only the token is checked; without it the user gets a toast, and nothing is launched or
        // reported.
        if (pushToken == null) {
            Log.e(TAG, "Failed to get push token")
            Toast.makeText(activity, "Failed to launch Pharmacy", Toast.LENGTH_LONG).show()
        } else {
            Log.d(TAG, "token sent to Sellerel")
            // Analytics and app-review bookkeeping run in this order, before the pharmacy screen
            // starts.
            LaunchUtilImplHelper.reportExceptUSRegion(generalPreferences, featureFlag, analyticsManager, bottomTabNavigationAnalytics)
            appReviewController.onTaskCompleted(UserType.PHARMACY)
            appReviewController.onUserActivityStarted(UserActivityType.PHARMACY_SHOWN)
            activity.startActivity(activity.launchPharmacy(pushToken, environment))
            // Runs right after startActivity so the slide-up and no-change animation pair applies
            // to this transition.
            activity.overrideAnimation(0, R.anim.slide_up, R.anim.no_change)
        }
    }

    /**
     * The future completes when launchPharmacy returns, or completes exceptionally if it throws.
     * It runs in GlobalScope, so it is not tied to the activity's lifecycle.
     */
    override fun launchPharmacyAsync(activity: Activity): CompletableFuture<Unit> = GlobalScope.future { launchPharmacy(activity) }

    override fun launchPhotoCenter(activity: Activity) {
        analyticsManager.reportPhotoCenterLaunched()
        // When config marks the photo center as native, only the analytics event fires; otherwise
        // the configured URL opens in whichever app handles ACTION_VIEW.
        if (!appConfigManager.getIsUsesNativeImplementationFromPhotoCenter()) {
            val url = appConfigManager.getNavigationItemUrlFromPhotoCenter()
            val intent = Intent(Intent.ACTION_VIEW, url.toUri())
            try {
                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                analyticsManager.reportException(e.message.toString())
            }
        }
    }

    override fun launchRegionSetting(activity: Activity, origin: String) {
        val intent = Intent(activity, RegionSelectActivity::class.java)
        intent.putExtra("OriginTab", origin)
        activity.startActivity(intent)
    }

    override fun launchSavings(activity: Activity) {
        activity.startActivity(Intent(activity, MainActivity::class.java).apply { putExtra("tab", 1) })
    }

    override fun launchSearchActivity(
        activity: Activity,
        searchKey: String,
        selectedTab: String,
        activityResultLauncher: ActivityResultLauncher<Intent>,
    ) {
        with(activity) {
            val intent =
                Intent(this, SearchActivity::class.java)
                    .apply {
                        putExtra("search_key", searchKey)
                        putExtra("selected_tab", selectedTab)
                    }

            activityResultLauncher.launch(intent)
        }
    }

    override fun launchUploadImageWeb(
        activity: Activity,
        activityResultLauncher: ActivityResultLauncher<Intent>,
        file: File?,
        photoPath: String?,
    ) {
        val takePictureIntent =
            Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .apply {
                    // resolveActivity returns null when no camera app can handle the capture, and
                    // then no extras are added and the intent goes out bare.
                    activity.packageManager?.let { resolveActivity(it) }?.also {
                        putExtra("PhotoPath", photoPath)
                        putExtra(
                            MediaStore.EXTRA_OUTPUT,
                            file?.let {
                                FileProvider.getUriForFile(
                                    activity,
                                    activity.getString(R.string.FileProviderAuthorities),
                                    it,
                                )
                            },
                        )
                    }
                }
        // The capture intent is wrapped by intentForImageUploadWeb before launch, and the result
        // returns through the caller's launcher callback.
        activityResultLauncher.launch(activity.intentForImageUploadWeb(takePictureIntent))
    }

    override fun launchWarehouseLocator(
        activity: Activity,
        skipOnboarding: Boolean,
    ) {
        // Precondition: the activity must be a FragmentActivity, or this cast throws
        // ClassCastException.
        val fragmentActivity = activity as FragmentActivity
        // Onboarding runs only when the manager asks for it and skipOnboarding is false, and then
        // nothing else happens. Otherwise the launch is reported here only while the new bottom
        // navigation flag is off.
        if (onboardingManager.shouldWarehouseLocatorOnboardingStartUp(fragmentActivity) && !skipOnboarding) {
            activity.showWarehouseLocatorOnboarding()
            return
        } else if (!featureFlag.isNewBottomNavigationFlagOn()) {
            analyticsManager.reportWarehouseLocatorLaunched()
        }
        // With the IOH flag on, the method ends after any analytics without starting the
        // find-a-store screen.
        if (!featureFlag.isWarehouseIOHFlagOn()) {
            // 103 is the warehouse locator request code
            fragmentActivity.startActivityForResult(
                fragmentActivity.applicationContext.getFindAStoreIntent().addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION),
                103,
            )
        }
    }

    /**
     * Reports and opens the same photo center config URL, under the same native check, as
     * launchPhotoCenter.
     */
    override fun launchWarehouseService(activity: Activity) {
        analyticsManager.reportPhotoCenterLaunched()
        if (!appConfigManager.getIsUsesNativeImplementationFromPhotoCenter()) {
            val url = appConfigManager.getNavigationItemUrlFromPhotoCenter()
            val intent = Intent(Intent.ACTION_VIEW, url.toUri())
            try {
                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                analyticsManager.reportException(e.message.toString())
            }
        }
    }

    override fun startLegacyWarehouseLocator(activity: Activity) {
        // Uses the same request code 103 as launchWarehouseLocator, so one onActivityResult branch
        // receives both; the extra marks the warehouse tools screen as origin.
        activity.startActivityForResult(
            activity.applicationContext.getFindAStoreIntent().putExtra("isFromWarehouseToolsScreen", "WarehouseToolsPage"),
            103,
        )
    }

    companion object {
        private val TAG = LaunchUtil::class.java.simpleName
    }
}
