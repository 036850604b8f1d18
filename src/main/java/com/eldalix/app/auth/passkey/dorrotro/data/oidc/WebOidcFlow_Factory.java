/*
 * Creates WebOidcFlow objects from providers of AzureADB2CUtil, WebNetworkClient,
 * PasskeyUrlHistoryUtil and Logger. The providers are kept as fields and are only asked for values
 * inside get(). get() forwards those values through newInstance to the WebOidcFlow constructor.
 * Compared with the native flow factory in the same package, WebNetworkClient takes the place of
 * NativeNetworkClient, and a Logger replaces NetworkClientUtil.
 */
package com.eldalix.app.auth.passkey.dorrotro.data.oidc;

import com.eldalix.app.auth.passkey.dorrotro.data.WebNetworkClient;
import com.eldalix.app.auth.util.AzureADB2CUtil;
import com.eldalix.app.core.logger.Logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * No scope name is given, so this binding declares no reuse of its instances.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WebOidcFlow_Factory implements Factory<WebOidcFlow> {
  private final Provider<AzureADB2CUtil> azureADB2CUtilProvider;

  private final Provider<WebNetworkClient> webNetworkClientProvider;

  private final Provider<PasskeyUrlHistoryUtil> passkeyUrlHistoryUtilProvider;

  private final Provider<Logger> loggerProvider;

  public WebOidcFlow_Factory(Provider<AzureADB2CUtil> azureADB2CUtilProvider,
      Provider<WebNetworkClient> webNetworkClientProvider,
      Provider<PasskeyUrlHistoryUtil> passkeyUrlHistoryUtilProvider,
      Provider<Logger> loggerProvider) {
    this.azureADB2CUtilProvider = azureADB2CUtilProvider;
    this.webNetworkClientProvider = webNetworkClientProvider;
    this.passkeyUrlHistoryUtilProvider = passkeyUrlHistoryUtilProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public WebOidcFlow get() {
    // Resolves the four providers left to right and returns a new WebOidcFlow. If any provider
    // throws, the call ends before the constructor runs.
    return newInstance(azureADB2CUtilProvider.get(), webNetworkClientProvider.get(), passkeyUrlHistoryUtilProvider.get(), loggerProvider.get());
  }

  public static WebOidcFlow_Factory create(Provider<AzureADB2CUtil> azureADB2CUtilProvider,
      Provider<WebNetworkClient> webNetworkClientProvider,
      Provider<PasskeyUrlHistoryUtil> passkeyUrlHistoryUtilProvider,
      Provider<Logger> loggerProvider) {
    return new WebOidcFlow_Factory(azureADB2CUtilProvider, webNetworkClientProvider, passkeyUrlHistoryUtilProvider, loggerProvider);
  }

  public static WebOidcFlow newInstance(AzureADB2CUtil azureADB2CUtil,
      WebNetworkClient webNetworkClient, PasskeyUrlHistoryUtil passkeyUrlHistoryUtil,
      Logger logger) {
    return new WebOidcFlow(azureADB2CUtil, webNetworkClient, passkeyUrlHistoryUtil, logger);
  }
}
