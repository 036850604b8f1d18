/*
 * Builds the URLs for account navigation entries such as account, deletion, privacy, terms, email
 * opt-in, cookie settings and notices. It reads them from a JSON list stored under one
 * configuration key. The list is decoded on first demand and cached in a field. Each public getter
 * looks up its fixed key, takes that entry's url and passes it to the base-URL repository to be
 * completed. If the configuration value is missing or fails to decode, nothing is cached and the
 * getters return an empty string, so a later call tries the load again.
 */
package com.eldalix.app.account.config

import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.featuresnavigationinfo.data.FeaturesNavigationInfoBaseUrlRepository
import com.eldalix.app.model.ecomconfig.EcomConfigUrlData
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

@Singleton
class AccountConfigRepositoryImpl @Inject constructor(
    private val configuration: Configuration,
    private val json: Json,
    private val featuresNavigationInfoBaseUrlRepository: FeaturesNavigationInfoBaseUrlRepository,
    private val logger: Logger
) : AccountConfigRepository {
    companion object {
        private const val ECOM_CONFIG_URL_KEY = "config_ecom_urls"

        private const val MY_ACCOUNT = "myAccount"
        private const val DELETE_MY_ACCOUNT = "deleteMyAccount"
        private const val PRIVACY = "privacy"
        private const val TERMS_AND_CONDITIONS = "termsAndConditions"
        private const val EMAIL_OPT_IN = "emailOptIn"
        private const val COOKIE_SETTINGS = "cookieSettings"
        private const val CA_NOTICE = "caNotice"
        private const val DO_NOT_SELL = "ccpaDoNotSellRequest"
        private const val TAG = "AccountConfigRepositoryImpl"
    }

    /**
     * Null until a decode succeeds. Once it is set it is never cleared, so later changes to the
     * configuration value are not seen by this instance.
     */
    private var ecomConfigUrlData: List<EcomConfigUrlData>? = null

    /**
     * Loads the list through getEcommConfigUrlInfo if needed, so this returns an empty string only
     * when it cannot be loaded. A key that is not found passes an empty string to getCompleteURL.
     */
    private fun getConfigEcommUrlForTheKey(key: String): String =
        getEcommConfigUrlInfo()?.let {
            val baseUrl = getConfigEcommUrlForTheKey(it, key)
            featuresNavigationInfoBaseUrlRepository.getCompleteURL(
                baseUrl
            )
        }.orEmpty()

    /**
     * When several entries share a key, the first one wins. If no entry matches, or the matching
     * url is null, this gives an empty string.
     */
    private fun getConfigEcommUrlForTheKey(
        ecomConfigUrlData: List<EcomConfigUrlData>,
        key: String
    ): String =
        ecomConfigUrlData.firstOrNull { it.key == key }?.url.orEmpty()

    private fun loadEcomConfigUrlData() {
        // A null configuration value skips decoding and leaves the cache as it was.
        configuration.getValue(ECOM_CONFIG_URL_KEY, String::class.java)?.let {
            try {
                ecomConfigUrlData =
                    json.decodeFromString(ListSerializer(EcomConfigUrlData.serializer()), it)
                logger.debug(TAG, "ecomConfigUrlData from remote config...>>> $ecomConfigUrlData")
            } catch (e: Exception) {
                logger.debug(TAG, "Error decoding JSON:" + e.stackTraceToString())
            }
        }
    }

    /**
     * Returns the cached list when present. Otherwise it attempts one load and returns the result,
     * which is null while the value is absent or malformed.
     */
    override fun getEcommConfigUrlInfo(): List<EcomConfigUrlData>? {
        return ecomConfigUrlData ?: run {
            loadEcomConfigUrlData()
            ecomConfigUrlData
        }
    }

    override fun getNavigationItemUrlFromMyAccount(): String =
        getConfigEcommUrlForTheKey(MY_ACCOUNT)

    override fun getNavigationItemUrlFromDeleteMyAccount(): String =
        getConfigEcommUrlForTheKey(DELETE_MY_ACCOUNT)

    override fun getNavigationItemUrlFromPrivacy(): String =
        getConfigEcommUrlForTheKey(PRIVACY)

    override fun getNavigationItemUrlFromTermsAndConditions(): String =
        getConfigEcommUrlForTheKey(TERMS_AND_CONDITIONS)

    override fun getNavigationItemUrlFromEmailOptIn(): String =
        getConfigEcommUrlForTheKey(EMAIL_OPT_IN)

    override fun getNavigationItemUrlFromCookieSettings(): String =
        getConfigEcommUrlForTheKey(COOKIE_SETTINGS)

    override fun getNavigationItemUrlFromCaNotice(): String =
        getConfigEcommUrlForTheKey(CA_NOTICE)

    override fun getNavigationItemUrlFromDoNotSell(): String =
        getConfigEcommUrlForTheKey(DO_NOT_SELL)
}
