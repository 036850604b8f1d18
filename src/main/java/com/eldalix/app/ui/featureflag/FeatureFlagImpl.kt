/*
 * Answers the app's feature-flag questions by mapping each FeatureFlag method to a string key and
 * reading it through configUtil.featureFlag, passing a boolean second argument chosen per key.
 * Every call reads the flag again, and nothing is cached in this class. A few answers are handed
 * off instead: native home goes to nativeHomeFeatureFlag, search provider and GRS state go to
 * grsFeatureFlag, and category landing goes to categoryLandingFeatureFlag when GRS is off. Some
 * methods combine sources: search and category landing switch keys on isGRSEnabled, the warehouse
 * selector needs two keys, and the native coupon page also needs regionUtil.isRegionUS.
 */
package com.eldalix.app.ui.featureflag

import com.eldalix.app.ui.util.RegionUtil
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Scoped as a singleton, so the injector hands out one shared instance per scope. Sharing it is
 * harmless because it holds only the injected collaborators and compile-time constants; any
 * mutable state lives in those collaborators.
 */
@Singleton
class FeatureFlagImpl @Inject constructor(private val configUtil: FeatureFlagConfigurationUtil,
                                          private val nativeHomeFeatureFlag: NativeHomeFeatureFlag,
                                          private val categoryLandingFeatureFlag: CategoryLandingFeatureFlag,
                                          private val grsFeatureFlag: GrsFeatureFlag,
                                          private val regionUtil: RegionUtil
) : FeatureFlag {

    /**
     * Key strings passed to configUtil.featureFlag. The string value, not the constant name, is
     * what gets looked up. Renaming a constant is therefore harmless, but editing its string
     * changes which flag every getter using it reads. Some names do not match the sense of the
     * key, so check the getter that reads a key before reusing it.
     */
    companion object {
        const val NATIVE_FEATURE_PAGE_ENABLED = "is_native_feature_page_enabled"
        const val WAREHOUSE_IOH_FLAG_ENABLED = "warehouse_ioh_enabled"
        const val WAREHOUSE_IOH_FLAG_RECENT_SEARCH_ENABLED = "ioh_save_recent_search"
        const val CS_GLOBAL_FIELDS_TO_REGULAR_FIELDS_MIGRATION = "cs_global_fields_to_regular_fields_migration"
        const val CS_GLOBAL_FIELDS_TO_REGULAR_FIELDS_MIGRATION_SEARCH = "cs_global_fields_to_regular_fields_migration_search"
        const val IOH_SEARCH_ENABLED = "ioh_search_enabled"
        const val IOH_SEARCH_SHOW_PRICE_ENABLED ="ioh_search_showPrice_enabled"
        const val IOH_SEARCH_SHOW_PRICE_MEMBERS_ONLY_ENABLED="ioh_search_showPrice_membersOnly_enabled"
        const val IOH_CHD_ANALYTICS_ENABLE = "ioh_search_analytics_enabled"
        const val IOH_THUMBNAIL_ENABLE = "ioh_thumbnail_enable"
        const val IOH_PDP_IMAGE_DISCLAIMER_DEFAULT_MESSAGE_ENABLED ="ioh_pdp_imageDisclaimerDefaultMessage_enabled"
        const val IOH_PDP_IMAGE_DISCLAIMER_DEPARTMENT_MESSAGE_ENABLED="ioh_pdp_imageDisclaimerDepartmentMessage_enabled"
        const val IOH_FIND_NEARBY_ENABLE = "ioh_findNearby_enabled"
        const val IOH_FIND_NEARBY_IN_STOCK_ENABLE = "ioh_findNearby_inStock_enabled"
        const val IOH_BARCODE_SCANNER_ENABLE = "ioh_scanner_enabled"
        const val IOH_SERVICE_TILE_ENABLE = "ioh_service_tile_enabled"
        const val IOH_SAVING_SORT_ENABLED = "ioh_saving_sort_enabled"
        const val IOH_THUMBNAIL_SAVING_ENABLE = "ioh_thumbnail_savings_enable"
        const val NO_NETWORK_SCREEN_ENABLED = "no_network_screen_enabled"
        const val IOH_WAREHOUSE_SAVINGS_FLAG_ENABLED = "ioh_warehouse_savings_enabled"
        const val NOTIFICATION_GEOFENCING_REPROMPT_ENABLED = "notification_geofencing_reprompt_enabled"
        /**
         * Read by isNativeSearchFlagOn only when isGRSEnabled returns false; with GRS on, this key
         * is not consulted at all.
         */
        const val FEATURE_SEARCH_ENABLED = "search_enabled"
        /**
         * Read by isNativeCategoryLandingFlagOn only when isGRSEnabled returns true; with GRS off,
         * the category answer comes from categoryLandingFeatureFlag instead.
         */
        const val FEATURE_CATEGORY_LANDING_ENABLED = "search_clp_enabled"
        /**
         * Holds the same string as KEY_PRODUCT_DETAIL_LANDING_ENABLED. isNativePDPFeatureFlagOn
         * reads this one and isNativeProductDetailLandingFlagOn reads the other, both with false,
         * so the two getters agree. Editing only one of the strings would let them diverge.
         */
        const val FEATURE_PRODUCT_DETAIL_LANDING_ENABLED = "native_pdp_enabled"
        const val SEARCH_IOH_WAREHOUSENAME_BUTTON_ENABLED = "search_ioh_warehouseName_button_enabled"
        const val CATEGORY_BUTTON_SET_ENABLED = "categoryButtonSet_enabled"
        const val CATEGORY_SET_ARROWS_ENABLED = "category_set_arrows_circle_enabled"
        const val AD_SET_CATEGORY_ROTATING_EXPERIENCE = "ad_category_rotating_experience"
        const val WAREHOUSE_EARLY_GAS_WAREHOUSE_ENABLED = "warehouse_early_gas_warehouse_enabled"
        const val WAREHOUSE_GEOFENCING_HASH_USERID_ENABLED =
            "warehouse_geofencing_hash_userid"
        /**
         * Read on its own by isIANavHeaderFeatureFlagOn and also as the second condition of
         * isWarehouseSelectorFeatureFlagOn. Turning this key off therefore also turns the
         * warehouse selector off.
         */
        const val NAV_HEADER_GROUP_TWO_ENABLED = "nav_header_group2_enabled"
        const val IOH_SAVING_PRICE_ENABLED = "ioh_saving_price_enabled"
        const val WAREHOUSE_SELECTOR_FLAG_ENABLED = "warehouse_selector_enabled"
        const val WAREHOUSE_TOOLS_CAROUSEL_ENABLED = "warehouse_cs_featured_items_enabled"
        const val FIREBASE_SAVINGS_OFFERS_FLAG_ENABLED = "ff_savings_screen_offers_enabled"
        const val TEMPORARILY_CLOSED_ENABLED = "warehouse_gasClosure_enabled"
        const val FF_SAFE_PHARMACY_NAVIGATION = "ff_safe_pharmacy_navigation"
        const val KEY_PRODUCT_DETAIL_LANDING_ENABLED = "native_pdp_enabled"
        const val WAREHOUSE_GEOFENCE_LOG_REPORT = "warehouse_geofence_log"
        const val WAREHOUSE_GEOFENCE_LOG_REPORT_UI = "warehouse_geofence_log_ui"
        const val FF_NATIVE_COUPON_ENABLED = "ff_nativeCoupon_enabled"
        const val DISABLE_REFRESH_KMSI_UNCHECKED =
            "disable_refresh_kmsi_unchecked"
        const val WAREHOUSE_LOCATOR_FLAG_ENABLED = "warehouse_locator_enabled"
        const val IS_COSTCO_HASHID_FLAG_ON = "ff_adobe_analytics_costcoHashID_enabled"
        const val ADOBE_PUSH_EXTENSION = "ff_adobe_push_extension"
        const val WAREHOUSE_DISABLE_BD = "warehouse_disable_BD"
        const val DYNAMIC_PUSH_PROVIDER_ENABLED = "ff_dynamic_push_provider_enabled"
        const val FF_ZIPIN_ENABLED = "ff_zipin_enabled"
        const val FF_NATIVE_MDO_ENABLED = "MDO_enabled"
        const val EXISTING_ACCOUNTS_NEW_DMC_UI_ENABLED =
            "existing_accounts_new_dmc_UI_enabled"
        const val FF_CLEAR_VOLLEY_MANAGER_CACHE = "ff_clearVolleyManagerCache"

        const val CUSTOM_FONT_ENABLED = "custom_font_enabled"
        const val DIGITAL_WALLET_GA_ENABLED = "digital_wallet_GA_Enabled"

        const val INBOX_FEATURE_FLAG_ENABLED = "new_inbox_architecture_enabled"
        const val INBOX_CUSTOM_ATTRIBUTES_FLAG_ENABLED = "infobip_user_profile_enabled"
        const val INBOX_MEMBERSHIP_TYPE_FLAG_ENABLED = "infobip_membershipType_enabled"
        const val INBOX_USER_TYPE_FLAG_ENABLED = "infobip_userType_enabled"
        const val INBOX_HOME_WAREHOUSE_FLAG_ENABLED = "infobip_homeWarehouse_enabled"

        /**
         * Consulted only on the GRS branch of isNativeSearchFlagOn, where it replaces
         * FEATURE_SEARCH_ENABLED.
         */
        const val FEATURE_GRS_SEARCH_ENABLED = "grs_enabled"
        const val WMHMDA_FLAG_ENABLED = "ff_WMHMDA_enabled"
        const val WMHMDA_CATALOG_SEARCH_FLAG_ENABLED = "ff_WMHMDA_CatalogSearch_Enabled"
        //Geofence Feature
        const val WAREHOUSE_GEOFENCING_ENABLED = "warehouse_geofencing_enabled"
        const val WAREHOUSE_GEOFENCE_ONBOARDING_ENABLED = "warehouse_geofencing_onboarding_enabled"

        const val ONBOARDING_FLAG_ENABLED = "should_show_new_onboarding"
        const val WAREHOUSE_GEOFENCE_STOP_TRACKING = "warehouse_geofencing_stopTracking"

        // Membership Tenure Flag
        const val DMC_MEMBERSHIP_TENURE_COLORS_FLAG = "member_tenure_flags"

        //Cake Ordering Flag
        const val CAKE_ORDERING_FEATURE_FLAG = "cakeOrder_enabled"

        //Cake Add on Flag
        const val CAKE_ADD_ON_ENABLED = "cakeCookieAddOn"
        /**
         * The key names a hidden state, so true from isHideHomeShowroomsFeatureFlagOn means the
         * showroom is hidden, despite the ENABLED suffix on the constant.
         */
        const val HOME_SHOWROOM_FLAG_ENABLED = "home_showroom_hidden"

        const val APP_TUTORIAL_FEATURE_FLAG_KEY = "app_tutorial_enabled"

        const val BOTTOM_NAV_FEATURE_FLAG_ENABLED = "new_bottom_nav_enabled"

        const val SHOP_FEATURE_SERVICE_FLAG_ENABLED = "shop_menu_grid_layout_enabled"
        const val FEATURE_NAVIGATION_SHOP_ACCOUNT_FLAG_ENABLED = "ff_feature_navigation_shop_account_enabled"

        const val SAVINGS_FEATURE_FLAG_ENABLED =
            "savings_landing_with_cheveron_enabled"

        const val DMC_VALIDATION_CONFIGURATION = "dmc_validation_config"
        const val DMC_VALIDATION_OPTIMIZATION_CONFIGURATION = "dmc_validation_optimization_configuration"
        const val REVIEW_RATING_STAR = "ff_firebase_driven_colors_on_rating"

        const val WAPO_PDP_ENABLED = "wapo_pdp_enabled"

        const val ADOBE_SESSION_ENABLED = "adobe_session_enabled"

        const val CA_LEGAL_TAXABLE_FLAG_ENABLED = "ca_legal_taxable_indicator_enabled"
        const val OAUTH_WEBLOGIN_PROVIDER_ENABLED = "oauth_webLogin_provider_enabled"

        /**
         * Read by both isGeofenceNewRepromptEnabled and isWarehouseGeofencingRepromptEnabled, so
         * those two always return the same value. It is a separate key from
         * NOTIFICATION_GEOFENCING_REPROMPT_ENABLED.
         */
        const val WAREHOUSE_GEOFENCING_REPROMPT_ENABLED = "warehouse_geofencing_reprompt_enabled"
        const val MATCHING_PRODUCTS_TITLE = "matching_products_title"

        const val KEY_SAVE_TO_LIST_ENABLED = "save_to_list_enabled"
        const val BUSINESS_TILE_ENABLED = "enable_business_tile_for_all_business_members"

        const val ADOBE_HASH_ID_NATIVE_ENABLED = "adobe_hash_id_native_enabled"

        const val BIOMETRICS_HELPER_ENABLED = "biometrics_helper_enabled"

        const val DMC_HALF_SHEET_FLAG_ENABLED = "should_show_dmc_halfsheet"
        const val NAV_HEADER_GROUP_MAGNIFYING_ICON_ENABLED = "ff_is_l1_l2_magnifying_icon_enabled"

        const val APP_HEADER_ENABLED="show_contentstack_app_header"
        const val CONTENTSTACK_SPLASH_ENABLED="contentstack_splash_enabled"
        const val CONTENTSTACK_BACKWARD_COMPATIBILITY_ENABLED="contentstack_backward_compatibility_enabled"

        const val GEOFENCE_TTL_12_HOURS_ENABLED="geofence_ttl_12_hours_enabled"
        const val PRICES_OFF_MODEL_ENABLED ="price_model_off_experience_enabled"
        const val SHOP_MENU_REDESIGN_ENABLED = "shop_menu_redesign_enabled"
        const val FEATURE_NEW_INBOX_SCROLL_VIEW_ENABLED ="new_inbox_scrollToViewed_enabled"
        const val MBOX_SESSION_FLAG_ENABLED ="adobe_mbox_session_enabled"

        //Safe Screenshot Flag
        const val SECURE_SCREENSHOT_FLAG_DISABLED = "secure_screenshot_disable"

        const val SHOP_CARD_SCAN_ENABLED="shopCard_scan_enabled"

        const val PRODUCT_CAROUSEL_ADD_TO_CART_ENABLED = "product_carousel_add_to_cart_enabled"
        const val PRODUCT_CAROUSEL_SAVE_TO_LIST_ENABLED = "product_carousel_save_to_list_enabled"

        const val REDIRECT_TO_WEB_WITH_LW_REDIRECT_URL_ENABLED = "redirect_web_with_lw_redirect_url_enabled"

        const val OPTIMIZE_SDK_ENABLED = "optimize_sdk_enabled"
    }

    /**
     * Passes true as the second argument, unlike most getters here, which pass false.
     */
    override fun isWmhmdaFlagOn(): Boolean {
        return configUtil.featureFlag(WMHMDA_FLAG_ENABLED, true)
    }

    /**
     * This getter and setNativeHomeFlagOff both go through nativeHomeFeatureFlag. After turning
     * the flag off, the value seen here is whatever that collaborator then reports; this class
     * keeps no copy of it.
     */
    override fun isNativeHomeFlagOn(): Boolean {
        return nativeHomeFeatureFlag.isNativeHomeFlagOn()
    }

    /**
     * Returns the key held in CONTENTSTACK_SPLASH_ENABLED, passing false.
     */
    override fun isNativeSplashFlagOn(): Boolean {
        return configUtil.featureFlag(CONTENTSTACK_SPLASH_ENABLED, false)
    }

    /**
     * Reads the same string as isNativePDPFeatureFlagOn, via the duplicate constant, so both
     * methods always return the same result.
     */
    override fun isNativeProductDetailLandingFlagOn(): Boolean {
        return configUtil.featureFlag(KEY_PRODUCT_DETAIL_LANDING_ENABLED, false)
    }

    /**
     * Chooses the key from isGRSEnabled. When grsFeatureFlag.isGRSFlagOn() is true it reads
     * grs_enabled, otherwise search_enabled, both with true as the second argument. For example,
     * with GRS on and featureFlag returning false for grs_enabled, the result is false whatever
     * search_enabled holds, because that key is never read on this branch.
     */
    override fun isNativeSearchFlagOn(): Boolean {
        return if (isGRSEnabled()) {
            configUtil.featureFlag(FEATURE_GRS_SEARCH_ENABLED, true)
        } else configUtil.featureFlag(FEATURE_SEARCH_ENABLED, true)

    }

    /**
     * With GRS on, it reads search_clp_enabled with false. With GRS off, the whole answer comes
     * from categoryLandingFeatureFlag, and no key from this class is read. The branch follows
     * isGRSEnabled, not isGRSCLPEnabled.
     */
    override fun isNativeCategoryLandingFlagOn(): Boolean {
        return if (isGRSEnabled()) {
            configUtil.featureFlag(FEATURE_CATEGORY_LANDING_ENABLED, false)
        } else categoryLandingFeatureFlag.isNativeCategoryLandingFlagOn()
    }

    override fun isNoInternetFlagOn(): Boolean = configUtil.featureFlag(NO_NETWORK_SCREEN_ENABLED, false)
    /**
     * Writes through nativeHomeFeatureFlag and has no other effect in this class;
     * isNativeHomeFlagOn reads back through the same object.
     */
    override fun setNativeHomeFlagOff() { nativeHomeFeatureFlag.setNativeHomeFlagOff() }
    override fun isCategoryButtonSetEnabled(): Boolean = configUtil.featureFlag(CATEGORY_BUTTON_SET_ENABLED, false)
    override fun categorySetNavigationArrowsEnabled(): Boolean = configUtil.featureFlag(CATEGORY_SET_ARROWS_ENABLED, false)

    /**
     * Returns the delegate's provider string unchanged; this class applies no GRS check or
     * fallback to it.
     */
    override fun getSearchProvider(): String =
        grsFeatureFlag.getSearchProvider()

    /**
     * Same as getSearchProvider but for CLP; the choice is made entirely by grsFeatureFlag.
     */
    override fun getSearchProviderForClp(): String =
        grsFeatureFlag.getSearchProviderForClp()

    override fun isIOHThumbNailEnabled(): Boolean = configUtil.featureFlag(IOH_THUMBNAIL_ENABLE, false)
    /**
     * The default disclaimer passes true while the department-specific one on the next line passes
     * false. The two keys are independent, so both may report true together.
     */
    override fun isPDPDefaultDisclaimerMessageEnabled(): Boolean = configUtil.featureFlag(IOH_PDP_IMAGE_DISCLAIMER_DEFAULT_MESSAGE_ENABLED, true)
    override fun isPDPDepartmentSpecificDisclaimerMessageEnabled(): Boolean = configUtil.featureFlag(IOH_PDP_IMAGE_DISCLAIMER_DEPARTMENT_MESSAGE_ENABLED, false)
    override fun isIOHFindNearByEnabled(): Boolean = configUtil.featureFlag(IOH_FIND_NEARBY_ENABLE, false)
    /**
     * The in-stock variant passes true while isIOHFindNearByEnabled passes false. This method does
     * not check the parent find-nearby key, so callers must combine them if needed.
     */
    override fun isIOHFindNearbyInStockEnabled(): Boolean = configUtil.featureFlag(IOH_FIND_NEARBY_IN_STOCK_ENABLE, true)
    override fun isIOHCHDAnalyticsEnabled(): Boolean  = configUtil.featureFlag(IOH_CHD_ANALYTICS_ENABLE, false)
    override fun isIOHBarcodeScannerEnabled(): Boolean = configUtil.featureFlag(IOH_BARCODE_SCANNER_ENABLE, false)
    /**
     * Passes true as the second argument, unlike the surrounding IOH getters.
     */
    override fun isIOHServiceTileEnabled(): Boolean = configUtil.featureFlag(IOH_SERVICE_TILE_ENABLE, true)
    override fun isIOHSearchEnabled(): Boolean = configUtil.featureFlag(IOH_SEARCH_ENABLED, false)
    override fun isIOHSavingSortEnabled(): Boolean = configUtil.featureFlag(IOH_SAVING_SORT_ENABLED, false)
    override fun isIOHSavingsThumbNailEnabled(): Boolean = configUtil.featureFlag(IOH_THUMBNAIL_SAVING_ENABLE, false)
    override fun isWarehouseFeatureFlagOn(): Boolean = configUtil.featureFlag(WAREHOUSE_LOCATOR_FLAG_ENABLED, false)
    override fun isWarehouseIOHFlagOn(): Boolean = configUtil.featureFlag(WAREHOUSE_IOH_FLAG_ENABLED, false)
    override fun isIOHSaveRecentSearchEnabled(): Boolean = configUtil.featureFlag(WAREHOUSE_IOH_FLAG_RECENT_SEARCH_ENABLED, false)
    /**
     * Same key as isNativeProductDetailLandingFlagOn, through
     * FEATURE_PRODUCT_DETAIL_LANDING_ENABLED.
     */
    override fun isNativePDPFeatureFlagOn(): Boolean {
        return configUtil.featureFlag(FEATURE_PRODUCT_DETAIL_LANDING_ENABLED, false)
    }

    /**
     * Independent of the native PDP key, so it can report true while native PDP reports false.
     */
    override fun isNativePDPSaveToListFlagOn(): Boolean {
        return configUtil.featureFlag(KEY_SAVE_TO_LIST_ENABLED, false)
    }

    override fun isTemporarilyClosedEnabled(): Boolean = configUtil.featureFlag(TEMPORARILY_CLOSED_ENABLED, false)
    override fun isIOHSavingPriceEnabled(): Boolean = configUtil.featureFlag(IOH_SAVING_PRICE_ENABLED, false)
    /**
     * This is the only getter in this class that catches exceptions. If featureFlag throws, the
     * stack trace is printed and false is returned; every other getter lets such an exception
     * reach its caller.
     */
    override fun isFeatureListNavigationOn(): Boolean {
        return try {
            configUtil.featureFlag(FEATURE_NAVIGATION_SHOP_ACCOUNT_FLAG_ENABLED, false)
        }catch(e:Exception){
            e.printStackTrace()
            false
        }
    }

    /**
     * Both keys must return true. Because && short-circuits, the nav header key is not read when
     * the selector key is false. A true result here implies isIANavHeaderFeatureFlagOn is also
     * true.
     */
    override fun isWarehouseSelectorFeatureFlagOn(): Boolean {
        return configUtil.featureFlag(WAREHOUSE_SELECTOR_FLAG_ENABLED, false) &&
                configUtil.featureFlag(NAV_HEADER_GROUP_TWO_ENABLED, false)
    }
    /**
     * Shares its key with the second condition of isWarehouseSelectorFeatureFlagOn.
     */
    override fun isIANavHeaderFeatureFlagOn(): Boolean {
        return configUtil.featureFlag(NAV_HEADER_GROUP_TWO_ENABLED, false)
    }
    /**
     * Passes true as the second argument.
     */
    override fun isWarehouseToolsCarouselEnabled(): Boolean = configUtil.featureFlag(WAREHOUSE_TOOLS_CAROUSEL_ENABLED, true)
    override fun isFirebaseSavingOffersOn(): Boolean {
        return configUtil.featureFlag(FIREBASE_SAVINGS_OFFERS_FLAG_ENABLED, false)
    }
    override fun isMDOEnabled(): Boolean = configUtil.featureFlag(FF_NATIVE_MDO_ENABLED, false)

    override fun isWarehouseGeofenceLogReportEnabled(): Boolean {
        return configUtil.featureFlag(WAREHOUSE_GEOFENCE_LOG_REPORT, false)
    }

    override fun isWarehouseGeofenceLogReportUiEnabled(): Boolean {
        return configUtil.featureFlag(WAREHOUSE_GEOFENCE_LOG_REPORT_UI, false)
    }

    override fun isIOHSearchDiffWarehouseEnables(): Boolean {
        return configUtil.featureFlag(SEARCH_IOH_WAREHOUSENAME_BUTTON_ENABLED, false)
    }

    override fun isFeatureEnableSafePharmacyNavigation(): Boolean {
        return configUtil.featureFlag(FF_SAFE_PHARMACY_NAVIGATION, false)
    }

    override fun isWarehouseEarlyGasWarehouseEnabled(): Boolean {
        return configUtil.featureFlag(WAREHOUSE_EARLY_GAS_WAREHOUSE_ENABLED, false)
    }

    override fun isGeofenceTtl12HoursEnabled(): Boolean {
        return configUtil.featureFlag(GEOFENCE_TTL_12_HOURS_ENABLED, false)
    }

    override fun isWarehouseGeofencingHashUserIdEnabled(): Boolean {
        return configUtil.featureFlag(WAREHOUSE_GEOFENCING_HASH_USERID_ENABLED, false)
    }

    override fun isNewInboxScrollToViewEnable(): Boolean {
        return configUtil.featureFlag(FEATURE_NEW_INBOX_SCROLL_VIEW_ENABLED,false)
    }

    override fun isNativeFeaturePageEnabled(): Boolean {
        return configUtil.featureFlag(NATIVE_FEATURE_PAGE_ENABLED, false)
    }

    override fun isCsGlobalFieldsToRegularFieldsMigrationEnabled(): Boolean {
        return configUtil.featureFlag(CS_GLOBAL_FIELDS_TO_REGULAR_FIELDS_MIGRATION, false)
    }

    override fun isCsGlobalFieldsToRegularFieldsMigrationSearchEnabled(): Boolean {
        return configUtil.featureFlag(CS_GLOBAL_FIELDS_TO_REGULAR_FIELDS_MIGRATION_SEARCH, false)
    }

    override fun isSavingsFeatureFlagOn(): Boolean {
        return configUtil.featureFlag(SAVINGS_FEATURE_FLAG_ENABLED, false)
    }

    override fun isShopMenuRedesignEnabled(): Boolean {
        return configUtil.featureFlag(SHOP_MENU_REDESIGN_ENABLED, false)
    }

    /**
     * Requires the coupon key and a US region from regionUtil. && short-circuits, so isRegionUS is
     * not called when the flag is false. For example, flag true and region not US gives false.
     */
    override fun isNativeCouponPageEnabled(): Boolean {
        return configUtil.featureFlag(FF_NATIVE_COUPON_ENABLED, false) && regionUtil.isRegionUS()
    }

    override fun isDisableRefreshKMSIUncheckedEnabled(): Boolean {
        return configUtil.featureFlag(DISABLE_REFRESH_KMSI_UNCHECKED, false)
    }

    override fun isCostcoHashIdFlagOn(): Boolean {
        return configUtil.featureFlag(IS_COSTCO_HASHID_FLAG_ON, false)
    }

    override fun isAdobePushExtensionFlagOn(): Boolean {
        return configUtil.featureFlag(ADOBE_PUSH_EXTENSION, false)
    }

    override fun isNewBottomNavigationFlagOn(): Boolean {
        return configUtil.featureFlag(BOTTOM_NAV_FEATURE_FLAG_ENABLED, false)
    }

    override fun isZipInFlagOn(): Boolean {
        return configUtil.featureFlag(FF_ZIPIN_ENABLED, false)
    }

    override fun isExistingAccountsNewDmcUiEnabled(): Boolean {
        return configUtil.featureFlag(EXISTING_ACCOUNTS_NEW_DMC_UI_ENABLED, false)
    }

    override fun isDisableWarehouseBD(): Boolean {
        return configUtil.featureFlag(WAREHOUSE_DISABLE_BD, false)
    }

    override fun isDynamicPushProviderEnabled(): Boolean {
        return configUtil.featureFlag(DYNAMIC_PUSH_PROVIDER_ENABLED, false)
    }

    override fun isInboxFeatureFlagOn(): Boolean {
        return configUtil.featureFlag(INBOX_FEATURE_FLAG_ENABLED, false)
    }
    override fun isInboxCustomAttributeFlagOn(): Boolean {
        return configUtil.featureFlag(INBOX_CUSTOM_ATTRIBUTES_FLAG_ENABLED, false)
    }
    override fun isInboxMembershipTypeFlagOn(): Boolean {
        return configUtil.featureFlag(INBOX_MEMBERSHIP_TYPE_FLAG_ENABLED, false)
    }
    override fun isInboxUserTypeFlagOn(): Boolean {
        return configUtil.featureFlag(INBOX_USER_TYPE_FLAG_ENABLED, false)
    }
    override fun isInboxHomeWarehouseFlagOn(): Boolean {
        return configUtil.featureFlag(INBOX_HOME_WAREHOUSE_FLAG_ENABLED, false)
    }
    /**
     * Used internally by isNativeSearchFlagOn and isNativeCategoryLandingFlagOn. A change in what
     * grsFeatureFlag reports switches which keys those two methods read.
     */
    override fun isGRSEnabled(): Boolean {
        return grsFeatureFlag.isGRSFlagOn()
    }
    /**
     * Delegates to grsFeatureFlag. isNativeCategoryLandingFlagOn branches on isGRSEnabled, not on
     * this method.
     */
    override fun isGRSCLPEnabled(): Boolean {
        return grsFeatureFlag.isGRSCLPEnabled()
    }
    override fun isClearVolleyManagerCache(): Boolean {
        return configUtil.featureFlag(FF_CLEAR_VOLLEY_MANAGER_CACHE, false)
    }

    override fun isWMHMDACatalogSearchEnabled(): Boolean {
        return configUtil.featureFlag(WMHMDA_CATALOG_SEARCH_FLAG_ENABLED, false)
    }

    override fun isWapoPdpEnabled(): Boolean {
        return configUtil.featureFlag(WAPO_PDP_ENABLED,false)
    }

    override fun isCustomFontEnabled(): Boolean {
        return configUtil.featureFlag(CUSTOM_FONT_ENABLED,false)
    }

    override fun isDigitalWalletGAEnabled(): Boolean {
        return configUtil.featureFlag(DIGITAL_WALLET_GA_ENABLED,false)
    }

    /**
     * Passes true as the second argument.
     */
    override fun isAdobeSessionEnabled(): Boolean {
        return configUtil.featureFlag(ADOBE_SESSION_ENABLED, true)
    }

    override fun isCALegalTaxableFlagEnabled(): Boolean {
        return configUtil.featureFlag(CA_LEGAL_TAXABLE_FLAG_ENABLED,false)
    }

    override fun isOauthWebLoginProviderEnabled(): Boolean {
        return configUtil.featureFlag(OAUTH_WEBLOGIN_PROVIDER_ENABLED,false)
    }

    /**
     * Passes true as the second argument.
     */
    override fun isMatchingProductsTitleEnabled(): Boolean {
        return configUtil.featureFlag(MATCHING_PRODUCTS_TITLE, true)
    }

    /**
     * Reads the same key as isWarehouseGeofencingRepromptEnabled, so the two methods always agree.
     */
    override fun isGeofenceNewRepromptEnabled(): Boolean {
        return configUtil.featureFlag(WAREHOUSE_GEOFENCING_REPROMPT_ENABLED, false)
    }

    override fun isBusinessTileEnabled(): Boolean {
        return configUtil.featureFlag(BUSINESS_TILE_ENABLED, false)
    }

    override fun isAdobeHashIdNativeEnabled(): Boolean {
        return configUtil.featureFlag(ADOBE_HASH_ID_NATIVE_ENABLED, false)
    }

    /**
     * Independent of the onboarding and stop-tracking keys. This class does not require this flag
     * to be on before those report true.
     */
    override fun isWarehouseGeofencingEnabled(): Boolean =
        configUtil.featureFlag(WAREHOUSE_GEOFENCING_ENABLED, false)

    /**
     * Does not check isWarehouseGeofencingEnabled; callers must combine the two if onboarding
     * should depend on geofencing.
     */
    override fun isWarehouseGeofencingOnboardingEnabled(): Boolean {
        return configUtil.featureFlag(
            WAREHOUSE_GEOFENCE_ONBOARDING_ENABLED,
            false
        )
    }

    /**
     * Uses an expression body, so the Boolean return type is inferred from featureFlag. It passes
     * true, unlike the other geofencing getters.
     */
    override fun isWarehouseGeofenceStopTrackingAvailable() =
        configUtil.featureFlag(WAREHOUSE_GEOFENCE_STOP_TRACKING, true)

    /**
     * Reads a different key from the two geofencing reprompt getters, so it can differ from them.
     */
    override fun isNotificationRepromptEnabled(): Boolean {
        return configUtil.featureFlag(NOTIFICATION_GEOFENCING_REPROMPT_ENABLED, false)
    }

    /**
     * Same key as isGeofenceNewRepromptEnabled.
     */
    override fun isWarehouseGeofencingRepromptEnabled(): Boolean {
        return configUtil.featureFlag(WAREHOUSE_GEOFENCING_REPROMPT_ENABLED,false)
    }

    /**
     * Passes true as the second argument.
     */
    override fun isBiometricsHelperEnabled(): Boolean {
        return configUtil.featureFlag(BIOMETRICS_HELPER_ENABLED, true)
    }
    /**
     * The key is worded as a should-show question; the value is returned as is.
     */
    override fun isOnboardingFlagOn(): Boolean  = configUtil.featureFlag(ONBOARDING_FLAG_ENABLED, false)

    override fun isDMCHalfSheetOn(): Boolean = configUtil.featureFlag(DMC_HALF_SHEET_FLAG_ENABLED, false)

    override fun isIOHSearchShowPriceEnabled(): Boolean = configUtil.featureFlag(IOH_SEARCH_SHOW_PRICE_ENABLED,false)

    /**
     * Independent of isIOHSearchShowPriceEnabled; this class does not require both to be on.
     */
    override fun isIOHSearchShowPriceMembersOnlyEnabled(): Boolean = configUtil.featureFlag(
        IOH_SEARCH_SHOW_PRICE_MEMBERS_ONLY_ENABLED,false)


    override fun isAppHeaderEnabled(): Boolean {
        return configUtil.featureFlag(APP_HEADER_ENABLED, false)
    }

    override fun isIOHWarehouseSavingsEnabled(): Boolean = configUtil.featureFlag(IOH_WAREHOUSE_SAVINGS_FLAG_ENABLED, false)

    override fun isContentstackBackwardCompatibilityEnabled(): Boolean {
        // Passes true as the second argument.
        return configUtil.featureFlag(CONTENTSTACK_BACKWARD_COMPATIBILITY_ENABLED, true)
    }

    /**
     * A true result means hide; see HOME_SHOWROOM_FLAG_ENABLED.
     */
    override fun isHideHomeShowroomsFeatureFlagOn(): Boolean =
        configUtil.featureFlag(HOME_SHOWROOM_FLAG_ENABLED, false)

    override fun isAppTutorialEnabled(): Boolean {
        return configUtil.featureFlag(APP_TUTORIAL_FEATURE_FLAG_KEY, false)
    }

    override fun isCakeOrderingEnabled(): Boolean {
        return configUtil.featureFlag(CAKE_ORDERING_FEATURE_FLAG, false)
    }

    override fun isCakeAddOnEnabled(): Boolean {
        return configUtil.featureFlag(CAKE_ADD_ON_ENABLED, false)
    }

    override fun isMboxSessionEnabled(): Boolean {
        return configUtil.featureFlag(MBOX_SESSION_FLAG_ENABLED,false)
    }

    override fun isPricesOffModelFeatureFlagOn(): Boolean {
        return configUtil.featureFlag(PRICES_OFF_MODEL_ENABLED, false)
    }

    override fun isMagnifyingIconFlagOn(): Boolean {
        return configUtil.featureFlag(NAV_HEADER_GROUP_MAGNIFYING_ICON_ENABLED, false)
    }
    /**
     * The sense is inverted: true means the secure-screenshot behaviour is disabled. Callers must
     * negate the result to learn whether it is active.
     */
    override fun isSecureScreenshotFlagDisabled(): Boolean {
        return configUtil.featureFlag(SECURE_SCREENSHOT_FLAG_DISABLED,false)
    }

    /**
     * Passes true as the second argument.
     */
    override fun isScanShopCardEnabled(): Boolean {
        return configUtil.featureFlag(SHOP_CARD_SCAN_ENABLED,true)
    }

    /**
     * The add-to-cart and save-to-list carousel getters both pass true and read separate keys, so
     * each can be switched alone.
     */
    override fun isProductCarouselAddToCartEnabled(): Boolean {
        return configUtil.featureFlag(PRODUCT_CAROUSEL_ADD_TO_CART_ENABLED, true)
    }

    override fun isProductCarouselSaveToListEnabled(): Boolean {
        return configUtil.featureFlag(PRODUCT_CAROUSEL_SAVE_TO_LIST_ENABLED, true)
    }

    override fun isColorsOnRatingEnabled(): Boolean {
        return configUtil.featureFlag(REVIEW_RATING_STAR,false)
    }

    /**
     * Passes true as the second argument.
     */
    override fun isRedirectToWebWithLWRedirectURLEnabled(): Boolean {
        return configUtil.featureFlag(REDIRECT_TO_WEB_WITH_LW_REDIRECT_URL_ENABLED,true)
    }

    /**
     * The last of the getters, passing false like most others; new flags follow this pattern of a
     * constant plus a one-line featureFlag call.
     */
    override fun isOptimizeSdkEnabled(): Boolean {
        return configUtil.featureFlag(OPTIMIZE_SDK_ENABLED,false)
    }
}
