/*
 * Turns a remotely supplied AppConfigurationDto into typed settings for search, navigation links,
 * Adobe targeting, coupons, pharmacy redirects and feedback links. Getters that concern one named
 * entry go through getEcommConfigUrlDto, which reads the config's ecommUrl block and selects the
 * entry by a companion-object key. A small private helper then pulls one field and substitutes a
 * fixed default when the entry or the field is absent, so callers get non-null values. Navigation
 * item URLs also pass through BaseUrlRepository to become complete URLs. The config is requested
 * from the provider on every call, except the personalization A/B flag, which is read once at
 * construction.
 */
package com.eldalix.app.android.data.appconfig

import com.eldalix.app.android.data.appconfig.model.AppConfigurationDto
import com.eldalix.app.android.data.appconfig.model.ConfigEcommUrlDto
import com.eldalix.app.android.data.appconfig.model.getConfigEcommUrlDto
import com.eldalix.app.android.data.appconfig.model.toFeedbackLinks
import com.eldalix.app.android.data.base.RemoteConfigProvider
import com.eldalix.app.android.ui.customerservice.model.FeedbackLink
import com.eldalix.app.android.ui.setting.baseurl.BaseUrlRepository
import com.eldalix.app.model.bff.DistributionCenterDto
import com.eldalix.app.ui.remoteconfig.AppConfigRemoteConfigProvider
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One shared instance serves both AppConfigManager and AppConfigRemoteConfigProvider, so both
 * interfaces see the same provider and the same cached A/B flag.
 */
@Singleton
class AppConfigRepositoryImpl @Inject constructor(
    private val configEcommUrlProvider: RemoteConfigProvider<AppConfigurationDto>,
    private val baseUrlRepository: BaseUrlRepository
) : AppConfigManager, AppConfigRemoteConfigProvider {

    /**
     * Evaluated once, when the singleton is built, so a later change in the remote config does not
     * change what isPersonalizationAbTestingEnabled reports for this instance.
     */
    private val personalizationAbTestingEnabled = configEcommUrlProvider.getConfigDto().isPersonalizationAbTestingEnabled
    override fun isPersonalizationAbTestingEnabled(): Boolean = personalizationAbTestingEnabled
    /**
     * These three shortcuts read the catalog-search entry, falling back to an empty string or
     * false when that entry or field is missing.
     */
    override fun getAuthorizationFromCatalogLucidWorkSearch(): String = getAuthorization(LUCIDWORKS_CATALOG_SEARCH)
    override fun getChdHeaderFromCatalogLucidWorkSearch(): Boolean = getChdHeader(LUCIDWORKS_CATALOG_SEARCH)
    override fun getNavigationUrlFromCatalogLucidWorkSearch(): String =
        getNavigationUrl(LUCIDWORKS_CATALOG_SEARCH)

    /**
     * The nullable flag is passed to the provider unchanged; the no-argument overload below calls
     * getConfigDto without it.
     */
    override fun getAdobeEnvironmentId(shouldSkipCache: Boolean?): String {
        return configEcommUrlProvider.getConfigDto(shouldSkipCache).adobeEnvironmentId
    }

    override fun getAdobeTargetParams(shouldSkipCache: Boolean?): Map<String, String?> {
        return configEcommUrlProvider.getConfigDto(shouldSkipCache).adobeTargetParams
    }

    override fun getAdobeEnvironmentId(): String {
        return configEcommUrlProvider.getConfigDto().adobeEnvironmentId
    }

    override fun getAdobeTargetParams(): Map<String, String?> {
        return configEcommUrlProvider.getConfigDto().adobeTargetParams
    }

    /**
     * getAuthorization, getChdHeader and getNavigationUrl without arguments are interface-level
     * aliases that all resolve against the catalog-search entry.
     */
    override fun getAuthorization(): String {
        return getAuthorizationFromCatalogLucidWorkSearch()
    }

    override fun getChdHeader(): Boolean {
        return getChdHeaderFromCatalogLucidWorkSearch()
    }

    override fun getNavigationUrl(): String {
        return getNavigationUrlFromCatalogLucidWorkSearch()
    }

    /**
     * Yields an empty list when either the affiliates block or its domains list is null.
     */
    override fun getAdobeMCParamAffiliates(): List<String> {
        return configEcommUrlProvider.getConfigDto().adobeMCParamAffiliates?.domains.orEmpty()
    }

    override fun getIsActiveFromLucidWorkDepartments(): Boolean {
        return isActive(LUCIDWORKS_DEPARTMENTS)
    }

    /**
     * Falls back to 0 when the type-ahead search entry or its rowsPerGroup is missing.
     */
    override fun getRowsPerGroupFromLucidWorkSearch(): Int {
        return getRowsPerGroup(LUCIDWORKS_SEARCH)
    }

    override fun getUsernameFromLucidWorkDepartments(): String {
        return getUsername(LUCIDWORKS_DEPARTMENTS)
    }

    override fun getWhiteListUrlFromLucidWorkSearch(): String {
        return getWhiteList(LUCIDWORKS_SEARCH)
    }

    /**
     * Alias of the catalog-search fq value, so the initial filter is an empty string when no fq is
     * configured.
     */
    override fun getInitialFilterString(): String {
        return getFqFromCatalogLucidWorkSearch()
    }

    override fun getStartFromCatalogLucidWorkSearch(): Int {
        return getStart(LUCIDWORKS_CATALOG_SEARCH)
    }

    override fun getPasswordFromLucidWorkDepartments(): String {
        return getPassword(LUCIDWORKS_DEPARTMENTS)
    }

    override fun getIsActiveFromCatalogLucidWorkSearch(): Boolean {
        return isActive(LUCIDWORKS_CATALOG_SEARCH)
    }

    /**
     * Alias of the catalog-search start value, 0 when not configured.
     */
    override fun getInitialRowStartIndex(): Int {
        return getStartFromCatalogLucidWorkSearch()
    }

    override fun getIsActiveFromLucidWorkSearch(): Boolean {
        return isActive(LUCIDWORKS_SEARCH)
    }

    override fun getExpandFromCatalogLucidWorkSearch(): Boolean {
        return getExpand(LUCIDWORKS_CATALOG_SEARCH)
    }

    override fun getAuthorizationFromLucidWorkSearch(): String = getAuthorization(LUCIDWORKS_SEARCH)

    /**
     * Unlike most getters here, this returns null rather than an empty string when ecommUrlString
     * is absent.
     */
    override fun getEcommConfigUrlString(shouldSkipCache: Boolean?): String? {
        return configEcommUrlProvider.getConfigDto(shouldSkipCache).ecommUrlString
    }

    override fun getNavigationItemUrlFromMailersSavings(): String = getNavigationItemUrl(MAILERS_SAVINGS)


    override fun getNavigationItemUrlFromTermsAndConditions() = getNavigationItemUrl(TERMS_AND_CONDITIONS)

    /**
     * Unlike getNavigationUrl, which returns navigationURL as stored, this goes through
     * getNavigationItemUrl and so is completed against the base URL.
     */
    override fun getUrl(): String = getNavigationItemUrlFromCatalogLucidWorkSearch()

    override fun getNavigationItemUrlFromCatalogLucidWorkSearch(): String =
        getNavigationItemUrl(LUCIDWORKS_CATALOG_SEARCH)

    override fun getFqFromCatalogLucidWorkSearch(): String {
        return getFQ(LUCIDWORKS_CATALOG_SEARCH)
    }

    override fun getPlaceHolderFromLucidWorkSearch(): String {
        return getPlaceHolder(LUCIDWORKS_SEARCH)
    }

    override fun getOpticalUrl(): List<String>? {
        return configEcommUrlProvider.getConfigDto().opticalUrl
    }

    /**
     * True as soon as the ecommUrl block exists, even if the specific entry a caller needs is
     * missing.
     */
    override fun isEcommUrlExist(): Boolean {
        return configEcommUrlProvider.getConfigDto().ecommUrl != null
    }

    /**
     * Missing catalog-search rows fall back to 24, the only non-zero numeric default in this
     * class.
     */
    override fun getRowsFromCatalogLucidWorkSearch(): Int {
        return getRows(LUCIDWORKS_CATALOG_SEARCH)
    }

    override fun getNavigationItemUrlFromSeeAllEvents(): String = getNavigationItemUrl(SEE_ALL_EVENTS)

    override fun getNavigationItemUrlFromShoppingCart(): String = getNavigationItemUrl(SHOPPING_CART)

    /**
     * Returns false when the entry is absent, but true when the entry exists without a
     * useNativeImplementation value.
     */
    override fun getIsUsesNativeImplementationFromBusinessShoppingListUrl(): Boolean {
        return isUsesNativeImplementation(BUSINESS_SHOPPING_LIST_URL)
    }

    override fun getIsUsesNativeImplementationFromPhotoCenter(): Boolean {
        return isUsesNativeImplementation(PHOTO_CENTER)
    }

    override fun getNavigationItemUrlFromBusinessCenter(): String = getNavigationItemUrl(BUSINESS_CENTER)

    override fun getNavigationItemUrlFromCaNotice(): String = getNavigationItemUrl(CA_NOTICE)

    override fun getNavigationItemUrlFromCatalogSearch(): String = getNavigationItemUrl(CATALOG_SEARCH)

    override fun getNavigationItemUrlFromCostcoHome(): String = getNavigationItemUrl(COSTCO_HOME)

    override fun getNavigationItemUrlFromLucidWorkSearch(): String = getNavigationItemUrl(LUCIDWORKS_SEARCH)

    override fun getNavigationItemUrlFromPharmacyAuthentication(): String =
        getNavigationItemUrl(PHARMACY_AUTHENTICATION)

    /**
     * Performs three separate entry lookups, each reading the config again; any missing field
     * becomes an empty string, while the key is always the constant.
     */
    override fun getDistributionCenter(): DistributionCenterDto {
        return DistributionCenterDto(
            key = DISTRIBUTION_CENTER,
            url = getEcommConfigUrlDto(DISTRIBUTION_CENTER)?.url.orEmpty(),
            clientIdKey = getEcommConfigUrlDto(DISTRIBUTION_CENTER)?.clientIdKey.orEmpty(),
            clientIdValue = getEcommConfigUrlDto(DISTRIBUTION_CENTER)?.clientId.orEmpty()
        )
    }

    override fun getExcludedTermsForAnalytics(): List<String>? {
        return configEcommUrlProvider.getConfigDto().excludedAnalyticsTerms
    }

    override fun getIsUsesNativeImplementationFromOnlineShoppingListUrl(): Boolean {
        return isUsesNativeImplementation(ONLINE_SHOPPING_LIST_URL)
    }

    override fun getNavigationItemUrlFromCookieSettings(): String = getNavigationItemUrl(COOKIE_SETTINGS)

    override fun getNavigationItemUrlFromDeleteMyAccount(): String = getNavigationItemUrl(DELETE_MY_ACCOUNT)

    override fun getNavigationItemUrlFromDmc(): String = getNavigationItemUrl(DMC)

    override fun getNavigationItemUrlFromMyAccount(): String = getNavigationItemUrl(MY_ACCOUNT)

    override fun getNavigationItemUrlFromWarehouseLocatorApi(): String =
        getNavigationItemUrl(WAREHOUSE_LOCATOR_API)

    override fun getNavigationItemUrlFromWarehouseOffers(): String = getNavigationItemUrl(WAREHOUSE_OFFERS)

    /**
     * WAREHOUSE_LOCATOR and WAREHOUSE_LOCATOR_API are distinct entries, so the two key-argument
     * getters can return different strings.
     */
    override fun getKeyArgumentFromWarehouseLocator(): String {
        return getKeyArgument(WAREHOUSE_LOCATOR)
    }

    override fun getNavigationItemUrlFromEmailOptIn(): String = getNavigationItemUrl(EMAIL_OPT_IN)

    override fun getNavigationItemUrlFromGasPrices(): String = getNavigationItemUrl(GAS_PRICES)

    override fun getNavigationItemUrlFromLogout(): String = getNavigationItemUrl(LOGOUT)

    override fun getNavigationItemUrlFromWarehouseSalesLocatorApi(): String =
        getNavigationItemUrl(WAREHOUSE_SALE_LOCATOR_API)

    override fun getNavigationItemUrlFromPharmacy(): String = getNavigationItemUrl(PHARMACY)
    override fun getNavigationItemUrlFromOnlineOffers(): String = getNavigationItemUrl(ONLINE_OFFERS)
    override fun getNavigationItemUrlFromWhatsNew(): String = getNavigationItemUrl(WHATS_NEW)
    override fun getNavigationItemUrlFromOnlineShoppingListUrl(): String =
        getNavigationItemUrl(ONLINE_SHOPPING_LIST_URL)

    override fun getNavigationItemUrlFromBusinessShoppingListUrl(): String =
        getNavigationItemUrl(BUSINESS_SHOPPING_LIST_URL)
    override fun getKeyArgumentFromWarehouseLocatorApi(): String {
        return getKeyArgument(WAREHOUSE_LOCATOR_API)
    }

    override fun getKeyArgumentFromWarehouseSalesLocatorApi(): String {
        return getKeyArgument(WAREHOUSE_SALE_LOCATOR_API)
    }

    override fun getNavigationItemUrlFromDigitalMembershipValidation(): String =
        getNavigationItemUrl(DIGITAL_MEMBERSHIP_VALIDATION)

    override fun getNavigationItemUrlFromDmcPayment(): String = getNavigationItemUrl(DMC_PAYMENT)

    override fun getNavigationItemUrlFromDoNotSell(): String = getNavigationItemUrl(DO_NOT_SELL)

    override fun getNavigationItemUrlFromLucidWorkDepartments(): String =
        getNavigationItemUrl(LUCIDWORKS_DEPARTMENTS)

    /**
     * Accepts any entry name; an unknown name yields an empty string, not an error.
     */
    override fun getNavigationItemUrlByType(type: String): String = getNavigationItemUrl(type)

    override fun getNavigationItemUrlFromPrivacy(): String = getNavigationItemUrl(PRIVACY)

    override fun getNavigationItemUrlFromWarehouseLocator(): String = getNavigationItemUrl(WAREHOUSE_LOCATOR)

    override fun getNavigationItemUrlFromPhotoCenter(): String = getNavigationItemUrl(PHOTO_CENTER)

    /**
     * The invalidateMbobCache value is handed to the provider as its skip-cache flag; the result
     * is null when no warehouseCoupons block exists.
     */
    override fun getCouponsUrl(
        invalidateMbobCache: Boolean?
    ): String? {
        return configEcommUrlProvider.getConfigDto(invalidateMbobCache).warehouseCoupons?.couponsURL
    }

    override fun getPrCouponsUrl(
        invalidateMbobCache: Boolean?
    ): String? {
        return configEcommUrlProvider.getConfigDto(invalidateMbobCache).warehouseCoupons?.prCouponsURL
    }

    override fun getBdCouponsUrl(
        invalidateMbobCache: Boolean?
    ): String? {
        return configEcommUrlProvider.getConfigDto(invalidateMbobCache).warehouseCoupons?.bdCouponsURL
    }

    /**
     * Keeps the pharmacyData entries whose key appears as a substring of url and returns the first
     * value in the map's iteration order. For example, with keys "rx" and "refill", the url
     * ".../rx/refill" matches both, and whichever comes first wins. The result is null if
     * pharmacyData is null or nothing matches.
     */
    override fun getPharmacyRedirectUrl(url: String): String? {
        return getPharmacyUrls()?.filter { it ->
            url.contains(it.key)
        }?.values?.firstOrNull()
    }

    private fun getAuthorization(idKey: String): String {
        return getEcommConfigUrlDto(idKey)?.authorization ?: ""
    }

    private fun getChdHeader(idKey: String): Boolean {
        return getEcommConfigUrlDto(idKey)?.chdheader ?: false
    }

    private fun getNavigationUrl(idKey: String): String {
        return getEcommConfigUrlDto(idKey)?.navigationURL ?: ""
    }

    /**
     * Null when the config has no ecommUrl block or getConfigEcommUrlDto finds no entry for idKey;
     * every entry-based helper below relies on this null to pick its default.
     */
    private fun getEcommConfigUrlDto(idKey: String): ConfigEcommUrlDto? {
        return configEcommUrlProvider.getConfigDto().ecommUrl?.getConfigEcommUrlDto(idKey)
    }

    private fun getExpand(idKey: String): Boolean {
        return getEcommConfigUrlDto(idKey)?.expand ?: false
    }

    private fun getFQ(idKey: String): String {
        return getEcommConfigUrlDto(idKey)?.fq ?: ""
    }

    private fun getId(idKey: String): String {
        return getEcommConfigUrlDto(idKey)?.id ?: ""
    }

    private fun getIdKey(idKey: String): String {
        return getEcommConfigUrlDto(idKey)?.idKey ?: ""
    }

    /**
     * Builds a query fragment such as "storeId=123" from an idKey of "storeId" and an id of "123".
     * If either part is empty, the whole result is empty, so callers never get a dangling "=" or a
     * value without a name.
     */
    private fun getKeyArgument(key: String): String {
        // getIdKey and getId each look the entry up separately, so the config is read twice here.
        val idKey = getIdKey(key)
        val id = getId(key)
        return if (id.isEmpty() || idKey.isEmpty()) "" else "$idKey=$id"
    }

    /**
     * Only a present url is completed via getCompleteURL; a missing entry or url yields an empty
     * string without touching the base URL repository.
     */
    private fun getNavigationItemUrl(idKey: String): String =
        getEcommConfigUrlDto(idKey)?.url?.let { baseUrlRepository.getCompleteURL(it) } ?: ""

    private fun getPassword(idKey: String): String {
        return getEcommConfigUrlDto(idKey)?.password ?: ""
    }

    /**
     * The keys are substrings tested by getPharmacyRedirectUrl, and the values are the redirect
     * targets.
     */
    private fun getPharmacyUrls(): Map<String, String>? {
        return configEcommUrlProvider.getConfigDto().pharmacyData
    }

    private fun getPlaceHolder(idKey: String): String {
        return getEcommConfigUrlDto(idKey)?.placeholder ?: ""
    }

    private fun getRows(idKey: String): Int {
        return getEcommConfigUrlDto(idKey)?.rows ?: 24
    }

    private fun getRowsPerGroup(idKey: String): Int {
        return getEcommConfigUrlDto(idKey)?.rowsPerGroup ?: 0
    }

    private fun getStart(idKey: String): Int {
        return getEcommConfigUrlDto(idKey)?.start ?: 0
    }

    private fun getUsername(idKey: String): String {
        return getEcommConfigUrlDto(idKey)?.username ?: ""
    }

    private fun getWhiteList(idKey: String): String {
        return getEcommConfigUrlDto(idKey)?.whiteList ?: ""
    }

    private fun isActive(idKey: String): Boolean {
        return getEcommConfigUrlDto(idKey)?.active ?: false
    }

    // A configured entry without the flag counts as native.
    private fun isUsesNativeImplementation(id: String): Boolean {
        // An absent entry means the feature is not configured at all, so it is reported as
        // non-native.
        val ecommConfigUrlDto = getEcommConfigUrlDto(id) ?: return false
        return ecommConfigUrlDto.useNativeImplementation ?: true
    }

    /**
     * Null when feedbackUrl is absent; otherwise each DTO is converted one-to-one, so an empty
     * config list gives an empty result.
     */
    override fun getFeedbackLinks(): List<FeedbackLink>? {
        return configEcommUrlProvider.getConfigDto().feedbackUrl?.map {
            it.toFeedbackLinks()
        }
    }

    /**
     * Entry names passed as idKey to getConfigEcommUrlDto; each value must equal the entry name
     * used in the remote ecommUrl configuration for the matching getter to find anything.
     */
    companion object {
        private const val BUSINESS_CENTER = "businessCenter"
        private const val BUSINESS_SHOPPING_LIST_URL = "businessShoppingListUrl"
        private const val CATALOG_SEARCH = "catalogSearch"
        private const val CA_NOTICE = "caNotice"
        private const val COOKIE_SETTINGS = "cookieSettings"
        private const val COSTCO_HOME = "costcoCom"
        private const val DELETE_MY_ACCOUNT = "deleteMyAccount"
        private const val DIGITAL_MEMBERSHIP_VALIDATION = "digitalMembershipCardValidation"
        private const val DISTRIBUTION_CENTER = "distributionCenter"
        private const val DMC = "digitalMembershipCard"
        private const val DMC_PAYMENT = "digitalMembershipPayment"
        private const val DO_NOT_SELL = "ccpaDoNotSellRequest"
        private const val EMAIL_OPT_IN = "emailOptIn"
        private const val GAS_PRICES = "gasPrices"
        private const val LOGOUT = "logout"
        private const val LUCIDWORKS_CATALOG_SEARCH = "lucidworksCatalogSearch"
        private const val LUCIDWORKS_DEPARTMENTS = "lucidDeptListSearch"
        private const val LUCIDWORKS_SEARCH = "lucidworksTypeAheadSearch"
        private const val MAILERS_SAVINGS = "mailersSavings"
        private const val MY_ACCOUNT = "myAccount"
        private const val ONLINE_OFFERS = "onlineOffers"
        private const val ONLINE_SHOPPING_LIST_URL = "onlineShoppingListUrl"
        private const val PHARMACY = "pharmacy"
        private const val PHARMACY_AUTHENTICATION = "pharmacyAuthentication"
        private const val PHOTO_CENTER = "photoCenter"
        private const val PRIVACY = "privacy"
        private const val SEE_ALL_EVENTS = "seeAllEvents"
        private const val SHOPPING_CART = "shoppingCart"
        private const val TERMS_AND_CONDITIONS = "termsAndConditions"
        private const val WAREHOUSE_LOCATOR = "warehouseLocatorV1Ext"
        private const val WAREHOUSE_LOCATOR_API = "warehouseLocatorAPI"
        private const val WAREHOUSE_OFFERS = "warehouseOffers"
        private const val WAREHOUSE_SALE_LOCATOR_API = "warehouseSaleLocationsAPI"
        private const val WHATS_NEW = "whatsNew"
    }
}
