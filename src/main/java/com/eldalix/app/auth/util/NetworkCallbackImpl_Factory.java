/*
 * Dagger factory for NetworkCallbackImpl; it keeps a NetworkUtil provider and resolves it anew
 * inside each get before constructing the implementation.
 */
package com.eldalix.app.auth.util;

import com.eldalix.app.ui.util.NetworkUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NetworkCallbackImpl_Factory implements Factory<NetworkCallbackImpl> {
  /**
   * The provider, not its value, is stored, so every get asks it again for a NetworkUtil.
   */
  private final Provider<NetworkUtil> networkUtilProvider;

  public NetworkCallbackImpl_Factory(Provider<NetworkUtil> networkUtilProvider) {
    this.networkUtilProvider = networkUtilProvider;
  }

  @Override
  public NetworkCallbackImpl get() {
    return newInstance(networkUtilProvider.get());
  }

  public static NetworkCallbackImpl_Factory create(Provider<NetworkUtil> networkUtilProvider) {
    return new NetworkCallbackImpl_Factory(networkUtilProvider);
  }

  /**
   * Lets callers build the implementation with a NetworkUtil they already hold.
   */
  public static NetworkCallbackImpl newInstance(NetworkUtil networkUtil) {
    return new NetworkCallbackImpl(networkUtil);
  }
}
