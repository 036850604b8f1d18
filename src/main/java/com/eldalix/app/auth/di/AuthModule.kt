package com.eldalix.app.auth.di

import com.eldalix.app.auth.analytics.PasskeyAnalytics
import com.eldalix.app.auth.analytics.PasskeyAnalyticsImpl
import com.eldalix.app.auth.config.AuthConfigProvider
import com.eldalix.app.auth.config.AuthConfigProviderImpl
import com.eldalix.app.auth.passkey.AuthenticatorUtil
import com.eldalix.app.auth.passkey.AuthenticatorUtilImpl
import com.eldalix.app.auth.passkey.PasskeyFallbackUtil
import com.eldalix.app.auth.passkey.PasskeyFallbackUtilImpl
import com.eldalix.app.auth.passkey.PasskeyUtil
import com.eldalix.app.auth.passkey.PasskeyUtilImpl
import com.eldalix.app.auth.passkey.data.repository.PasskeyRepository
import com.eldalix.app.auth.passkey.data.repository.PasskeyRepositoryImpl
import com.eldalix.app.auth.passkey.data.usecases.PasskeySendEmailUseCase
import com.eldalix.app.auth.passkey.data.usecases.PasskeySendEmailUseCaseImpl
import com.eldalix.app.auth.passkey.presentation.ui.DialogFactory
import com.eldalix.app.auth.passkey.presentation.ui.DialogFactoryImpl
import com.eldalix.app.auth.passkey.presentation.ui.DialogHelper
import com.eldalix.app.auth.passkey.presentation.ui.DialogHelperImpl
import com.eldalix.app.auth.report.LogMessageProvider
import com.eldalix.app.auth.report.LogMessageProviderImpl
import com.eldalix.app.auth.util.AzureADB2CUtil
import com.eldalix.app.auth.util.AzureADB2CUtilImpl
import com.eldalix.app.auth.config.OAuthWebTokenConfigProvider
import com.eldalix.app.auth.config.OAuthWebTokenConfigProviderImpl
import com.eldalix.app.auth.config.OnRefreshResetObserverFactory
import com.eldalix.app.auth.config.OnRefreshResetObserverFactoryImpl
import com.eldalix.app.auth.passkey.dorrotro.DorroTroHealthCheck
import com.eldalix.app.auth.passkey.dorrotro.DorroTroHealthCheckImpl
import com.eldalix.app.auth.passkey.dorrotro.data.NativeNetworkClient
import com.eldalix.app.auth.passkey.dorrotro.data.NativeNetworkClientImpl
import com.eldalix.app.auth.passkey.dorrotro.data.oidc.PasskeyUrlHistoryUtil
import com.eldalix.app.auth.passkey.dorrotro.data.oidc.PasskeyUrlHistoryUtilImpl
import com.eldalix.app.auth.passkey.token.TokenProvider
import com.eldalix.app.auth.passkey.token.TokenProviderImpl
import com.eldalix.app.auth.report.EncryptionUtil
import com.eldalix.app.auth.report.EncryptionUtilImpl
import com.eldalix.app.auth.session.OIDCSessionManager
import com.eldalix.app.auth.session.OIDCSessionManagerImpl
import com.eldalix.app.auth.session.SyncSession
import com.eldalix.app.auth.session.SyncSessionImpl
import com.eldalix.app.auth.spinner.GlobalSpinner
import com.eldalix.app.auth.spinner.GlobalSpinnerImpl
import com.eldalix.app.auth.util.BlankUtilExt
import com.eldalix.app.auth.util.BlankUtilExtImpl
import com.eldalix.app.auth.util.DateFormatter
import com.eldalix.app.auth.util.DateFormatterImpl
import com.eldalix.app.auth.util.NetworkCallback
import com.eldalix.app.auth.util.NetworkCallbackImpl
import com.eldalix.app.auth.util.NetworkClientUtil
import com.eldalix.app.auth.util.NetworkClientUtilImpl
import com.eldalix.app.auth.util.PeriodicTask
import com.eldalix.app.auth.util.PeriodicTaskImpl
import com.eldalix.app.auth.util.SignInUtil
import com.eldalix.app.auth.util.SignInUtilImpl
import com.eldalix.app.auth.util.TokenUtil
import com.eldalix.app.auth.util.TokenUtilImpl
import com.eldalix.app.auth.util.jwt.JwtParser
import com.eldalix.app.auth.util.jwt.JwtParserImpl
import com.eldalix.app.auth.passkey.Passkey
import com.eldalix.app.auth.passkey.PasskeyImpl
import com.eldalix.app.auth.passkey.oauth.OAuthTokenProvider
import com.eldalix.app.auth.passkey.oauth.OAuthTokenProviderImpl
import com.eldalix.app.auth.passkey.oauth.OAuthAzureADB2CTokenProvider
import com.eldalix.app.auth.passkey.oauth.OAuthAzureADB2CTokenProviderImpl
import com.eldalix.app.auth.passkey.oauth.data.OAuthTokenFlow
import com.eldalix.app.auth.passkey.oauth.data.OAuthWebTokenFlow
import com.eldalix.app.auth.passkey.dorrotro.data.WebNetworkClient
import com.eldalix.app.auth.passkey.dorrotro.data.WebNetworkClientImpl
import com.eldalix.app.auth.passkey.dorrotro.data.oidc.NativeOidcFlow
import com.eldalix.app.auth.passkey.dorrotro.data.oidc.OidcFlow
import com.eldalix.app.auth.passkey.dorrotro.data.oidc.WebOidcFlow
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyContentProvider
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyContentProviderImpl
import javax.inject.Named
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Binds the sign-in part's interfaces to their implementations (the application's component
 * lists this module).
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class AuthModule {

    @Binds
    abstract fun bindPasskeyAnalytics(passkeyAnalyticsImpl: PasskeyAnalyticsImpl): PasskeyAnalytics

    @Binds
    internal abstract fun bindAuthConfigProvider(authConfigProviderImpl: AuthConfigProviderImpl): AuthConfigProvider

    @Binds
    abstract fun bindAuthenticatorUtil(authenticatorUtilImpl: AuthenticatorUtilImpl): AuthenticatorUtil

    @Binds
    abstract fun bindPasskeyFallbackUtil(passkeyFallbackUtilImpl: PasskeyFallbackUtilImpl): PasskeyFallbackUtil

    @Binds
    abstract fun bindPasskeyUtil(passkeyUtilImpl: PasskeyUtilImpl): PasskeyUtil

    @Binds
    abstract fun bindPasskeyRepository(passkeyRepositoryImpl: PasskeyRepositoryImpl): PasskeyRepository

    @Binds
    internal abstract fun bindPasskeySendEmailUseCase(
        passkeySendEmailUseCaseImpl: PasskeySendEmailUseCaseImpl
    ): PasskeySendEmailUseCase

    @Binds
    abstract fun bindDialogFactory(dialogFactoryImpl: DialogFactoryImpl): DialogFactory

    @Binds
    abstract fun bindDialogHelper(dialogHelperImpl: DialogHelperImpl): DialogHelper

    @Binds
    abstract fun bindLogMessageProvider(logMessageProviderImpl: LogMessageProviderImpl): LogMessageProvider

    @Binds
    abstract fun bindAzureADB2CUtil(azureADB2CUtilImpl: AzureADB2CUtilImpl): AzureADB2CUtil

    @Binds
    abstract fun bindOAuthWebTokenConfigProvider(oAuthWebTokenConfigProviderImpl: OAuthWebTokenConfigProviderImpl): OAuthWebTokenConfigProvider

    @Binds
    abstract fun bindOnRefreshResetObserverFactory(onRefreshResetObserverFactoryImpl: OnRefreshResetObserverFactoryImpl): OnRefreshResetObserverFactory

    @Binds
    abstract fun bindDorroTroHealthCheck(dorroTroHealthCheckImpl: DorroTroHealthCheckImpl): DorroTroHealthCheck

    @Binds
    abstract fun bindNativeNetworkClient(nativeNetworkClientImpl: NativeNetworkClientImpl): NativeNetworkClient

    @Binds
    abstract fun bindPasskeyUrlHistoryUtil(passkeyUrlHistoryUtilImpl: PasskeyUrlHistoryUtilImpl): PasskeyUrlHistoryUtil

    @Binds
    abstract fun bindTokenProvider(tokenProviderImpl: TokenProviderImpl): TokenProvider

    @Binds
    abstract fun bindEncryptionUtil(encryptionUtilImpl: EncryptionUtilImpl): EncryptionUtil

    @Binds
    abstract fun bindOIDCSessionManager(oIDCSessionManagerImpl: OIDCSessionManagerImpl): OIDCSessionManager

    @Binds
    internal abstract fun bindSyncSession(syncSessionImpl: SyncSessionImpl): SyncSession

    @Binds
    abstract fun bindGlobalSpinner(globalSpinnerImpl: GlobalSpinnerImpl): GlobalSpinner

    @Binds
    abstract fun bindBlankUtilExt(blankUtilExtImpl: BlankUtilExtImpl): BlankUtilExt

    @Binds
    abstract fun bindDateFormatter(dateFormatterImpl: DateFormatterImpl): DateFormatter

    @Binds
    abstract fun bindNetworkCallback(networkCallbackImpl: NetworkCallbackImpl): NetworkCallback

    @Binds
    abstract fun bindPeriodicTask(periodicTaskImpl: PeriodicTaskImpl): PeriodicTask

    @Binds
    abstract fun bindSignInUtil(signInUtilImpl: SignInUtilImpl): SignInUtil

    @Binds
    abstract fun bindTokenUtil(tokenUtilImpl: TokenUtilImpl): TokenUtil

    @Binds
    abstract fun bindJwtParser(jwtParserImpl: JwtParserImpl): JwtParser

    @Binds
    abstract fun bindPasskey(passkeyImpl: PasskeyImpl): Passkey

    @Binds
    abstract fun bindOAuthTokenProvider(oAuthTokenProviderImpl: OAuthTokenProviderImpl): OAuthTokenProvider

    @Binds
    internal abstract fun bindOAuthAzureADB2CTokenProvider(oAuthAzureADB2CTokenProviderImpl: OAuthAzureADB2CTokenProviderImpl): OAuthAzureADB2CTokenProvider

    @Binds
    abstract fun bindOAuthTokenFlow(oAuthWebTokenFlow: OAuthWebTokenFlow): OAuthTokenFlow

    @Binds
    abstract fun bindWebNetworkClient(webNetworkClientImpl: WebNetworkClientImpl): WebNetworkClient

    @Binds
    @Named("nativeOidcFlow")
    abstract fun bindNativeOidcFlow(nativeOidcFlow: NativeOidcFlow): OidcFlow

    @Binds
    @Named("webOidcFlow")
    abstract fun bindWebOidcFlow(webOidcFlow: WebOidcFlow): OidcFlow

    @Binds
    abstract fun bindPasskeyContentProvider(passkeyContentProviderImpl: PasskeyContentProviderImpl): PasskeyContentProvider

    @Binds
    abstract fun bindNetworkClientUtil(networkClientUtilImpl: NetworkClientUtilImpl): NetworkClientUtil
}
