/*
 * Reads two JSON strings, pdp_ab_testing and pdp_config, from remote configuration and decodes
 * them with kotlinx.serialization on every call, with no caching. A missing key gives null, and so
 * does a payload that fails to decode, which is also logged as an error. The A-B data falls back
 * to a default-constructed PdpAbTestingInfo, while the Criteo and view-name getters return null.
 */
package com.eldalix.app.productdetaillanding.data

import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.sdui.CriteoMapping
import com.eldalix.app.sdui.CriteoRequestData
import com.eldalix.app.sdui.PdpAbTestingInfo
import com.eldalix.app.sdui.ProductDetailLandingConfig
import javax.inject.Inject
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

class ProductDetailPageConfigProviderImpl @Inject constructor(
    private val configuration: Configuration,
    private val json: Json,
    private val logger: Logger,
) : ProductDetailPageConfigProvider {

    companion object {
        const val KEY_PRODUCT_DETAIL_AB_CONFIG = "pdp_ab_testing"
        const val KEY_PRODUCT_DETAIL_CONFIG = "pdp_config"
        private val TAG = ProductDetailPageConfigProviderImpl::class.java.simpleName
    }

    private fun getPdpAbConfig(): PdpAbTestingInfo? {
        // A null from getValue skips decoding entirely.
        return configuration.getValue(KEY_PRODUCT_DETAIL_AB_CONFIG, String::class.java)?.let {
            try {
                json.decodeFromString<PdpAbTestingInfo>(it)
            } catch (e: SerializationException) {
                logger.error(TAG, "Failed to parse Product Detail Config", e)
                null
            } catch (e: IllegalArgumentException) {
                logger.error(TAG, "Failed to parse Product Detail Config", e)
                null
            }
        }
    }

    private fun getPdpConfig(): ProductDetailLandingConfig? {
        return configuration.getValue(KEY_PRODUCT_DETAIL_CONFIG, String::class.java)?.let {
            try {
                json.decodeFromString<ProductDetailLandingConfig>(it)
            } catch (e: SerializationException) {
                logger.error(TAG, "Failed to parse Product Detail Config", e)
                null
            } catch (e: IllegalArgumentException) {
                logger.error(TAG, "Failed to parse Product Detail Config", e)
                null
            }
        }
    }

    override fun getAbTestingData(): PdpAbTestingInfo = getPdpAbConfig() ?: PdpAbTestingInfo()

    /**
     * Each of these getters fetches and decodes pdp_config again, so two calls can reflect
     * different configuration if it changes in between.
     */
    override fun getCriteoMapping(): CriteoMapping? = getPdpConfig()?.criteoMapping

    override fun getCriteoRequestData(): CriteoRequestData? = getPdpConfig()?.criteoRequestData

    override fun getViewName(): String? = getPdpConfig()?.viewName
}
