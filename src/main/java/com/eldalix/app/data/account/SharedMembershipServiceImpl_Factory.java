/*
 * Dagger factory for SharedMembershipServiceImpl; it takes the same SharedMembershipHelper type as
 * the repository factory, reads the provider at get() time and passes the helper to the
 * constructor through newInstance.
 */
package com.eldalix.app.data.account;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton is only recorded here; get() still makes a new service each time, and the component's
 * caching wrapper is what keeps one instance.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SharedMembershipServiceImpl_Factory implements Factory<SharedMembershipServiceImpl> {
  private final Provider<SharedMembershipHelper> sharedMembershipHelperProvider;

  @Override
  public SharedMembershipServiceImpl get() {
    return newInstance(sharedMembershipHelperProvider.get());
  }

  public SharedMembershipServiceImpl_Factory(
      Provider<SharedMembershipHelper> sharedMembershipHelperProvider) {
    this.sharedMembershipHelperProvider = sharedMembershipHelperProvider;
  }

  public static SharedMembershipServiceImpl_Factory create(
      Provider<SharedMembershipHelper> sharedMembershipHelperProvider) {
    return new SharedMembershipServiceImpl_Factory(sharedMembershipHelperProvider);
  }

  /**
   * Builds the service from a helper the caller already has, without going through the provider.
   */
  public static SharedMembershipServiceImpl newInstance(
      SharedMembershipHelper sharedMembershipHelper) {
    return new SharedMembershipServiceImpl(sharedMembershipHelper);
  }
}
