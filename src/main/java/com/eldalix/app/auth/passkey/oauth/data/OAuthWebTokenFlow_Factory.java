/*
 * Dagger factory that builds OAuthWebTokenFlow from three providers: an AzureADB2CUtil, a
 * WebNetworkClient and a Logger. The constructor and create() only store the providers. Each get()
 * call pulls one value from every provider and passes them to newInstance. The scope metadata is
 * empty and nothing is cached here, so every get() yields a new OAuthWebTokenFlow.
 */
package com.eldalix.app.auth.passkey.oauth.data;

import com.eldalix.app.auth.passkey.dorrotro.data.WebNetworkClient;
import com.eldalix.app.auth.util.AzureADB2CUtil;
import com.eldalix.app.core.logger.Logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OAuthWebTokenFlow_Factory implements Factory<OAuthWebTokenFlow> {
  private final Provider<AzureADB2CUtil> azureADB2CUtilProvider;

  private final Provider<WebNetworkClient> webNetworkClientProvider;

  private final Provider<Logger> loggerProvider;

  public OAuthWebTokenFlow_Factory(Provider<AzureADB2CUtil> azureADB2CUtilProvider,
      Provider<WebNetworkClient> webNetworkClientProvider, Provider<Logger> loggerProvider) {
    this.azureADB2CUtilProvider = azureADB2CUtilProvider;
    this.webNetworkClientProvider = webNetworkClientProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public OAuthWebTokenFlow get() {
    // Provider values are passed in the constructor's parameter order, and all three providers are
    // asked again on every call.
    return newInstance(azureADB2CUtilProvider.get(), webNetworkClientProvider.get(), loggerProvider.get());
  }

  public static OAuthWebTokenFlow_Factory create(
      Provider<AzureADB2CUtil> azureADB2CUtilProvider,
      Provider<WebNetworkClient> webNetworkClientProvider, Provider<Logger> loggerProvider) {
    return new OAuthWebTokenFlow_Factory(azureADB2CUtilProvider, webNetworkClientProvider, loggerProvider);
  }

  /**
   * Calls the constructor directly without providers, so a caller that already holds the three
   * dependencies can build an instance.
   */
  public static OAuthWebTokenFlow newInstance(AzureADB2CUtil azureADB2CUtil,
      WebNetworkClient webNetworkClient, Logger logger) {
    return new OAuthWebTokenFlow(azureADB2CUtil, webNetworkClient, logger);
  }
}
