/*
 * Holds sign-in, session, passkey and logout settings decoded by kotlinx.serialization from a JSON
 * object whose snake_case keys are mapped to properties through @SerialName. Every property has a
 * default, so a key missing from the input decodes to that default instead of failing. Callers
 * read the decoded instance and get null when a setting was not supplied.
 */
package com.eldalix.app.auth.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Nearly every setting is nullable with a null default, so a caller must tell apart "not sent"
 * (null) from an explicit false. disableFallBack is the exception: it is non-null and defaults to
 * false, so an absent key reads as false. Properties declared with var can be reassigned after
 * decoding, while val ones cannot. idTokenTimeBuffer is decoded by DoubleSerializer rather than
 * the default Double handling, and loginRetryConfig is a nested serializable object that stays
 * null when its key is absent.
 */
@Serializable
data class PasswordlessFlag(
    @SerialName("dorrotro_report_error_enabled") var dorrotroReportErrorEnabled: Boolean? = null,
    @SerialName("oidc_on_pharmacy_close_enabled") var oidcOnPharmacyCloseEnabled: Boolean? = null,
    @SerialName("renew_web_session_using_set_wcs_session") var renewWebSessionUsingSetWcsSession: Boolean? = null,
    @SerialName("enable_logout_on_account_deletion") var enableLogoutOnAccountDeletion: Boolean? = null,
    @SerialName("enable_change_email_view") var enableChangeEmailView: Boolean? = null,

    @SerialName("enable_passkeys_view") var enablePasskeysView: Boolean? = null,
    @SerialName("enable_change_password_view") val enableChangePasswordView: Boolean? = null,
    @SerialName("dorrotro_enabled") var dorroTroEnabled: Boolean? = null,
    @SerialName("newuser_dorrotro_emailOTP") var newUserDorroTroEmailOTP: Boolean? = null,
    @SerialName("existinguser_dorrotro_emailOTP") var existingUserDorroTroEmailOTP: Boolean? = null,
    @SerialName("wcs_subscription_key") var wcsSubscriptionKey: String? = null,
    @SerialName("enable_kmsi_in_oidc") var kmsiEnabled: Boolean? = null,
    @SerialName("kmsi_checkbox_visible") var displayKmsiCheckbox: Boolean? = null,
    @SerialName("kmsi_checkbox_default_state") var kmsiCheckboxDefaultState: Boolean? = null,
    @SerialName("cache_time_interval") var cacheTimeInterval: Int? = null,
    @SerialName("oidc_refresh_interval") var oidcRefreshInterval: Int? = null,
    @SerialName("wcs_token_utility_url") var wcsTokenUtilityUrl: String? = null,
    @SerialName("enable_id_token_caching") var enableIdTokenCaching: Boolean? = null,
    @SerialName("dorrotro_logout_url") var dorroTroLogoutUrl: String? = null,
    @Serializable(with = DoubleSerializer::class)
    @SerialName("id_token_time_buffer") var idTokenTimeBuffer: Double? = null,
    @SerialName("email_notification_url") val emailNotificationUrl: String? = null,
    @SerialName("email_notification_clientId") val emailNotificationClientId: String? = null,

    @SerialName("disable_fallback")
    val disableFallBack: Boolean = false,
    @SerialName("login_retry_config")
    val loginRetryConfig: LoginRetryConfig? = null,
    @SerialName("plp_passkey_signin_enabled")
    val plpPasskeySignInEnabled: Boolean? = null,
    @SerialName("cake_ordering_signin_enabled")
    val cakeOrderingPasskeySignInEnabled: Boolean? = null,

    @SerialName("logout_from_dorrotro_enabled")
    val logoutFromDorroTroEnabled: Boolean? = null,
    @SerialName("validate_wcs_on_cookies")
    val validateWcsOnCookies: List<String>? = null,
    @SerialName("disable_non_passkey_user")
    val disableNonPasskeyUser: Boolean? = null,

    @SerialName("reload_set_wcs_session_on_failure")
    val reloadSetWcsSessionOnFailure: Boolean? = null,


    )
