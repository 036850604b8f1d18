/*
 * Holds a configuration object that kotlinx.serialization decodes from keyed data, covering
 * search, category, cart, content-page and pricing settings. Every property is nullable and
 * defaults to null, so an absent key yields null rather than a decoding error, and callers must
 * handle null for each setting. Nested objects such as the type-ahead and product-search settings
 * are decoded through their own serializable types.
 */
package com.eldalix.app.grs.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.HashMap

/**
 * The class-level serial name only replaces the fully qualified class name as the serializer
 * descriptor's name, as used for polymorphic type discriminators; it renames no key. Properties
 * with an explicit serial name read those exact keys, while the four nested objects use their
 * property names as keys. Properties declared var can be reassigned after decoding; val ones
 * cannot.
 */
@Serializable
@SerialName("typeAhead")
data class GrsConfig(
        val typeAhead: TypeAhead? = null,
        val subCategory: SubCategory? = null,
        val rootCategory: RootCategory? = null,
        val productSearch: ProductSearch? = null,
        @SerialName("add_to_cart_event_url")
        val addToCartEventUrl: String? = null,
        @SerialName("bopi_multivariant_messaging_enabled")
        var isBopiMultivariantMessagingEnabled: Boolean? = null,
        @SerialName("blocked_native_search_keyword")
        var blockedSearchKeywordsList: List<String>? = null,
        @SerialName("blocked_categories")
        var blockedCategories: List<String>? = null,
        @SerialName("catalog_searches")
        var catalogSearches: HashMap<String, String>? = null,
        @SerialName("clp_disabled_filters_for_analytics")
        var clpAnalyticsDisabledFilters: List<String>? = null,
        @SerialName("marketing_statement_attributes")
        var marketingStatementAttributes: MarketingStatementAttributes? = null,
        @SerialName("blocked_add_to_cart_ids")
        var blockedAddToCartIds: List<String>? = null,
        @SerialName("shop_menu_contentstack_page_id")
        var shopMenuContentStackPageId: String? = null,
        @SerialName("shop_menu_l1_contentstack_page_id")
        var shopMenuL1ContentStackPageId: String? = null,
        @SerialName("plp_contentstack_include_all_references")
        val plpContentStackIncludeAllReference: String? = null,
        @SerialName("clp_contentstack_include_all_references")
        val clpContentStackIncludeAllReference: String? = null,
        @SerialName("contentstack_search_page_name")
        var contentstackSearchPageName: String? = null,
        @SerialName("valid_online_price_program_types")
        val validOnlinePriceProgramTypes: List<String>? = null,
        @SerialName("valid_warehouse_price_program_types")
        val validWarehousePriceProgramTypes: List<String>? = null,
        @SerialName("warehouse_pricing_enabled")
        val isWarehousePriceOnlineEnabled: Boolean? = null,
        @SerialName("noSearchResults_view_name")
        var zeroSearchPageAppViewName: String? = null,
        @SerialName("contentstack_service_config_entryId")
        var serviceConfigContentStackEntryId: String? = null,
        @SerialName("enable_new_price_filter_facet")
        val isNewPriceFilterFacetEnabled: Boolean? = null,
)
