/*
 * Builds MembershipServiceImpl objects for Dagger from a MembershipRepository provider and an
 * IoDispatcher-qualified coroutine dispatcher; create stores both providers, and get resolves them
 * in order before calling newInstance.
 */
package com.eldalix.app.dmc.repository.remote;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Dagger factory for {@link MembershipServiceImpl}, built from a {@link MembershipRepository}
 * and the IO dispatcher.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.eldalix.app.common.di.IoDispatcher")
@DaggerGenerated
public final class MembershipServiceImpl_Factory implements Factory<MembershipServiceImpl> {
  private final Provider<MembershipRepository> membershipRepositoryProvider;

  /**
   * Must be bound under the IoDispatcher qualifier named in the class metadata.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public MembershipServiceImpl_Factory(
      Provider<MembershipRepository> membershipRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.membershipRepositoryProvider = membershipRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public MembershipServiceImpl get() {
    // Both providers are read on every call; the Singleton scope metadata is not enforced by get
    // itself.
    return newInstance(membershipRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static MembershipServiceImpl_Factory create(
      Provider<MembershipRepository> membershipRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new MembershipServiceImpl_Factory(membershipRepositoryProvider, ioDispatcherProvider);
  }

  /**
   * Static route for callers that already hold both dependencies; argument order follows the
   * service constructor.
   */
  public static MembershipServiceImpl newInstance(MembershipRepository membershipRepository,
      CoroutineDispatcher ioDispatcher) {
    return new MembershipServiceImpl(membershipRepository, ioDispatcher);
  }
}
