/*
 * Reads a JSON list of ecommerce config entries from Configuration under a fixed key and keeps the
 * decoded list in a field after the first successful load. Each public method reads that cached
 * list through getEcommConfigUrlInfo for one of two fixed list types. The URL methods pass the
 * matching entry's url to getCompleteURL on FeaturesNavigationInfoBaseUrlRepository. The
 * native-implementation methods read the same entry's flag, falling back to false.
 */
package com.eldalix.app.shoppinglist.data

import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.featuresnavigationinfo.data.FeaturesNavigationInfoBaseUrlRepository
import com.eldalix.app.model.ecomconfig.EcomConfigUrlData
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.Json

@Singleton
class ShoppingListRemoteConfigProviderImpl @Inject constructor(
	private val configuration: Configuration,
	private val json: Json,
	private val featuresNavigationInfoBaseUrlRepository: FeaturesNavigationInfoBaseUrlRepository,
	private val logger: Logger,
) : ShoppingListRemoteConfigProvider {
	/**
	 * Stays null until a decode succeeds, so every call retries the load while the config value is
	 * absent or malformed; once set, it is never reloaded.
	 */
	private var ecomConfigUrlData: List<EcomConfigUrlData>? = null

	/**
	 * Key match is exact and case-sensitive, and the first match wins if keys repeat; no match
	 * yields an empty string rather than null.
	 */
	private fun getConfigEcommUrlForTheKey(list: List<EcomConfigUrlData>, key: String): String =
		list.find { it.key.equals(key, ignoreCase = false) }?.url.orEmpty()

	private fun getOnlineShoppingUrl(listType: String): String {
		val configEcommUrl = getEcommConfigUrlInfo()?.let { getConfigEcommUrlForTheKey(it, listType) }
		// An unmatched key still passes an empty string to getCompleteURL. Only a cache that
		// cannot be loaded skips that call and returns empty.
		return configEcommUrl
			?.let { featuresNavigationInfoBaseUrlRepository.getCompleteURL(it) }
			.orEmpty()
	}

	/**
	 * Loads the cache through getEcommConfigUrlInfo if needed. Returns false when it cannot be
	 * loaded, or when no entry has this key.
	 */
	private fun isUsesNativeImplementation(listType: String): Boolean {
		// Example: with entries for onlineShoppingListUrl only, the business list type finds
		// nothing here and the method returns false.
		val usesNativeImplementation = getEcommConfigUrlInfo()
			?.find { it.key == listType }
			?.useNativeImplementation
		return usesNativeImplementation ?: false
	}

	/**
	 * An absent value or a decode error leaves the cache as it was, so failures surface to callers
	 * only as null, empty or false results.
	 */
	private fun loadEcomConfigUrlData() {
		val ecomConfigUrlJsonString = configuration.getValue(ECOM_CONFIG_URL_KEY, String::class.java)
		if (ecomConfigUrlJsonString != null) {
			try {
				ecomConfigUrlData = json.decodeFromString<List<EcomConfigUrlData>>(ecomConfigUrlJsonString)
				logger.debug(
					TAG,
					"ecomConfigUrlData from remote config...>>> $ecomConfigUrlData",
				)
			} catch (e: Exception) {
				logger.debug(
					TAG,
					"Error decoding JSON:${e.printStackTrace()}",
				)
			}
		}
	}

	companion object {
		private const val TAG = "ShoppingListRemoteConfigProviderImpl"
		private const val ECOM_CONFIG_URL_KEY = "config_ecom_urls"
		private const val ONLINE_SHOPPING_LIST_URL = "onlineShoppingListUrl"
		private const val BUSINESS_SHOPPING_LIST_URL = "businessShoppingListUrl"
	}

	/**
	 * A null result means no decoded data is available yet; a later call will try loading again.
	 */
	override fun getEcommConfigUrlInfo(): List<EcomConfigUrlData>? = ecomConfigUrlData ?: run {
		loadEcomConfigUrlData()
		ecomConfigUrlData
	}

	override fun getNavigationItemUrlFromOnlineShoppingListUrl(): String = getOnlineShoppingUrl(
		listType = ONLINE_SHOPPING_LIST_URL,
	)

	override fun getNavigationItemUrlFromBusinessShoppingListUrl(): String = getOnlineShoppingUrl(
		listType = BUSINESS_SHOPPING_LIST_URL,
	)

	override fun getIsUsesNativeImplementationFromOnlineShoppingListUrl(): Boolean = isUsesNativeImplementation(
		listType = ONLINE_SHOPPING_LIST_URL,
	)

	override fun getIsUsesNativeImplementationFromBusinessShoppingListUrl(): Boolean = isUsesNativeImplementation(
		listType = BUSINESS_SHOPPING_LIST_URL,
	)
}
