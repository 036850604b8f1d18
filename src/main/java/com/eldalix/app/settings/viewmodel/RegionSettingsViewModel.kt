/*
 * Backs the region settings screen by exposing a fixed region list and a set of state flows that
 * the UI observes for the saved values, the choices it has staged and whether a dialog is shown.
 * Construction reads the saved region and province from SettingsPreferences and loads the Canadian
 * province names from resources. Selecting a region or province only stages values in the flows,
 * and selecting a new region or a province raises the change warning. Values are persisted only
 * when setLocaleUserRegion or updateUserProvince is called, and both of these end by storing the
 * home warehouse number. handleNoThanks rolls the staged region and province back to the saved
 * preferences.
 */
package com.eldalix.app.settings.viewmodel

import android.content.Context
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.common.configuration.FirebaseEnvironmentController
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.common.util.locale.LocaleProvider
import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.notification.AdobeEventServiceListener
import com.eldalix.app.settings.R
import com.eldalix.app.settings.RegionSettingsAnalyticsManager
import com.eldalix.app.settings.RegionSettingsRemoteConfigProvider
import com.eldalix.app.settings.SettingsPreferences
import com.eldalix.app.settings.util.RegionSelectionUtil
import com.eldalix.app.storage.datastore.DataStorePref
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class RegionSettingsViewModel @Inject constructor(
    private val settingsPreferences: SettingsPreferences,
    private val localeProvider: LocaleProvider,
    private val localeUtil: LocaleUtil,
    private val configuration: Configuration,
    private val dataStorePref: DataStorePref,
    private val adobeEventServiceListener: AdobeEventServiceListener,
    private val costcoFirebaseEnvironmentController: FirebaseEnvironmentController,
    private val regionSelectionUtil: RegionSelectionUtil,
    private val regionSettingsAnalyticsManager: RegionSettingsAnalyticsManager,
    private val regionSettingsRemoteConfigProvider: RegionSettingsRemoteConfigProvider,
    private val dataStore: DataStore<Preferences>,
    @ApplicationContext private val context: Context
) : ViewModel() {

    /**
     * Built once in init from string resources in CA, PR, US order, and regions exposes the same
     * list.
     */
    private val _regions: List<RegionSettingItem>
    val regions: List<RegionSettingItem>

    /**
     * Holds a region code such as "CA", "PR" or "US", or an empty string when no region is saved.
     */
    private val _selectedRegion = MutableStateFlow("")
    val selectedRegion = _selectedRegion.asStateFlow()

    /**
     * Text shown for the current region. For Canada it is the province name when the saved
     * province code is known, and otherwise it is the region code.
     */
    private val _displayRegion = MutableStateFlow("")
    val displayRegion = _displayRegion.asStateFlow()

    /**
     * Locale in language_country form, such as "en_CA", staged by onRegionSelected for the caller
     * to pass on as the Firebase locale.
     */
    private val _firebaseCountry = MutableStateFlow("")
    val firebaseCountry = _firebaseCountry.asStateFlow()

    private val _userCountry = MutableStateFlow("")
    val userCountry = _userCountry.asStateFlow()

    private val _regionUpdated = MutableStateFlow(false)
    val regionUpdated = _regionUpdated.asStateFlow()

    /**
     * Raised when a staged change needs confirmation. dismissRegionDialog and handleNoThanks clear
     * it.
     */
    private val _showRegionChangeWarning = MutableStateFlow(false)
    val showRegionChangeWarning = _showRegionChangeWarning.asStateFlow()

    private val _isSelectedRegionCA = MutableStateFlow(false)
    val isSelectedRegionCA = _isSelectedRegionCA.asStateFlow()

    private val _provinceValues = MutableStateFlow<List<String>>(listOf())
    val provinceValues = _provinceValues.asStateFlow()

    private val _userProvince = MutableStateFlow("")
    val userProvince = _userProvince.asStateFlow()

    private val _onNoThanks = MutableStateFlow(false)
    val onNoThanks = _onNoThanks.asStateFlow()

    init {
        val regionCA = context.getString(R.string.Settings_Region_Canada)
        val regionPR = context.getString(R.string.Settings_Region_PR)
        val regionUS = context.getString(R.string.Settings_Region_US)

        _regions = listOf(
            RegionSettingItem(USER_REGION_CA, regionCA),
            RegionSettingItem(USER_REGION_PR, regionPR),
            RegionSettingItem(USER_REGION_US, regionUS),
        )

        regions = _regions

        initSelectedRegion()

        val provinces = context.resources.getStringArray(R.array.CanadaProvinces)
        _provinceValues.value = provinces.asList()

        initUserProvince()
    }

    private fun initSelectedRegion() {
        val region =  settingsPreferences.getSelectedRegion() ?: ""
        _selectedRegion.value = region

        // Example: a saved region of "CA" with province "ON" displays "Ontario", while an empty or
        // unknown province falls back to showing "CA".
        _displayRegion.value = if (region == USER_REGION_CA) {
            val province = settingsPreferences.getProvince() ?: ""
            getProvince(province) ?: region
        } else {
            region
        }
    }

    private fun initUserProvince() {
        _userProvince.value = settingsPreferences.getProvince() ?: ""
    }

    /**
     * Stages values only and writes nothing to preferences. Choosing CA does not raise the
     * warning; that happens later in onProvinceSelected.
     */
    fun onRegionSelected(selectedRegionCode: String) {
        Log.d("RegionSettings", "onRegionSelection >>>$selectedRegionCode")
        when (selectedRegionCode) {
            USER_REGION_CA -> {
                // The Firebase locale follows the device only for French Canada: "fr_CA" stays
                // "fr_CA", and any other device locale, such as "fr_FR" or "en_US", becomes
                // "en_CA".
                val firebaseCountry = when (localeUtil.getDeviceLocale().toString()) {
                    "fr_CA" -> "fr_CA"
                    else -> "en_CA"
                }
                _firebaseCountry.value = firebaseCountry
                _userCountry.value = USER_REGION_CA
            }
            USER_REGION_US -> {
                // Reselecting the region already in effect changes no flow and shows no warning.
                // US and PR both stage the locale "en_US".
                if (localeProvider.getUserRegion() != USER_REGION_US) {
                    _userCountry.value = USER_REGION_US
                    _firebaseCountry.value = "en_US"
                    _showRegionChangeWarning.value = true
                }
            }
            USER_REGION_PR -> {
                if (localeProvider.getUserRegion() != USER_REGION_PR) {
                    _userCountry.value = USER_REGION_PR
                    _firebaseCountry.value = "en_US"
                    _showRegionChangeWarning.value = true
                }
            }
        }
    }

    /**
     * Returns null unless code is "CA" and a non-empty province is saved. The long description
     * comes from LocaleProvider, not from getProvince below.
     */
    fun getProvinceDesc(code: String): String? {
        var regionDesc: String? = null
        if (code == USER_REGION_CA) {
            val region = settingsPreferences.getProvince() ?: ""
            if (!region.isNullOrEmpty()) {
                regionDesc = localeProvider.getProvinceLongDescription(region)
            }
        }
        return regionDesc
    }

    /**
     * Its only action is to send the current user region, with a true flag, through the event
     * listener.
     */
    fun restartApplication() {
        adobeEventServiceListener.sendRegionUpdateOldSandbox(
            localeProvider.getUserRegion(), true)
    }

    /**
     * The DataStore write is launched in viewModelScope, so it may finish after the synchronous
     * steps below. Those steps set the user region, the configuration locale, the app locale state
     * and the remote config locale, in that order, and then refresh the home warehouse.
     */
    fun setLocaleUserRegion(userLocale: String, firebaseLocale: String) {
        viewModelScope.launch {
            dataStorePref.setValue("firebase_locale", firebaseLocale)
        }
        localeProvider.setUserRegion(userLocale)
        configuration.setLocale(firebaseLocale)
        updateLocaleState(firebaseLocale)

        // This setLocale function used for update firebase remote config locale
        // Base on locale update firebase remote config params
        regionSettingsRemoteConfigProvider.setLocale(firebaseLocale)
        setHomeWarehouse()
    }

    /**
     * Called last by both commit paths, so the number read here reflects the region or province
     * that was just stored.
     */
    private fun setHomeWarehouse() {
        val warehouseNumber = regionSelectionUtil.getWareHouseNumber()
        settingsPreferences.setHomeWarehouseNumber(warehouseNumber)

    }
    private fun updateLocaleState(locale: String) {
        // Expects language_country form: "en_CA" yields language "en" and country "CA". The second
        // index exists only when an underscore is present, as it is in every locale
        // onRegionSelected stages.
        val split = locale.split("_")
        localeProvider.updateLocaleAppState(split[0], split[1])
    }

    /**
     * Suspends until the edit commits. The edit clears every preference in this store, not only
     * the indicator key. The snapshot it returns is logged to show whether KEY_WALLET_DW_INDICATOR
     * remains.
     */
    suspend fun clearDwIndicator() {
        Log.i("DMCLogger", "Clearing DW Indicator from DataStore")
        val prefs = dataStore.edit { preferences ->
            preferences.clear()
        }
        Log.d("DMC", " is key available? "
            + (prefs.contains(KEY_WALLET_DW_INDICATOR)))
    }

    companion object {
        const val USER_REGION_CA = "CA"
        const val USER_REGION_US = "US"
        const val USER_REGION_PR = "PR"
        const val UNIVERSAL_REGION = "universal region"
        private const val CUSTOM_DEFINITION_PROVINCE = "province"
        const val INVALID_WAREHOUSE_NUMBER = -1
        private const val DW_INDICATOR = "dwIndicator"
        val KEY_WALLET_DW_INDICATOR = booleanPreferencesKey(DW_INDICATOR)
    }

    fun reportConfirmRegionActionAnalytics(selectedOption: String, selectedCountry: String) {
        regionSettingsAnalyticsManager.reportConfirmRegionSelection(
            selectedOption, selectedCountry)

    }

    fun dismissRegionDialog() {
        _showRegionChangeWarning.value = false
    }
    /**
     * Reloads region and province from preferences to discard the staged choice. displayRegion,
     * userCountry and firebaseCountry keep their staged values.
     */
    fun handleNoThanks() {
        _showRegionChangeWarning.value = false
        _selectedRegion.value = settingsPreferences.getSelectedRegion() ?: ""
        _userProvince.value = settingsPreferences.getProvince() ?: ""
    }

    fun onProvinceSelected(selectedProvince: String) {
        // The code is the first two characters, upper-cased with Locale.ROOT so the result does
        // not depend on the device locale. For example, a value beginning "qc" gives "QC". Input
        // must have at least two characters.
        val provinceCode = selectedProvince.substring(0, 2).uppercase(Locale.ROOT)
        _userProvince.value = provinceCode
        _showRegionChangeWarning.value = true
    }

    fun reportConfirmRegionPopUpLoadAnalytics(selectedCountry: String) {
        regionSettingsAnalyticsManager.reportConfirmRegionPopUpLoad(selectedCountry)
    }

    // Maps a Canadian province code to its display name
    private fun getProvince(code: String) = when (code) {
        "AB" -> "Alberta"
        "BC" -> "British Columbia"
        "MB" -> "Manitoba"
        "NB" -> "New Brunswick"
        "NL" -> "Newfoundland / Labrador"
        "NT" -> "Northwest Territories"
        "NS" -> "Nova Scotia"
        "NU" -> "Nunavut"
        "ON" -> "Ontario"
        "PE" -> "Prince Edward Island"
        "QC" -> "Quebec"
        "SK" -> "Saskatchewan"
        "YT" -> "Yukon Territory"
        else -> null
    }

    fun setSelectedRegion(code: String) {
        _selectedRegion.value = code
    }

    fun setRegionUpdateComplete() {
        _regionUpdated.value = true
    }

    /**
     * Only ever sets the flag to true, and nothing in this class resets it.
     */
    fun updateRegionSelectedCA() {
        _isSelectedRegionCA.value = true
    }

    /**
     * Saves the province first. The Firebase Analytics user property "province" is set to the
     * display name only for codes that getProvince knows, so an unknown code is still saved but
     * not reported. The method ends by refreshing the home warehouse.
     */
    fun updateUserProvince(provinceCode: String) {
        settingsPreferences.setProvince(provinceCode)
        val provinceDesc = getProvince(provinceCode)
        if (provinceDesc != null) {
            costcoFirebaseEnvironmentController.getFirebaseAnalytics()
                .setUserProperty(CUSTOM_DEFINITION_PROVINCE, provinceDesc)
        }
        setHomeWarehouse()
    }
}
