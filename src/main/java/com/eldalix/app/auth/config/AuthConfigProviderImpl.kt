/*
 * Supplies authentication settings by reading JSON strings from Configuration under fixed keys,
 * decoding each with kotlinx.serialization on first request and caching the result in a nullable
 * field. Public getters read a cache through an accessor that calls the matching private load
 * method only while that field is null. Most boolean and numeric getters read the passwordless
 * flags and fall back to false or a default when the flags or a field are absent. On construction
 * an observer built by the factory is added to the global store state, and reset clears every
 * cache plus the web-token provider. A missing key or a decode failure leaves the cache null, so
 * the next call tries loading again.
 */
package com.eldalix.app.auth.config

import androidx.annotation.VisibleForTesting

import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.statemanagement.GlobalAppState

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.serialization.json.Json

/**
 * Singleton scope gives one shared set of caches for every injected user of this provider.
 */
@Singleton
internal class AuthConfigProviderImpl @Inject constructor(
    private val configuration: Configuration,
    private val store: Store<GlobalAppState>,
    private val json: Json,
    private val onRefreshResetObserverFactory: OnRefreshResetObserverFactory,
    private val logger: Logger,
    private val oAuthWebTokenConfiguration: OAuthWebTokenConfigProvider
) : AuthConfigProvider{
    companion object {
        private const val TAG = "AuthConfigProviderImpl"
        /**
         * Keys under which Configuration holds raw JSON strings; each key feeds exactly one load
         * method below.
         */
        private const val PASSWORDLESS_USER_FACING_TEXT = "passwordless_user_facing_text"
        private const val SIGN_IN_SECURITY_CONFIG = "signIn_security_config"
        @VisibleForTesting
        internal const val OIDC_AUTHENTICATION_SETTINGS = "oidc_authentication_settings"
        @VisibleForTesting
        internal const val PASSWORDLESS_CONFIG_KEY = "passwordless_configurations"
        @VisibleForTesting
        internal const val PASSWORDLESS_FLAGS_KEY = "passwordless_flags"
        @VisibleForTesting
        internal const val PROTECTED_PAGES_CONFIG = "protected_pages"
        @VisibleForTesting
        internal const val EMAIL_ENCRYPTION_CONFIG = "passwordless_email_encryption_keys"
        /**
         * Returned by getRefreshOIDCRefreshInterval when the flags or their oidcRefreshInterval
         * are null.
         */
        @VisibleForTesting
        internal const val DEFAULT_OIDC_REFRESH_INTERVAL = 60
        /**
         * Fallback for getOidcTimeoutInterval, which converts it to Long, e.g. 120L when no OIDC
         * settings load.
         */
        @VisibleForTesting
        internal const val DEFAULT_NETWORK_TIMEOUT = 120
        private const val LOGIN_CONFIG_KEY = "login_configurations"
        /**
         * Used when the flags carry no idTokenTimeBuffer, so getIdTokenTimeBuffer returns 0.05 in
         * that case.
         */
        @VisibleForTesting
        internal const val DEFAULT_ID_TOKEN_TIME_BUFFER = 0.05
        /**
         * Matched against securedFeatures entries, while FLOW_TYPE_APP_LAUNCH with the same text
         * is matched against authenticationFlows.
         */
        @VisibleForTesting
        internal const val APP_LAUNCH = "app_launch"
        @VisibleForTesting
        internal const val FLOW_TYPE_APP_LAUNCH = "app_launch"
        @VisibleForTesting
        internal const val FLOW_TYPE_PASSKEY_REGISTRATION = "passkey_registration"
        @VisibleForTesting
        internal const val FLOW_TYPE_PASSKEY_AUTHENTICATION = "passkey_authentication"
    }

    /**
     * Null means either not yet loaded or the last load found no key or failed to decode; a
     * non-null value is served until reset.
     */
    private var passwordlessConfigurations: PasswordlessConfigurations? = null
    private var passwordlessFlag: PasswordlessFlag? = null
    private var protectedPagesConfig: ProtectedPagesConfig? = null
    private var passwordlessUserFacingText: PasswordlessUserFacingText? = null
    private var emailEncryptionKeys: EmailEncryptionKeys? = null
    private var oidcAuthSettings: OidcAuthSettings? = null

    /**
     * Runs at construction, so the observer is registered before any getter can fill a cache.
     */
    init {
        addAppStateObserver()
    }

    /**
     * with(store.state) makes addObserver a call on the state object, and
     * this@AuthConfigProviderImpl hands the provider itself to the factory.
     */
    private fun addAppStateObserver() = with(store.state) {
        val observer = onRefreshResetObserverFactory.createObserver(this@AuthConfigProviderImpl)
        addObserver(observer)
    }

    /**
     * True only when the flags load and disableFallBack is exactly false; e.g. false gives true,
     * while null flags or a null field give false.
     */
    override fun fallbackToLogin(): Boolean {
        return getPasswordlessFlag()?.disableFallBack?.let { !it } ?: false
    }

    override fun getEmailEncryptionKey(): String? {
        return getEmailEncryptionKeys()?.emailEncryptKey
    }

    /**
     * Returns the cache if present, otherwise loads once and returns whatever the load stored,
     * possibly still null.
     */
    override fun getEmailEncryptionKeys(): EmailEncryptionKeys? {
        emailEncryptionKeys?.let { return it }
        loadEmailEncryptionKeys()
        return emailEncryptionKeys
    }

    override fun getEmailNotificationClientId() =
        getPasswordlessFlag()?.emailNotificationClientId

    override fun getEmailNotificationUrl() = getPasswordlessFlag()?.emailNotificationUrl

    override fun getIdTokenTimeBuffer(): Double {
        return getPasswordlessFlag()?.idTokenTimeBuffer ?: DEFAULT_ID_TOKEN_TIME_BUFFER
    }

    override fun getLogoutFromDorroTroEnabled(): Boolean {
        return getPasswordlessFlag()?.logoutFromDorroTroEnabled == true
    }

    /**
     * One passwordlessConfigurations object backs three getters; once it is cached, a null
     * sub-field is returned as-is without reloading.
     */
    override fun getDorroTroErrorReportingConfiguration(): DorroTroErrorReportingConfiguration? {
        passwordlessConfigurations?.let { return it.dorroTroErrorReportingConfiguration }
        loadPasswordlessConfig()
        return passwordlessConfigurations?.dorroTroErrorReportingConfiguration
    }

    override fun getDorroTroLogoutUrl() = getPasswordlessFlag()?.dorroTroLogoutUrl

    /**
     * Caching for this value is owned by the other provider; reset below clears it there.
     */
    override fun getOAuthWebTokenConfiguration(): OAuthWebTokenConfiguration? =
        oAuthWebTokenConfiguration.config

    override fun getOidcAuthSettings(): OidcAuthSettings? {
        oidcAuthSettings?.let { return it }
        loadOidcAuthSettings()
        return oidcAuthSettings
    }

    /**
     * False when OIDC settings fail to load, no app_launch feature exists, or oidcEnabled is not
     * true.
     */
    override fun getOidcEnabledForAppLaunch(): Boolean {
        return getSecuredFeature(APP_LAUNCH)?.oidcEnabled == true
    }

    override fun getOidcFlowConfigurations(): OidcFlowConfigurations? {
        passwordlessConfigurations?.let { return it.oidcFlowConfigurations }
        loadPasswordlessConfig()
        return passwordlessConfigurations?.oidcFlowConfigurations
    }

    /**
     * Takes the timeout from the first authentication flow regardless of its flowType; an empty
     * list, null settings or a null interval give DEFAULT_NETWORK_TIMEOUT.
     */
    override fun getOidcTimeoutInterval() =
        getOidcAuthSettings()?.authenticationFlows?.firstOrNull()?.oidcTimeoutInterval?.toLong()
            ?: DEFAULT_NETWORK_TIMEOUT.toLong()

    /**
     * A missing app_launch flow passes null to toOidcFlowType, which yields WEB.
     */
    override fun getOidcTypeForAppLaunch(): OidcFlowType =
        getAuthenticationFlows(FLOW_TYPE_APP_LAUNCH)?.oidcFlowType.toOidcFlowType()

    override fun getOidcTypeForPasskeyAuthentication(): OidcFlowType =
        getAuthenticationFlows(FLOW_TYPE_PASSKEY_AUTHENTICATION)?.oidcFlowType.toOidcFlowType()

    override fun getOidcTypeForPasskeyRegistration(): OidcFlowType =
        getAuthenticationFlows(FLOW_TYPE_PASSKEY_REGISTRATION)?.oidcFlowType.toOidcFlowType()

    override fun getPasswordlessCoreConfiguration(): PasswordlessCoreConfiguration? {
        passwordlessConfigurations?.let { return it.passwordlessCoreConfiguration }
        loadPasswordlessConfig()
        return passwordlessConfigurations?.passwordlessCoreConfiguration
    }

    override fun getPasswordlessFlag(): PasswordlessFlag? {
        passwordlessFlag?.let { return it }
        loadPasswordlessFlags()
        return passwordlessFlag
    }

    override fun getPasswordlessUserFacingText(): PasswordlessUserFacingText? {
        passwordlessUserFacingText?.let { return it }
        loadPasswordlessUserFacingText()
        return passwordlessUserFacingText
    }

    /**
     * Same lazy pattern, but the loader is named protectedPagesConfig rather than load-prefixed.
     */
    override fun getProtectedPages(): List<String>? {
        protectedPagesConfig?.let { return it.protectedPageList }
        protectedPagesConfig()
        return protectedPagesConfig?.protectedPageList
    }

    /**
     * e.g. flags present with oidcRefreshInterval null still return 60.
     */
    override fun getRefreshOIDCRefreshInterval() =
        getPasswordlessFlag()?.oidcRefreshInterval ?: DEFAULT_OIDC_REFRESH_INTERVAL

    override fun isDisabledNonPasskeyUser(): Boolean {
        return getPasswordlessFlag()?.disableNonPasskeyUser == true
    }

    override fun isExistingUserEmailOtpEnabled(): Boolean {
        return getPasswordlessFlag()?.existingUserDorroTroEmailOTP == true
    }

    override fun isIdTokenCachingEnabled(): Boolean {
        return getPasswordlessFlag()?.enableIdTokenCaching == true
    }

    override fun isNewUserEmailOtpEnabled(): Boolean {
        return getPasswordlessFlag()?.newUserDorroTroEmailOTP == true
    }

    override fun isDorroTroEnabled(): Boolean {
        return getPasswordlessFlag()?.dorroTroEnabled == true
    }

    override fun isReloadSetWcsSessionOnFailure(): Boolean {
        return getPasswordlessFlag()?.reloadSetWcsSessionOnFailure == true
    }

    override fun isSkipTokenCallForAppLaunch(): Boolean {
        return getSecuredFeature(APP_LAUNCH)?.skipTokenCall == true
    }

    /**
     * After this every getter reloads from Configuration on its next call, picking up any changed
     * values.
     */
    override fun reset() {
        passwordlessConfigurations = null
        passwordlessFlag = null
        protectedPagesConfig = null
        passwordlessUserFacingText = null
        emailEncryptionKeys = null
        oidcAuthSettings = null
        oAuthWebTokenConfiguration.reset()
    }

    /**
     * Null when the flags are missing or carry no list; callers must tell null from an empty list
     * themselves.
     */
    override fun validateWcsOnCookies(): List<String>? =
        getPasswordlessFlag()?.validateWcsOnCookies

    /**
     * Returns the first flow whose flowType equals the argument, or null when settings are missing
     * or nothing matches.
     */
    private fun getAuthenticationFlows(flowType: String) =
        getOidcAuthSettings()?.authenticationFlows?.find { it.flowType == flowType }

    /**
     * Same lookup over securedFeatures keyed by feature name; first match wins if names repeat.
     */
    private fun getSecuredFeature(feature: String) =
        getOidcAuthSettings()?.securedFeatures?.find { it.feature == feature }

    /**
     * An absent key skips decoding and logging entirely; a decode exception is logged at debug
     * level and leaves the cache unchanged.
     */
    private fun loadEmailEncryptionKeys() {
        configuration.getValue(EMAIL_ENCRYPTION_CONFIG, String::class.java)?.let { rawConfig ->
            try {
                emailEncryptionKeys = json.decodeFromString<EmailEncryptionKeys>(rawConfig)
            } catch (e: Exception) {
                logger.debug(TAG, "Error decoding JSON:${e.printStackTrace()}")
            }
        }
    }

    /**
     * Any exception from decoding is caught here, so callers see only a null result rather than a
     * thrown error.
     */
    private fun loadOidcAuthSettings() {
        configuration.getValue(OIDC_AUTHENTICATION_SETTINGS, String::class.java)?.let { rawConfig ->
            try {
                oidcAuthSettings = json.decodeFromString<OidcAuthSettings>(rawConfig)
            } catch (e: Exception) {
                logger.debug(TAG, "Error decoding JSON:${e.printStackTrace()}")
            }
        }
    }

    /**
     * One decode fills the object behind the error-reporting, OIDC flow and core configuration
     * getters at once.
     */
    private fun loadPasswordlessConfig() {
        configuration.getValue(PASSWORDLESS_CONFIG_KEY, String::class.java)?.let { rawConfig ->
            try {
                passwordlessConfigurations =
                    json.decodeFromString<PasswordlessConfigurations>(rawConfig)
            } catch (e: Exception) {
                logger.debug(TAG, "Error decoding JSON:${e.printStackTrace()}")
            }
        }
    }

    /**
     * Nearly every flag getter funnels through this load, so one bad flags string turns them all
     * to their defaults.
     */
    private fun loadPasswordlessFlags() {
        configuration.getValue(PASSWORDLESS_FLAGS_KEY, String::class.java)?.let { rawConfig ->
            try {
                passwordlessFlag = json.decodeFromString<PasswordlessFlag>(rawConfig)
            } catch (e: Exception) {
                logger.debug(TAG, "Error decoding JSON:${e.printStackTrace()}")
            }
        }
    }

    /**
     * Same pattern as the other loaders for the user-facing text key.
     */
    private fun loadPasswordlessUserFacingText() {
        configuration.getValue(PASSWORDLESS_USER_FACING_TEXT, String::class.java)?.let { rawConfig ->
            try {
                passwordlessUserFacingText =
                    json.decodeFromString<PasswordlessUserFacingText>(rawConfig)
            } catch (e: Exception) {
                logger.debug(TAG, "Error decoding JSON:${e.printStackTrace()}")
            }
        }
    }

    /**
     * Fills protectedPagesConfig from the protected_pages key for getProtectedPages.
     */
    private fun protectedPagesConfig(){
        configuration.getValue(PROTECTED_PAGES_CONFIG, String::class.java)?.let { rawConfig ->
            try {
                protectedPagesConfig =
                    json.decodeFromString<ProtectedPagesConfig>(rawConfig)
            } catch (e: Exception) {
                logger.debug(TAG, "Error decoding JSON:${e.printStackTrace()}")
            }
        }
    }

    /**
     * Only 0 maps to NATIVE; null, 1 or any other value maps to WEB, so missing configuration
     * defaults to WEB.
     */
    private fun Int?.toOidcFlowType() =
        if (this == 0) {
            OidcFlowType.NATIVE
        } else {
            OidcFlowType.WEB
        }
}
