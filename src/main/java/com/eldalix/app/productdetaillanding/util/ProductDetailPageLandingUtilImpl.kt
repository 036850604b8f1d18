package com.eldalix.app.productdetaillanding.util

import com.eldalix.app.productdetaillanding.util.ProductDetailPageLandingUtil.Environment
import com.eldalix.app.sdui.bff.BffLayerConfigProviderImpl
import com.eldalix.app.sdui.contentstack.model.warehouseconfig.WarehouseConfigHandler
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.remoteconfig.PdpRemoteConfigProvider
import com.eldalix.app.ui.util.RequestQueryUtil
import java.net.URLEncoder
import javax.inject.Inject

/**
 * The PDP API's URLs and query: the page and variant-options URLs come from the PDP remote
 * config (host + path), falling back to the BFF environment's host; the query carries the
 * shopper's warehouse, distribution centers, locale, state and zip code, plus the variant's item
 * number and colour when given.
 */
class ProductDetailPageLandingUtilImpl @Inject constructor(
    private val requestQueryUtil: RequestQueryUtil,
    private val warehouseConfigHandler: WarehouseConfigHandler,
    private val bffLayerConfigProviderImpl: BffLayerConfigProviderImpl,
    private val pdpRemoteConfigProvider: PdpRemoteConfigProvider,
    private val dataStorePrefManager: DataStorePrefManager,
) : ProductDetailPageLandingUtil {

    companion object {
        const val PARAM_WAREHOUSE_NUMBER = "warehouseNumber"
        const val PARAM_DISTRIBUTION_CENTERS = "distributionCenters"
        const val PARAM_PICKUP_LOCATIONS = "pickupLocations"
        const val PARAM_LOCALE = "locale"
        const val PARAM_STATE = "userState"
        const val PARAM_ZIP_CODE = "zipCode"
        const val PARAM_ITEM_NUMBER = "itemNumber"
        const val PARAM_COLOR = "color"
        private const val DEFAULT_PDP_PATH = "/product"
        private const val DEFAULT_OPTIONS_PATH = "/product/options"
    }

    override fun getBaseUrl(env: Environment): String =
        host() + (pdpRemoteConfigProvider.pdpPath?.takeIf { it.isNotBlank() } ?: DEFAULT_PDP_PATH)

    override fun getBaseUrlVariantOptions(env: Environment): String =
        host() + (pdpRemoteConfigProvider.pdpOptionsPath?.takeIf { it.isNotBlank() } ?: DEFAULT_OPTIONS_PATH)

    override suspend fun getBaseUrlFromBffEnv(): String = getBaseUrl(bffEnvironment())

    override suspend fun getBaseUrlVariantOptionsFromBffEnv(): String = getBaseUrlVariantOptions(bffEnvironment())

    override suspend fun updateProductDetailQueryParams(itemNumber: String?, preSelectColor: String?): String {
        val params = linkedMapOf<String, String>()
        val warehouseNumber = requestQueryUtil.getWarehouseNumber()
        if (warehouseNumber.isNotEmpty()) {
            params[PARAM_WAREHOUSE_NUMBER] = warehouseNumber
            requestQueryUtil.getDistributionCentersWithWarehouseNumber(warehouseNumber)
                ?.takeIf { it.isNotEmpty() }?.let { params[PARAM_DISTRIBUTION_CENTERS] = it }
        }
        if (warehouseConfigHandler.isPdpBOPIEnabled()) {
            requestQueryUtil.getDistributionCentersPickup()
                ?.takeIf { it.isNotEmpty() }?.let { params[PARAM_PICKUP_LOCATIONS] = it }
        }
        requestQueryUtil.getLocale().takeIf { it.isNotEmpty() }?.let { params[PARAM_LOCALE] = it }
        requestQueryUtil.getUserStateLocation().takeIf { it.isNotEmpty() }?.let { params[PARAM_STATE] = it }
        requestQueryUtil.getZipcode().takeIf { it.isNotEmpty() }?.let { params[PARAM_ZIP_CODE] = it }
        if (!itemNumber.isNullOrEmpty()) params[PARAM_ITEM_NUMBER] = itemNumber
        if (!preSelectColor.isNullOrEmpty()) params[PARAM_COLOR] = preSelectColor
        return params.entries.joinToString("&") { (key, value) -> "$key=${encode(value)}" }
    }

    /**
     * The PDP API takes no Authorization header: ProductDetailPageLandingRepositoryImpl builds its
     * headers itself (User-Agent and Accept-Language, the keys ProductDetailPageConstants names)
     * and never asks for this value, and none of this util's dependencies (fixed by its generated
     * factory) holds a credential. Unlike the search utils, which return AppConfigRemoteConfigProvider's
     * authorization, this one has nothing to send, so it returns the empty value.
     */
    override fun getAuthorization(env: Environment): String = ""

    private fun host(): String {
        pdpRemoteConfigProvider.pdpBaseUrl?.takeIf { it.isNotBlank() }?.let { return it.trimEnd('/') }
        val bffUrl = bffLayerConfigProviderImpl.getBffEnvironmentUrl()
        val schemeEnd = bffUrl.indexOf("://")
        val hostEnd = if (schemeEnd < 0) -1 else bffUrl.indexOf('/', schemeEnd + 3)
        return if (hostEnd < 0) bffUrl.trimEnd('/') else bffUrl.substring(0, hostEnd)
    }

    // The BFF environment URL names its environment ("qa", "npd", ...); anything else is production.
    private fun bffEnvironment(): Environment {
        val url = bffLayerConfigProviderImpl.getBffEnvironmentUrl().lowercase()
        return when {
            url.contains(BffLayerConfigProviderImpl.GDX_NPD) -> Environment.ENV_GDX_NPD
            url.contains(BffLayerConfigProviderImpl.GDX_PROD.lowercase()) -> Environment.ENV_GDX_PROD
            url.contains(BffLayerConfigProviderImpl.QA) -> Environment.ENV_QA
            url.contains(BffLayerConfigProviderImpl.NPD) -> Environment.ENV_DEV
            else -> Environment.ENV_PROD
        }
    }

    private fun encode(value: String): String = URLEncoder.encode(value, "utf-8")
}
