/*
 * Builds GetMembershipDataUseCaseImpl objects for dependency injection. The factory keeps a
 * provider of SharedMembershipRepository. Each get() call takes a repository from that provider
 * and passes it to newInstance, which calls the constructor. create wraps a provider in a new
 * factory, and newInstance lets a caller that already holds a repository skip the provider.
 */
package com.eldalix.app.data.account.usecase;

import com.eldalix.app.data.account.SharedMembershipRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GetMembershipDataUseCaseImpl_Factory implements Factory<GetMembershipDataUseCaseImpl> {
  private final Provider<SharedMembershipRepository> sharedMembershipRepoProvider;

  public GetMembershipDataUseCaseImpl_Factory(
      Provider<SharedMembershipRepository> sharedMembershipRepoProvider) {
    this.sharedMembershipRepoProvider = sharedMembershipRepoProvider;
  }

  @Override
  public GetMembershipDataUseCaseImpl get() {
    // The repository is taken from the provider on every call, not once at construction, so
    // whether two instances share a repository depends on how the provider is bound.
    return newInstance(sharedMembershipRepoProvider.get());
  }

  public static GetMembershipDataUseCaseImpl_Factory create(
      Provider<SharedMembershipRepository> sharedMembershipRepoProvider) {
    return new GetMembershipDataUseCaseImpl_Factory(sharedMembershipRepoProvider);
  }

  public static GetMembershipDataUseCaseImpl newInstance(
      SharedMembershipRepository sharedMembershipRepo) {
    return new GetMembershipDataUseCaseImpl(sharedMembershipRepo);
  }
}
