/*
 * Builds the map of default context attributes sent with analytics events, drawing on global app
 * state, preferences, permission checks and system settings. getDefaultContextData calls each
 * private getter in turn, so every value is recomputed on each call and nothing is cached. The
 * notification, location-service and precise-location getters each reduce a single Boolean check
 * to "yes" or "no". The home warehouse is read synchronously from the data store under a key built
 * by getRegionKey. For CA users, the region is formatted from a string resource using the country
 * label and a province name looked up in the locale manager's English province list.
 */
package com.eldalix.app.android.analytics

import android.content.Context
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import com.eldalix.app.android.R
import com.eldalix.app.android.util.locale.LocaleManager
import com.eldalix.app.android.util.location.LocationUtil
import com.eldalix.app.android.util.preferences.GeneralPreferences
import com.eldalix.app.android.util.system.SystemUtil
import com.eldalix.app.core.analytics.AnalyticsDefaultContextProvider
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.geofence.util.PermissionUtil
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.featureflag.GrsFeatureFlag
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.runBlocking

@Singleton
class AnalyticsDefaultContextProviderImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val systemUtil: SystemUtil,
    private val store: Store<GlobalAppState>,
    private val dataStorePrefManager: DataStorePrefManager,
    private val generalPreferences: GeneralPreferences,
    private val locationUtil: LocationUtil,
    private val localeManager: LocaleManager,
    private val notificationManagerCompat: NotificationManagerCompat,
    private val permissionUtil: PermissionUtil,
    private val featureFlag: GrsFeatureFlag
) : AnalyticsDefaultContextProvider {

    /**
     * The map is mutable, but a new one is built on every call, so a caller's changes never carry
     * over. getMyWarehouseNumber blocks the calling thread while it reads from the data store.
     */
    override fun getDefaultContextData(): Map<String, Any> {
        return mutableMapOf(
            "lang" to store.state.localeState.deviceLocale.language,
            "screenmode" to getScreenMode(),
            "mywarehouse" to getMyWarehouseNumber(),
            "notifications" to getNotifications(),
            "locationservices" to getLocationServices(),
            "region" to getUserRegion(),
            "buildversion" to getBuildVersion(),
            "preciselocation" to getPreciseLocation(),
            "experimentIds" to featureFlag.getSearchProvider().lowercase(Locale.ROOT),
            "userAgent" to generalPreferences.getUserAgentString()
        )
    }

    /**
     * Gets build version, e.g. "Costco 26.4.2 (60035) android aepsdk"
     */
    private fun getBuildVersion(): String =
        "Costco 26.4.2 (60035) android $ANALYTICS_LOG_POST_NAME"

    /**
     * runBlocking holds the calling thread until the data store answers. Calling toString on the
     * nullable key turns a missing region into the text "null".
     */
    private fun getHomeWarehouse(): Int = runBlocking {
        dataStorePrefManager.getHomeWarehouse(getRegionKey().toString())
    }

    private fun getLocationServices(): String =
        if (locationUtil.locationServicesAreOn()) {
            "yes"
        } else {
            "no"
        }

    private fun getMyWarehouseNumber(): String {
        val homeWarehouse = getHomeWarehouse()
        // A stored value of -1 is reported as "not set"; any other number is sent as text, so 123
        // becomes "123".
        return if (homeWarehouse == -1) "not set" else homeWarehouse.toString()
    }

    private fun getNotifications(): String =
        if (notificationManagerCompat.areNotificationsEnabled()) {
            "yes"
        } else {
            "no"
        }

    private fun getPreciseLocation(): String =
        if (permissionUtil.isFineLocationPermissionGranted()) {
            "yes"
        } else {
            "no"
        }

    private fun getProvinceName(): String {
        // A null province yields an empty name without scanning the province list.
        return if (generalPreferences.getProvince() == null) {
            ""
        } else try {
            val nameList = mutableListOf<String>()
            val provinceArray: Array<String> =
                localeManager.getProvinceArrayForEnglishLocale()
            for (province in provinceArray) {
                // An entry matches when its first two characters, uppercased, equal the stored
                // province code.
                if (province.substring(0, 2).uppercase(Locale.ROOT) ==
                    generalPreferences.getProvince()
                ) {
                    nameList.add(province)
                }
            }
            // Each match keeps only the characters from index 5 onward. first() throws when
            // nothing matched, and substring throws on entries shorter than five characters; both
            // cases are handled by the catch below.
            val trimmedNameList = nameList.map { it.substring(5, it.length) }
            trimmedNameList.first()
        } catch (e: Exception) {
            // Any failure is logged under the class name, and an empty province name is reported
            // instead.
            Log.e(
                this@AnalyticsDefaultContextProviderImpl::class.java.name,
                e.toString()
            )
            ""
        }
    }

    private fun getRegionKey(): String? {
        val selectedRegion = generalPreferences.getSelectedRegion()
        val province = generalPreferences.getProvince()
        // For CA the key joins the region and the province, so "CA" and "ON" give "CAON". A null
        // province still goes through the string template, so the key becomes "CAnull".
        return if (localeManager.userRegionIsCA()) {
            "$selectedRegion$province"
        } else {
            selectedRegion
        }
    }

    private fun getScreenMode(): String =
        if (systemUtil.isOrientationLandscapeMode()) {
            "Landscape"
        } else {
            "Portrait"
        }

    private fun getUserRegion(): String {
        // The resource is formatted with two arguments: the Canada label and the province name,
        // which may be empty.
        return if (localeManager.userRegionIsCA()) {
            context.getString(
                R.string.analytics_x_pipe_y,
                context.resources.getString(R.string.Settings_Region_Canada),
                getProvinceName()
            )
        } else {
            // Outside CA the selected region is returned as is; !! throws if no region is stored.
            generalPreferences.getSelectedRegion()!!
        }
    }

    companion object {
        private const val ANALYTICS_LOG_POST_NAME = "aepsdk"
    }
}
