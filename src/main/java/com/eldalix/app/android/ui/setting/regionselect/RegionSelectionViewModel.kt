/*
 * Applies a user's region or province choice across the app. It records the home warehouse and
 * reports the selection to analytics. The remote-config region code is mapped to a locale, such as
 * "fr_CA" or "en_US". setLocaleUserRegion then passes the region and locale to the DataStore,
 * locale manager, configuration, Firebase and remote config, in that order. It ends with
 * setHomeWarehouse, which may set regionUpdated for observers.
 */
package com.eldalix.app.android.ui.setting.regionselect

import androidx.annotation.VisibleForTesting
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.android.analytics.AnalyticsManager
import com.eldalix.app.android.data.setting.regionselect.RegionSelectRemoteConfigProvider
import com.eldalix.app.android.ui.warehouse.WarehouseManager
import com.eldalix.app.android.util.firebase.CostcoFirebaseManager
import com.eldalix.app.android.util.locale.LocaleManager
import com.eldalix.app.android.util.preferences.GeneralPreferences
import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.storage.datastore.DataStorePref
import com.eldalix.app.ui.featureflag.FeatureFlag
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class RegionSelectionViewModel @Inject constructor(
    private val generalPreferences: GeneralPreferences,
    private val localeManager: LocaleManager,
    private val regionSelectRemoteConfigProvider: RegionSelectRemoteConfigProvider,
    private val warehouseManager: WarehouseManager,
    private val configuration: Configuration,
    private val featureFlag: FeatureFlag,
    private val costcoFirebaseManager: CostcoFirebaseManager,
    private val analyticsManager: AnalyticsManager,
    private val dataStorePref: DataStorePref,
    private val dataStore: DataStore<Preferences>
) : ViewModel() {

    /**
     * Only setHomeWarehouse writes this, and only the value true, when the stored user region is
     * not "CA".
     */
    private val _regionUpdated = MutableLiveData<Boolean>()
    val regionUpdated: LiveData<Boolean> get() = _regionUpdated

    private val _currentProvince = MutableLiveData<String>()

    /**
     * Takes a two-letter Canadian province or territory code and returns its display name. Any
     * other code, including a lowercase one such as "on", gives null.
     */
    private fun getProvince(state: String): String? {
        return when (state) {
            "AB" -> "Alberta"
            "BC" -> "British Columbia"
            "MB" -> "Manitoba"
            "NB" -> "New Brunswick"
            "NL" -> "Newfoundland / Labrador"
            "ON" -> "Ontario"
            "PE" -> "Prince Edward Island"
            "QC" -> "Quebec"
            "SK" -> "Saskatchewan"
            "YT" -> "Yukon Territory"
            "NS" -> "Nova Scotia"
            "NT" -> "Northwest Territories"
            "NU" -> "Nunavut"
            else -> null
        }
    }

    /**
     * Only "CA" and "PR" are matched; every other code falls through to "United States".
     */
    private fun getRegion(state: String) =
        when (state) {
            "CA" -> "Canada"
            "PR" -> "Puerto Rico"
            else -> "United States"
        }

    private fun setUserRegion(state: String) {
        costcoFirebaseManager.setRegion(getRegion(state))
    }

    // Splits a locale such as "en_CA" into language and country parts
    private fun updateLocaleState(region: String) {
        val regionLocaleSplit = region.split("_")
        // Callers pass the firebase locale. Values from getUserRegionLocale always contain one
        // underscore, so "fr_CA" splits into "fr" and "CA".
        localeManager.updateLocaleAppState(regionLocaleSplit[0], regionLocaleSplit[1])
    }

    @VisibleForTesting
    fun getCurrentRegion() =
        regionSelectRemoteConfigProvider.getConfigDto()

    @VisibleForTesting
    fun getDeviceLocale() =
        localeManager.getDeviceLocale().toString()

    /**
     * For example, region "CA" with device locale "fr_CA" gives "fr_CA", and "CA" with "fr_FR"
     * gives "en_CA". "PR" and every other region give "en_US".
     */
    @VisibleForTesting
    fun getUserRegionLocale() =
        when (getCurrentRegion()) {
            "CA" -> {
                when (getDeviceLocale()) {
                    "fr_CA" -> "fr_CA"
                    else -> "en_CA"
                }
            }
            "PR" -> "en_US"
            else -> "en_US"
        }

    /**
     * Whether both the new bottom navigation and the IA nav header flags are on.
     */
    fun isNewBottomNavigationAndIANavHeaderFlagOn(): Boolean {
        return featureFlag.isNewBottomNavigationFlagOn() && featureFlag.isIANavHeaderFeatureFlagOn()
    }

    fun isRegionCA(): Boolean {
        return "CA" == getCurrentRegion()
    }

    fun reportConfirmRegionActionAnalytics(selectedOption: String, selectedCountry: String) {
        analyticsManager.reportConfirmRegionSelection(selectedOption, selectedCountry)
    }

    fun reportConfirmRegionPopUpLoadAnalytics(selectedCountry: String) {
        analyticsManager.reportConfirmRegionPopUpLoad(selectedCountry)
    }

    fun reportRegionSettingsPageLoadEvent() {
        analyticsManager.reportRegionSettingsPageLoad()
    }

    fun setHomeWarehouse() {
        // Copies the warehouse manager's current number into general preferences before any region
        // check.
        generalPreferences.setHomeWarehouseNumber(warehouseManager.getWarehouseNumber())

        if (localeManager.getUserRegion() != "CA") {
            _regionUpdated.value = true
        }
    }

    fun setLocaleUserRegion(userLocale: String, firebaseLocale: String) {
        // The DataStore write runs in its own coroutine and is not awaited, so the calls after it
        // may run before it finishes.
        viewModelScope.launch {
            dataStorePref.setValue("firebase_locale", firebaseLocale)
        }
        // This must come before setHomeWarehouse, which reads the region back to decide whether to
        // set regionUpdated.
        localeManager.setUserRegion(userLocale)
        configuration.setLocale(firebaseLocale)
        updateLocaleState(firebaseLocale)
        setUserRegion(userLocale)
        regionSelectRemoteConfigProvider.setLocale(firebaseLocale)
        setHomeWarehouse()
    }

    fun syncProvinceFromWarehouse(warehouse: WarehouseModel) {
        // This runs on the IO dispatcher, so the LiveData is updated with postValue. A missing or
        // blank territory leaves the stored province unchanged.
        viewModelScope.launch(Dispatchers.IO) {
            val state = warehouse.address?.territory?.uppercase() ?: ""
            if (state.isNotBlank()) {
                generalPreferences.setProvince(state)
                _currentProvince.postValue(state)
            }
        }
    }

    fun updateLocaleUserRegion() {
        // The region code becomes userLocale and the derived locale becomes firebaseLocale, for
        // example "CA" and "fr_CA".
        setLocaleUserRegion(getCurrentRegion(), getUserRegionLocale())
    }

    fun updateUserProvince(provinceCode: String) {
        // An unknown code skips only the Firebase province update. The warehouse save and
        // configuration.initialize still run.
        val provinceName = getProvince(provinceCode)
        if (provinceName != null) {
            costcoFirebaseManager.setProvince(provinceName)
        }
        setHomeWarehouse()
        // This runs after the home warehouse number is saved.
        configuration.initialize()
    }

    companion object {
        private const val DW_INDICATOR = "dwIndicator"
        val KEY_WALLET_DW_INDICATOR = booleanPreferencesKey(DW_INDICATOR)
    }
}
