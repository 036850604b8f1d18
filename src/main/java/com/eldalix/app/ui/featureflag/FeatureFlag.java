/*
 * Declares the app-wide set of switches screens query to choose between behaviours, mostly
 * booleans plus two search provider names. FeatureFlagModule binds it to FeatureFlagImpl in the
 * singleton component, so every injection site asks the same instance. Several methods repeat,
 * with identical signatures, methods of the narrower flag interfaces in this package, and
 * FeatureFlagImpl is built with NativeHomeFeatureFlag, CategoryLandingFeatureFlag and
 * GrsFeatureFlag as constructor arguments. Most members are abstract; the three default methods
 * answer without any implementation.
 */
package com.eldalix.app.ui.featureflag;

import org.jetbrains.annotations.NotNull;

public interface FeatureFlag {
	public boolean isNativeSplashFlagOn();

	public boolean isWarehouseFeatureFlagOn();

	public boolean isMagnifyingIconFlagOn();

	public boolean isInboxFeatureFlagOn();

	public boolean isInboxUserTypeFlagOn();

	public boolean isInboxMembershipTypeFlagOn();

	public boolean isInboxHomeWarehouseFlagOn();

	public boolean isInboxCustomAttributeFlagOn();

	public boolean isAdobePushExtensionFlagOn();

	public boolean isWmhmdaFlagOn();

	public boolean isAppHeaderEnabled();

	public boolean isShopMenuRedesignEnabled();

	public boolean isDMCHalfSheetOn();

	public boolean isExistingAccountsNewDmcUiEnabled();

	/**
	 * Unlike the boolean flags this returns a provider name, never null; GrsFeatureFlag declares
	 * the same method, so an implementation can pass that answer through.
	 */
	@NotNull
	public String getSearchProvider();

	/**
	 * Variant of getSearchProvider with the ForClp suffix, also declared on GrsFeatureFlag; it may
	 * return a different name from the plain one.
	 */
	@NotNull
	public String getSearchProviderForClp();

	public boolean isCategoryButtonSetEnabled();

	public boolean categorySetNavigationArrowsEnabled();

	/**
	 * The only method here that returns nothing; its signature matches NativeHomeFeatureFlag,
	 * which FeatureFlagImpl receives at construction.
	 */
	void setNativeHomeFlagOff();

	public boolean isBusinessTileEnabled();

	public boolean isWarehouseSelectorFeatureFlagOn();

	public boolean isGeofenceTtl12HoursEnabled();

	public boolean isClearVolleyManagerCache();

	boolean isTemporarilyClosedEnabled();

	public boolean isOnboardingFlagOn();

	public boolean isWarehouseGeofencingOnboardingEnabled();

	public boolean isWarehouseGeofencingRepromptEnabled();

	public boolean isNotificationRepromptEnabled();

	public boolean isSavingsFeatureFlagOn();

	public boolean isFirebaseSavingOffersOn();

    public boolean isWapoPdpEnabled();

    public boolean isWarehouseGeofencingEnabled();

    public boolean isWarehouseGeofenceLogReportEnabled();

	public boolean isWarehouseGeofenceLogReportUiEnabled();

	public boolean isWarehouseGeofencingHashUserIdEnabled();

	public boolean isWarehouseGeofenceStopTrackingAvailable();

    public boolean isWarehouseToolsCarouselEnabled();

	public boolean isWarehouseEarlyGasWarehouseEnabled();

    public boolean isNoInternetFlagOn();

    public boolean isIANavHeaderFeatureFlagOn();

    public boolean isCustomFontEnabled();

    /**
     * The new fonts are the custom fonts: both names read the custom_font_enabled flag.
     */
    default boolean isNewFontEnabled() {
        // Because this delegates, overriding isCustomFontEnabled changes both answers, while
        // overriding only this method lets the two diverge.
        return isCustomFontEnabled();
    }

    public boolean isAppTutorialEnabled();

    public boolean isZipInFlagOn();

    public boolean isPricesOffModelFeatureFlagOn();

    public boolean isWMHMDACatalogSearchEnabled();

    public boolean isWarehouseIOHFlagOn();

    public boolean isIOHSearchEnabled();

    public boolean isHideHomeShowroomsFeatureFlagOn();

    public boolean isIOHWarehouseSavingsEnabled();

    public boolean isIOHBarcodeScannerEnabled();

    public boolean isIOHThumbNailEnabled();

    public boolean isIOHSavingsThumbNailEnabled();

    public boolean isIOHSavingSortEnabled();

    public boolean isIOHSaveRecentSearchEnabled();

    public boolean isIOHSearchShowPriceEnabled();

    public boolean isIOHSearchShowPriceMembersOnlyEnabled();

    public boolean isIOHSearchDiffWarehouseEnables();

    public boolean isIOHSavingPriceEnabled();

    public boolean isIOHFindNearByEnabled();

    public boolean isFeatureEnableSafePharmacyNavigation();

    public boolean isDisableWarehouseBD();

    public boolean isMatchingProductsTitleEnabled();

    public boolean isDisableRefreshKMSIUncheckedEnabled();

    public boolean isIOHFindNearbyInStockEnabled();

    public boolean isNewBottomNavigationFlagOn();

    public boolean isIOHServiceTileEnabled();

	/**
	 * Same signature as NativeSearchFeatureFlag, which FeatureFlag does not extend, so one class
	 * can implement both without conflict.
	 */
	public boolean isNativeSearchFlagOn();

    public boolean isFeatureListNavigationOn();

    public boolean isGeofenceNewRepromptEnabled();

    public boolean isNativePDPFeatureFlagOn();

    public boolean isNativeFeaturePageEnabled();

    public boolean isCakeOrderingEnabled();

    public boolean isDigitalWalletGAEnabled();

    public boolean isCakeAddOnEnabled();

    public boolean isOauthWebLoginProviderEnabled();

    public boolean isPDPDepartmentSpecificDisclaimerMessageEnabled();

    public boolean isPDPDefaultDisclaimerMessageEnabled();

    public boolean isAdobeSessionEnabled();

    public boolean isNativeCouponPageEnabled();

    public boolean isAdobeHashIdNativeEnabled();

    /**
     * Matches NativeHomeFeatureFlag.isNativeHomeFlagOn; with setNativeHomeFlagOff it forms the
     * native-home pair present on both interfaces.
     */
    public boolean isNativeHomeFlagOn();

    public boolean isSecureScreenshotFlagDisabled();

    public boolean isDynamicPushProviderEnabled();

    /**
     * Same signature as CategoryLandingFeatureFlag, one of FeatureFlagImpl's constructor
     * dependencies.
     */
    public boolean isNativeCategoryLandingFlagOn();

    public boolean isMboxSessionEnabled();

    public boolean isIOHCHDAnalyticsEnabled();

    public boolean isProductCarouselSaveToListEnabled();

    public boolean isProductCarouselAddToCartEnabled();

    public boolean isCostcoHashIdFlagOn();

    public boolean isBiometricsHelperEnabled();

    public boolean isOptimizeSdkEnabled();

    public boolean isCsGlobalFieldsToRegularFieldsMigrationEnabled();

    /**
     * isGRSCLPEnabled below matches GrsFeatureFlag exactly, while this method's name differs from
     * GrsFeatureFlag.isGRSFlagOn.
     */
    public boolean isGRSEnabled();

    public boolean isGRSCLPEnabled();

    public boolean isMDOEnabled();

    /**
     * Same signature as ProductDetailLandingFeatureFlag.
     */
    public boolean isNativeProductDetailLandingFlagOn();

    public boolean isNativePDPSaveToListFlagOn();

    public boolean isContentstackBackwardCompatibilityEnabled();

    public boolean isCsGlobalFieldsToRegularFieldsMigrationSearchEnabled();

    public boolean isNewInboxScrollToViewEnable();

    public boolean isRedirectToWebWithLWRedirectURLEnabled();

	public boolean isColorsOnRatingEnabled();
	public boolean isScanShopCardEnabled();

	public boolean isCALegalTaxableFlagEnabled();

	/**
	 * Product-tile analytics for special items: no remote key is wired for these two, so both stay
	 * off and no item's analytics is held back.
	 */
	default boolean getAnalyticsEvnetsForAemazePlusEnabled() {
		return false;
	}

	/**
	 * Also a default returning false, so an implementation has to override it for the blocking to
	 * ever turn on.
	 */
	default boolean isProductTileAnalyticsBlockingEnabled() {
		return false;
	}
}
