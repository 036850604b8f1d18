/*
 * Holds a flat set of optional settings decoded from JSON with kotlinx.serialization: API host and
 * path strings, feature flags, numeric limits, entry and page identifiers, and nested color,
 * image, cache and request-data objects. Each property is bound to its snake_case JSON key through
 * SerialName, so a Kotlin property can be renamed without changing the expected payload. The class
 * is internal, so only code in the same module can build or read it.
 */
package com.eldalix.app.sdui.contentstack.model

import com.eldalix.app.ui.remoteconfig.model.AnnouncementBannerColors
import com.eldalix.app.ui.remoteconfig.model.CriteoRequestData
import com.eldalix.app.ui.remoteconfig.model.PillColors
import com.eldalix.app.ui.remoteconfig.model.ProductCarouselColors
import com.eldalix.app.ui.remoteconfig.model.ProductImageConfiguration
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and has a default, so a key missing from the input keeps that
 * default. Most defaults are null, but warehouse_pricing_enabled and
 * should_send_secondary_param_to_bff default to false, so readers see false when those keys are
 * absent. An explicit JSON null still decodes to null for all of them. Nested types such as
 * BffCacheConfig must also be Serializable for decoding to succeed. criteoMapping and the two
 * Boolean flags are var, so they can be reassigned after decoding, while the other properties are
 * fixed once the object is built.
 */
@Serializable
internal data class HomeConfig(
    @SerialName("bff_api_host") val bffApiHost: String? = null,
    @SerialName("bff_api_path") val bffApiPath: String? = null,
    @SerialName("bff_api_default_warehouseId") val bffApiDefaultWarehouseId: String? = null,
    @SerialName("bff_api_default_zipcode") val bffApiDefaultZipCode: String? = null,
    @SerialName("bff_target_url_include_parameters") val bffTargetUrlIncludeParameters: Boolean? = null,
    @SerialName("bff_adobeproduct_apicall_batch_enabled") val bffAdobeproductApicallBatchEnabled: Boolean? = null,
    @SerialName("product_api_enabled") val productApiEnabled: Boolean? = null,
    @SerialName("contentstack_announcement_banner_entryId") val announcementAdEntryId: String? = null,
    @SerialName("contentstack_home_viewname") val contentstackHomeViewName: String? = null,
    @SerialName("swipe_to_refresh_enabled") val swipeToRefreshEnabled: Boolean? = null,
    @SerialName("minimum_api_fetch_interval_in_second") val minimumApiFetchIntervalInSecond: Int? = null,
    @SerialName("product_detail_page_url_format") val productDetailPageUrlFormat: String? = null,
    @SerialName("max_retry_count_of_fallback_from_native") val maxRetryCountOfFallbackFromNative: Int? = null,
    @SerialName("product_image_configuration") val productImageConfiguration: ProductImageConfiguration? = null,
    @SerialName("bff_cache_config") val bffCacheConfig: BffCacheConfig? = null,
    @SerialName("adbutler_request_data") val adButlerRequestData: AdButlerRequestData? = null,
    @SerialName("criteo_request_data") val criteoRequestData: CriteoRequestData? = null,
    @SerialName("announcement_banner_colors") val announcementBannerColors: AnnouncementBannerColors? = null,
    @SerialName("pill_colors") val pillColors: PillColors? = null,
    @SerialName("adbutler_request_use_bff") val adButlerRequestUseBff: Boolean? = null,
    @SerialName("product_carousel_colors") val productCarouselColors: ProductCarouselColors? = null,
    @SerialName("criteo_mapping") var criteoMapping: CriteoMapping? = null,
    @SerialName("bff_req_enable_state_code") val isStateCodeEnabled: Boolean? = null,
    @SerialName("header_scaffold_entryId") val headerScaffoldEntryId: String? = null,
    @SerialName("header_scaffold_page_id") val headerScaffoldPageId: String? = null,
    @SerialName("contentstack_include_all_references") val contentStackIncludeAllReference: String? = null,
    @SerialName("savings_contentstack_include_all_references") val savingsContentStackIncludeAllReference: String? = null,
    @SerialName("warehouse_pricing_enabled") var isWarehousePriceOnlineEnabled: Boolean? = false,
    @SerialName("should_send_secondary_param_to_bff") var shouldSendSecondaryParamToBff: Boolean? = false
)
