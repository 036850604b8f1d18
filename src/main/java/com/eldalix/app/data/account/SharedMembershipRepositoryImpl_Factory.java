/*
 * Dagger factory for SharedMembershipRepositoryImpl; its one provider supplies the
 * SharedMembershipHelper, which is read at get() time rather than at construction, and passed to
 * the constructor through newInstance.
 */
package com.eldalix.app.data.account;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The metadata says Singleton, yet get() builds a new repository on each call; Dagger keeps the
 * single instance by wrapping this factory in a caching provider in the component.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SharedMembershipRepositoryImpl_Factory implements Factory<SharedMembershipRepositoryImpl> {
  private final Provider<SharedMembershipHelper> sharedMembershipHelperProvider;

  @Override
  public SharedMembershipRepositoryImpl get() {
    return newInstance(sharedMembershipHelperProvider.get());
  }

  public SharedMembershipRepositoryImpl_Factory(
      Provider<SharedMembershipHelper> sharedMembershipHelperProvider) {
    this.sharedMembershipHelperProvider = sharedMembershipHelperProvider;
  }

  public static SharedMembershipRepositoryImpl_Factory create(
      Provider<SharedMembershipHelper> sharedMembershipHelperProvider) {
    return new SharedMembershipRepositoryImpl_Factory(sharedMembershipHelperProvider);
  }

  /**
   * Builds the repository from a helper the caller already has, without going through the
   * provider.
   */
  public static SharedMembershipRepositoryImpl newInstance(
      SharedMembershipHelper sharedMembershipHelper) {
    return new SharedMembershipRepositoryImpl(sharedMembershipHelper);
  }
}
