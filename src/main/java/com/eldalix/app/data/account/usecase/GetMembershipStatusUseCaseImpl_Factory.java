/*
 * Builds GetMembershipStatusUseCaseImpl objects for dependency injection in the same way as the
 * membership data factory. The provider of SharedMembershipRepository is stored once. Each get()
 * takes a repository from it and hands it to newInstance, which calls the constructor. create
 * builds the factory from a provider, and newInstance serves callers that already have a
 * repository.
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
public final class GetMembershipStatusUseCaseImpl_Factory implements Factory<GetMembershipStatusUseCaseImpl> {
  private final Provider<SharedMembershipRepository> sharedMembershipRepoProvider;

  public GetMembershipStatusUseCaseImpl_Factory(
      Provider<SharedMembershipRepository> sharedMembershipRepoProvider) {
    this.sharedMembershipRepoProvider = sharedMembershipRepoProvider;
  }

  @Override
  public GetMembershipStatusUseCaseImpl get() {
    // The provider is asked again on every get(), so the resulting use case is a new object each
    // time, whatever the repository binding returns.
    return newInstance(sharedMembershipRepoProvider.get());
  }

  public static GetMembershipStatusUseCaseImpl_Factory create(
      Provider<SharedMembershipRepository> sharedMembershipRepoProvider) {
    return new GetMembershipStatusUseCaseImpl_Factory(sharedMembershipRepoProvider);
  }

  public static GetMembershipStatusUseCaseImpl newInstance(
      SharedMembershipRepository sharedMembershipRepo) {
    return new GetMembershipStatusUseCaseImpl(sharedMembershipRepo);
  }
}
