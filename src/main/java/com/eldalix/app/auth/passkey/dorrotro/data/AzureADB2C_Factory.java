/*
 * Builds AzureADB2C from ten collaborators: a util, two OidcFlow values, an OAuthTokenFlow, a
 * NativeNetworkClient, network and token helpers, auth config, an OIDC session manager and a
 * logger. Unlike the other factories in this package, it does not implement Factory, so callers
 * reach it through its own get, create or newInstance. get resolves all ten providers in parameter
 * order and passes them to newInstance, which calls the AzureADB2C constructor in that same order.
 * The empty ScopeMetadata marks no scope, and each get makes a new AzureADB2C.
 */
package com.eldalix.app.auth.passkey.dorrotro.data;

import com.eldalix.app.auth.config.AuthConfigProvider;
import com.eldalix.app.auth.passkey.dorrotro.data.oidc.OidcFlow;
import com.eldalix.app.auth.passkey.oauth.data.OAuthTokenFlow;
import com.eldalix.app.auth.session.OIDCSessionManager;
import com.eldalix.app.auth.util.AzureADB2CUtil;
import com.eldalix.app.auth.util.NetworkClientUtil;
import com.eldalix.app.auth.util.TokenUtil;
import com.eldalix.app.core.logger.Logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class AzureADB2C_Factory {

  private final Provider<AzureADB2CUtil> azureADB2CUtilProvider;

  /**
   * nativeOidcFlowProvider and webOidcFlowProvider have the same type, Provider<OidcFlow>, and
   * differ only by their Named qualifier. Swapping them in any argument list here compiles and
   * quietly hands the web flow to the native parameter and the reverse.
   */
  private final Provider<OidcFlow> nativeOidcFlowProvider;

  private final Provider<OidcFlow> webOidcFlowProvider;

  private final Provider<OAuthTokenFlow> oAuthTokenFlowProvider;

  /**
   * Supplies the NativeNetworkClient, whose GET and POST calls each return a Flow of OkHttp
   * Responses.
   */
  private final Provider<NativeNetworkClient> nativeNetworkClientProvider;

  private final Provider<NetworkClientUtil> networkClientUtilProvider;

  private final Provider<TokenUtil> tokenUtilProvider;

  /**
   * Holds a Provider of AuthConfigProvider, not the config provider itself. Its value becomes the
   * eighth AzureADB2C constructor argument.
   */
  private final Provider<AuthConfigProvider> authConfigProvider;

  private final Provider<OIDCSessionManager> oidcSessionManagerProvider;

  private final Provider<Logger> loggerProvider;

  public AzureADB2C_Factory(Provider<AzureADB2CUtil> azureADB2CUtilProvider,
      Provider<OidcFlow> nativeOidcFlowProvider, Provider<OidcFlow> webOidcFlowProvider,
      Provider<OAuthTokenFlow> oAuthTokenFlowProvider,
      Provider<NativeNetworkClient> nativeNetworkClientProvider,
      Provider<NetworkClientUtil> networkClientUtilProvider, Provider<TokenUtil> tokenUtilProvider,
      Provider<AuthConfigProvider> authConfigProvider,
      Provider<OIDCSessionManager> oidcSessionManagerProvider, Provider<Logger> loggerProvider) {
    this.azureADB2CUtilProvider = azureADB2CUtilProvider;
    this.nativeOidcFlowProvider = nativeOidcFlowProvider;
    this.webOidcFlowProvider = webOidcFlowProvider;
    this.oAuthTokenFlowProvider = oAuthTokenFlowProvider;
    this.nativeNetworkClientProvider = nativeNetworkClientProvider;
    this.networkClientUtilProvider = networkClientUtilProvider;
    this.tokenUtilProvider = tokenUtilProvider;
    this.authConfigProvider = authConfigProvider;
    this.oidcSessionManagerProvider = oidcSessionManagerProvider;
    this.loggerProvider = loggerProvider;
  }

  public AzureADB2C get() {
    // Both OidcFlow providers are called on each get, so every AzureADB2C receives one native and
    // one web flow. Whether those flows are fresh or shared depends on their bindings, not on this
    // class.
    return newInstance(azureADB2CUtilProvider.get(), nativeOidcFlowProvider.get(), webOidcFlowProvider.get(), oAuthTokenFlowProvider.get(), nativeNetworkClientProvider.get(), networkClientUtilProvider.get(), tokenUtilProvider.get(), authConfigProvider.get(), oidcSessionManagerProvider.get(), loggerProvider.get());
  }

  public static AzureADB2C_Factory create(Provider<AzureADB2CUtil> azureADB2CUtilProvider,
      Provider<OidcFlow> nativeOidcFlowProvider, Provider<OidcFlow> webOidcFlowProvider,
      Provider<OAuthTokenFlow> oAuthTokenFlowProvider,
      Provider<NativeNetworkClient> nativeNetworkClientProvider,
      Provider<NetworkClientUtil> networkClientUtilProvider, Provider<TokenUtil> tokenUtilProvider,
      Provider<AuthConfigProvider> authConfigProvider,
      Provider<OIDCSessionManager> oidcSessionManagerProvider, Provider<Logger> loggerProvider) {
    return new AzureADB2C_Factory(azureADB2CUtilProvider, nativeOidcFlowProvider, webOidcFlowProvider, oAuthTokenFlowProvider, nativeNetworkClientProvider, networkClientUtilProvider, tokenUtilProvider, authConfigProvider, oidcSessionManagerProvider, loggerProvider);
  }

  public static AzureADB2C newInstance(AzureADB2CUtil azureADB2CUtil, OidcFlow nativeOidcFlow,
      OidcFlow webOidcFlow, OAuthTokenFlow oAuthTokenFlow, NativeNetworkClient nativeNetworkClient,
      NetworkClientUtil networkClientUtil, TokenUtil tokenUtil,
      AuthConfigProvider authConfigProvider, OIDCSessionManager oidcSessionManager, Logger logger) {
    return new AzureADB2C(azureADB2CUtil, nativeOidcFlow, webOidcFlow, oAuthTokenFlow, nativeNetworkClient, networkClientUtil, tokenUtil, authConfigProvider, oidcSessionManager, logger);
  }
}
