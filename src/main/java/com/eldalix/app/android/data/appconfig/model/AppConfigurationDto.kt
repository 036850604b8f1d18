/*
 * Carries the app configuration values: URL lists, pharmacy data, coupons, analytics exclusions,
 * Adobe settings and a personalization flag. Only the Adobe target params, Adobe environment ID
 * and that flag are non-null.
 */
package com.eldalix.app.android.data.appconfig.model

data class AppConfigurationDto(
    val ecommUrl: List<ConfigEcommUrlDto>?,
    val feedbackUrl: List<FeedbackLinkUrlDto>?,
    val pharmacyData: Map<String, String>?,
    val opticalUrl: List<String>?,
    val warehouseCoupons: WarehouseCouponsDto?,
    val excludedAnalyticsTerms: List<String>?,
    val ecommUrlString: String?,
    val adobeTargetParams: Map<String, String>,
    val adobeEnvironmentId: String,
    val adobeMCParamAffiliates: AdobeMCParamDto?,
    val isPersonalizationAbTestingEnabled: Boolean,
)
