/*
 * Builds NativeOidcFlow objects from four dependencies: AzureADB2CUtil, NativeNetworkClient,
 * NetworkClientUtil and PasskeyUrlHistoryUtil. The constructor only stores their providers. Each
 * provider is asked for its value only when get() runs, so every call resolves all four again.
 * get() hands those values to newInstance, which calls the NativeOidcFlow constructor. The static
 * create and newInstance methods serve callers that hold providers or already built objects.
 */
package com.eldalix.app.auth.passkey.dorrotro.data.oidc;

import com.eldalix.app.auth.passkey.dorrotro.data.NativeNetworkClient;
import com.eldalix.app.auth.util.AzureADB2CUtil;
import com.eldalix.app.auth.util.NetworkClientUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * ScopeMetadata names no scope here, so nothing on this binding marks its instances for reuse.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NativeOidcFlow_Factory implements Factory<NativeOidcFlow> {
  private final Provider<AzureADB2CUtil> azureADB2CUtilProvider;

  private final Provider<NativeNetworkClient> nativeNetworkClientProvider;

  private final Provider<NetworkClientUtil> networkClientUtilProvider;

  private final Provider<PasskeyUrlHistoryUtil> passkeyUrlHistoryUtilProvider;

  public NativeOidcFlow_Factory(Provider<AzureADB2CUtil> azureADB2CUtilProvider,
      Provider<NativeNetworkClient> nativeNetworkClientProvider,
      Provider<NetworkClientUtil> networkClientUtilProvider,
      Provider<PasskeyUrlHistoryUtil> passkeyUrlHistoryUtilProvider) {
    this.azureADB2CUtilProvider = azureADB2CUtilProvider;
    this.nativeNetworkClientProvider = nativeNetworkClientProvider;
    this.networkClientUtilProvider = networkClientUtilProvider;
    this.passkeyUrlHistoryUtilProvider = passkeyUrlHistoryUtilProvider;
  }

  @Override
  public NativeOidcFlow get() {
    // Java evaluates arguments left to right, so the providers are queried in constructor order.
    // Each call returns a fresh NativeOidcFlow, and nothing is cached in this class.
    return newInstance(azureADB2CUtilProvider.get(), nativeNetworkClientProvider.get(), networkClientUtilProvider.get(), passkeyUrlHistoryUtilProvider.get());
  }

  public static NativeOidcFlow_Factory create(
      Provider<AzureADB2CUtil> azureADB2CUtilProvider,
      Provider<NativeNetworkClient> nativeNetworkClientProvider,
      Provider<NetworkClientUtil> networkClientUtilProvider,
      Provider<PasskeyUrlHistoryUtil> passkeyUrlHistoryUtilProvider) {
    return new NativeOidcFlow_Factory(azureADB2CUtilProvider, nativeNetworkClientProvider, networkClientUtilProvider, passkeyUrlHistoryUtilProvider);
  }

  // Passes its arguments straight to the NativeOidcFlow constructor, so the parameter order here
  // must match that constructor's order.
  public static NativeOidcFlow newInstance(AzureADB2CUtil azureADB2CUtil,
      NativeNetworkClient nativeNetworkClient, NetworkClientUtil networkClientUtil,
      PasskeyUrlHistoryUtil passkeyUrlHistoryUtil) {
    return new NativeOidcFlow(azureADB2CUtil, nativeNetworkClient, networkClientUtil, passkeyUrlHistoryUtil);
  }
}
