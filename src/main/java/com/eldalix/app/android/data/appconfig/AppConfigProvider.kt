/*
 * Assembles an AppConfigurationDto from two sources: values fetched by key from Configuration, and
 * remote config strings fetched through CostcoFirebaseManager. Each private getter reads one key
 * and then either returns a null, empty or false fallback or parses the text with Gson or
 * org.json. loadConfigDto calls all eleven getters in the DTO's positional order inside
 * runCatching, so an exception from any one of them makes the whole result a failure instead of a
 * partly filled DTO. getDefaultDto gives the same shape filled with fallback values.
 */
package com.eldalix.app.android.data.appconfig

import androidx.annotation.VisibleForTesting
import com.eldalix.app.android.analytics.AnalyticsManager
import com.eldalix.app.android.data.appconfig.model.AdobeMCParamDto
import com.eldalix.app.android.data.appconfig.model.AppConfigurationDto
import com.eldalix.app.android.data.appconfig.model.ConfigEcommUrlDto
import com.eldalix.app.android.data.appconfig.model.FeedbackLinkUrlDto
import com.eldalix.app.android.data.appconfig.model.WarehouseCouponsDto
import com.eldalix.app.android.data.base.BaseRemoteConfigProvider
import com.eldalix.app.android.di.DefaultDispatcher
import com.eldalix.app.android.util.firebase.CostcoFirebaseManager
import com.eldalix.app.android.util.locale.LocaleManager
import com.eldalix.app.core.configuration.Configuration
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import org.json.JSONArray
import org.json.JSONException

/**
 * AppConfigProvider
 *
 * Provider class that fetches the app config details like
 *  - Config Ecommerce URL
 *  - Optical URL Details
 *  - Terms Excluded for the analytics
 *
 * Data will be fetched via Firebase config manager and the app configuration
 *
 * @property costcoFirebaseManager
 * @property gson
 * @property localeManager
 * @property configuration
 *
 * @see [AppConfigurationDto]
 * @see [CostcoFirebaseManager]
 * @see [BaseRemoteConfigProvider]
 */

@Singleton
class AppConfigProvider @Inject constructor(
    private val costcoFirebaseManager: CostcoFirebaseManager,
    private val gson: Gson,
    analyticsManager: AnalyticsManager,
    private val localeManager: LocaleManager,
    private val configuration: Configuration,
    @DefaultDispatcher defaultDispatcher: CoroutineDispatcher
) : BaseRemoteConfigProvider<AppConfigurationDto>(
    costcoFirebaseManager,
    analyticsManager,
    defaultDispatcher
) {
    /**
     * The ecommerce, Adobe, personalization and coupon keys are read from Configuration, while the
     * optical, pharmacy, excluded-terms and feedback keys are read from Firebase remote config.
     */
    companion object {
        const val CONFIG_ECOM_URLS = "config_ecom_urls"
        const val CONFIG_ECOM_URLS_CA = "config_ecom_urls_canada"
        const val CONFIG_OPTICAL_URL = "optical_virtual_try_on_url"
        const val CONFIG_PHARMACY_URLS = "pharmacy_url_mappings"
        const val EXCLUDE_TERMS_FOR_ANALYTICS = "excludedTermsForAnalytics"
        const val  FEEDBACK_LINKS ="feedback_links"
        const val ADOBE_MC_PARAM_SUPPORTED_DOMAINS = "Adobe_MC_Param_Supported_Domains"
        const val PERSONALIZATION_AB_TESTING = "personalization_ab_testing"

        const val ADOBE_ENVIRONMENT_ID = "adobe_environmentID"
        const val ADOBE_TARGET_PARAMS = "adobe_target_params"

        const val WAREHOUSE_COUPONS = "coupon_file_download_control"
    }

    /**
     * Arguments follow the same order as in loadConfigDto: the first seven are null, Adobe target
     * params is an empty map, the Adobe environment id is an empty string, the MC affiliates value
     * is null and personalization is false.
     */
    override fun getDefaultDto(): AppConfigurationDto {
        return AppConfigurationDto(
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            emptyMap(),
            "",
            null,
            false
        )
    }

    /**
     * An empty value yields an empty string; otherwise Gson parses the text as a JSON string, and
     * a null parse result also falls back to empty.
     */
    private fun getAdobeEnvironmentId(): String {
        val envId = configuration.getValue(ADOBE_ENVIRONMENT_ID, String::class.java).toString()
        return if (envId.isEmpty()) ""
        else gson.fromJson(
            envId,
            object : TypeToken<String>() {}.type
        ) ?: ""
    }

    /**
     * The stored text is passed to Gson without an empty-value check.
     */
    private fun getAdobeMCParamAffiliates(): AdobeMCParamDto {
        val adobeMCAffiliates = configuration.getValue(ADOBE_MC_PARAM_SUPPORTED_DOMAINS, String::class.java).toString()
        return gson.fromJson(adobeMCAffiliates, object : TypeToken<AdobeMCParamDto>() {}.type)
    }

    /**
     * Empty text gives an empty map, as does a null Gson result; otherwise an object such as
     * {"k":"v"} becomes a one-entry map from k to v.
     */
    private fun getAdobeTargetParams(): Map<String, String> =
        with(configuration.getValue(ADOBE_TARGET_PARAMS, String::class.java).toString()) {
            if (isEmpty()) emptyMap()
            else gson.fromJson(
                this,
                object : TypeToken<Map<String, String>>() {}.type
            ) ?: emptyMap()
        }

    /**
     * Chooses the US/Puerto Rico key when localeManager reports that region and the Canada key
     * otherwise. Empty text returns null; otherwise Gson parses a JSON array of ConfigEcommUrlDto.
     */
    private fun getEcommConfigUrlInfo(): List<ConfigEcommUrlDto>? {
        val ecommUrls = when (localeManager.currentRegionIsUSorPR()) {
            true -> configuration.getValue(CONFIG_ECOM_URLS, String::class.java).toString()
            else -> configuration.getValue(CONFIG_ECOM_URLS_CA, String::class.java).toString()
        }
        if(ecommUrls.isEmpty()) return null
        return gson.fromJson(
            ecommUrls,
            object : TypeToken<List<ConfigEcommUrlDto>>() {}.type
        )
    }

    /**
     * Uses the same region choice as getEcommConfigUrlInfo but returns the raw text unparsed,
     * which may be empty.
     */
    private fun getEcommStringUrlInfo(): String {
        val ecommUrls = when (localeManager.currentRegionIsUSorPR()) {
            true -> {
                configuration.getValue(CONFIG_ECOM_URLS, String::class.java).toString()
            }
            else -> configuration.getValue(CONFIG_ECOM_URLS_CA, String::class.java).toString()
        }
        return ecommUrls
    }

    /**
     * Reads a JSON array of strings, so ["a","b"] gives a two-item list a, b. Empty text returns
     * null, and malformed JSON throws JSONException, which the runCatching in loadConfigDto turns
     * into a failure.
     */
    @Throws(JSONException::class)
    private fun getExcludeTerms(): List<String>? {
        val excludedTermsListJson = costcoFirebaseManager.getRemoteConfigStringValue(
            EXCLUDE_TERMS_FOR_ANALYTICS
        )
        if(excludedTermsListJson.isEmpty()) return null
        val jsonArray = JSONArray(excludedTermsListJson)
        return (0 until jsonArray.length()).map { jsonArray.getString(it) }
    }
    /**
     * Empty text returns null; otherwise Gson parses a JSON array of FeedbackLinkUrlDto.
     */
    private fun getFeedBackLinks():List<FeedbackLinkUrlDto>?{
      val feedBackJson = costcoFirebaseManager.getRemoteConfigStringValue(FEEDBACK_LINKS)
        if (feedBackJson.isEmpty()) return null
        return gson.fromJson(
            feedBackJson,
            object : TypeToken<List<FeedbackLinkUrlDto>>() {}.type
        )
    }
    /**
     * Uses the same parsing as getExcludeTerms, applied to the optical try-on URL key.
     */
    @Throws(JSONException::class)
    private fun getOpticalUrl(): List<String>? {
        val opticalUrlJson = costcoFirebaseManager.getRemoteConfigStringValue(CONFIG_OPTICAL_URL)
        if(opticalUrlJson.isEmpty()) return null
        val jsonArray = JSONArray(opticalUrlJson)
        return (0 until jsonArray.length()).map { jsonArray.getString(it) }
    }

    /**
     * Empty text returns an empty map rather than null; otherwise Gson parses a string-to-string
     * JSON object.
     */
    private fun getPharmacyUrl():Map<String,String>{
       val pharmacyUrlJson = costcoFirebaseManager.getRemoteConfigStringValue(CONFIG_PHARMACY_URLS)
        if(pharmacyUrlJson.isEmpty()) return emptyMap()
        return gson.fromJson(
            pharmacyUrlJson,
            object : TypeToken<Map<String, String>>() {}.type
        )
    }

    /**
     * The configured text is handed to Gson with no empty or null fallback.
     */
    private fun getWarehouseCoupons(): WarehouseCouponsDto =
        gson.fromJson(
            configuration.getValue(WAREHOUSE_COUPONS, String::class.java).toString(),
            object : TypeToken<WarehouseCouponsDto>() {}.type
        )

    /**
     * A missing value from Configuration counts as disabled.
     */
    private fun isPersonalizationAbTestingEnabled(): Boolean = configuration.getValue(PERSONALIZATION_AB_TESTING, Boolean::class.java) ?: false

    /**
     * Function to load [AppConfigurationDto] using
     * [CostcoFirebaseManager] and [Configuration]
     *
     * If the config tags are not loaded correctly then it returns the
     * exception as a failure
     *
     * @return [Result.success] and [Result.failure]
     */
    @VisibleForTesting
    override fun loadConfigDto(): Result<AppConfigurationDto> {
        // Argument order must match the AppConfigurationDto constructor, since every argument is
        // positional.
        return runCatching {
            AppConfigurationDto(
                getEcommConfigUrlInfo(),
                getFeedBackLinks(),
                getPharmacyUrl(),
                getOpticalUrl(),
                getWarehouseCoupons(),
                getExcludeTerms(),
                getEcommStringUrlInfo(),
                getAdobeTargetParams(),
                getAdobeEnvironmentId(),
                getAdobeMCParamAffiliates(),
                isPersonalizationAbTestingEnabled()
            )
        }
    }
}
