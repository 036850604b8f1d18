/*
 * Holds search and product-listing settings that kotlinx.serialization decodes from a JSON object
 * into a single data class. Every property is nullable and defaults to null, so a payload can
 * leave out any key and decoding still succeeds, with that setting left null for the code that
 * reads it to resolve. The class has no logic of its own. It carries values from the decoder to
 * its readers, and most properties are var, so readers can also overwrite them after decoding.
 */
package com.eldalix.app.productlisting.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SearchConfig(

    @SerialName("search_Criteo_request_data") var searchCriteoRequestData: SearchCriteoRequestData? = null,
    @SerialName("move_commerce_display_on_top") var moveCommerceDisplayOnTop: Boolean? = null,
    val legalTextData: Map<String, List<String>>? = null,
    @SerialName("catalog_search_url") var catalogSearchUrl: String? = null,
    @SerialName("criteo_filter_parameters") var criteoFilterParameters: CriteoFilterParameters? = null,
    @SerialName("criteo_filter_delimiter") var criteoFilterDelimiter: String? = null,
    @SerialName("criteo_injection_offset") var criteoInjectionOffset: Int? = null,
    @SerialName("rendering_injection_offset") var renderingInjectionOffset: Int? = null,
    @SerialName("default_non_catalog_search_keyword") var defaultNonCatalogSearchKeyword: String? = null,
    @SerialName("enable_search_plp_on_click_category") var enableSearchPlpOnClickCategory: Boolean? = null,
    @SerialName("enable_native_redirect") var enableNativeRedirect: Boolean? = null,
    @SerialName("add_to_cart_blank_page_url") var addToCartBlankPageUrl: String? = null,
    @SerialName("should_reload_blank_page") var shouldReloadBlankPage: Boolean? = null,
    @SerialName("should_enable_analytics") var shouldEnableAnalytics: Boolean? = null,
    @SerialName("enable_add_to_cart") var enableAddToCart: Boolean? = null,
    @SerialName("blocked_add_to_cart_ids") var blockedAddToCartIds: List<String>? = null,
    @SerialName("on_click_badge_url") var onClickBadgeUrl: String? = null,
    @SerialName("contentstack_search_page_name") var contentstackSearchPageName: String? = null,
    @SerialName("should_reload_cookies") var shouldReloadCookies: Boolean? = null,
    @SerialName("enable_green_color_description_text") var enableGreenColorDescriptionText: Boolean? = null,
    @SerialName("enable_description_font_weight") var enableDescriptionFontWeight: Boolean? = null,
    @SerialName("cookies_reload_time_seconds") var cookiesReloadTimeSeconds: Int? = null,
    @SerialName("no_results_fusion_exit_code") var noResultsFusionExitCode: List<String>? = null,
    @SerialName("pharmacy_tile_details") var pharmacyTileDetails: PharmacyTileDetails? = null,
    @SerialName("should_add_queryid") var shouldAddQueryId: Boolean? = null,
    @SerialName("catalog_path_strings") var catalogURLs: List<String>? = null,
    @SerialName("noncatalog_path_strings") var nonCatalogURLs: List<String>? = null,
    @SerialName("sort_options") var sortOptions: SortOption? = null,
    @SerialName("criteo_mapping") var criteoMapping: CriteoMapping? = null,
    @SerialName("category_criteo_mapping") var categoryCriteoMapping: CriteoMapping? = null,
    @SerialName("merch_criteo_mapping") var merchCriteoMapping: CriteoMapping? = null,
    @SerialName("blocked_categories") var blockedCategories: List<String>? = null,
    @SerialName("should_show_available_in_warehouse") var shouldShowAvailableInWarehouse: Boolean? = null,
    @SerialName("should_show_pickup_in_stock") var shouldShowPickupInStock: Boolean? = null,
    @SerialName("blocked_criteo_keyword") var blockedCriteoKeywordsList: List<String>? = null,
    @SerialName("blocked_native_search_keyword") var blockedSearchKeywordsList: List<String>? = null,
    @SerialName("catalog_searches") var catalogSearches: HashMap<String, String>? = null,
    @SerialName("clp_disabled_filters_for_analytics") var clpAnalyticsDisabledFilters: List<String>? = null,
    @SerialName("marketing_statement_attributes") var marketingStatementAttributes: MarketingStatementAttributes? = null,
    @SerialName("bopi_multivariant_messaging_enabled") var isBopiMultivariantMessagingEnabled: Boolean? = null,
    @SerialName("extra_query_parameters") var extraQueryParameters: ExtraQueryParameters? = null,
    @SerialName("ca_price_regulation") var caPriceRegulation: CAPriceRegulation? =null,
    @SerialName("freight_savings_feature_enabled") var freightSavingsFeatureEnabled: Boolean? = null,
    @SerialName("plp_contentstack_include_all_references") val plpContentStackIncludeAllReference : String? = null,
    @SerialName("clp_contentstack_include_all_references") val clpContentStackIncludeAllReference : String? = null,
    @SerialName("noSearchResults_view_name") var zeroSearchPageAppViewName: String? = null,
    @SerialName("valid_online_price_program_types") var validOnlinePriceProgramTypes: List<String>? = null,
    @SerialName("valid_warehouse_price_program_types") var validWarehousePriceProgramTypes: List<String>? = null,
    @SerialName("warehouse_pricing_enabled") var isWarehousePriceOnlineEnabled: Boolean? = null,
    @SerialName("blocked_crosslink_params") var blockedCrossLinkParams: List<String>? = null,
    @SerialName("criteo_injection_multiple_offset") var criteoInjectionMultipleOffset: List<Int>? = null,
    @SerialName("enable_criteo_injection_multiple_offset") var enableCriteoInjectionMultipleOffset: Boolean? = null
)
