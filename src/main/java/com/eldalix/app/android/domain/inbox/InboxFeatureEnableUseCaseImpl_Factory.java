/*
 * Builds an InboxFeatureEnableUseCaseImpl from one InboxMessageRepository and one
 * MoreMenuRepository, which it pulls from the two providers stored at construction. get() asks
 * both providers again on every call and passes their values to newInstance, which calls the
 * constructor. The Singleton scope metadata tells the component how to scope the binding, but this
 * class itself returns a new use case on each get().
 */
package com.eldalix.app.android.domain.inbox;

import com.eldalix.app.android.data.inbox.InboxMessageRepository;
import com.eldalix.app.android.data.moremenu.MoreMenuRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InboxFeatureEnableUseCaseImpl_Factory implements Factory<InboxFeatureEnableUseCaseImpl> {
  private final Provider<InboxMessageRepository> inboxMessageRepositoryProvider;

  private final Provider<MoreMenuRepository> moreMenuRepositoryProvider;

  public InboxFeatureEnableUseCaseImpl_Factory(
      Provider<InboxMessageRepository> inboxMessageRepositoryProvider,
      Provider<MoreMenuRepository> moreMenuRepositoryProvider) {
    this.inboxMessageRepositoryProvider = inboxMessageRepositoryProvider;
    this.moreMenuRepositoryProvider = moreMenuRepositoryProvider;
  }

  @Override
  public InboxFeatureEnableUseCaseImpl get() {
    // Asks both providers on every call, so whether the two repositories are shared between use
    // cases depends on how those providers are bound.
    return newInstance(inboxMessageRepositoryProvider.get(), moreMenuRepositoryProvider.get());
  }

  // Only stores the providers and calls neither of them, so no repository is built until get()
  // runs.
  public static InboxFeatureEnableUseCaseImpl_Factory create(
      Provider<InboxMessageRepository> inboxMessageRepositoryProvider,
      Provider<MoreMenuRepository> moreMenuRepositoryProvider) {
    return new InboxFeatureEnableUseCaseImpl_Factory(inboxMessageRepositoryProvider, moreMenuRepositoryProvider);
  }

  // Builds the use case from repositories the caller already holds, without going through any
  // provider.
  public static InboxFeatureEnableUseCaseImpl newInstance(
      InboxMessageRepository inboxMessageRepository, MoreMenuRepository moreMenuRepository) {
    return new InboxFeatureEnableUseCaseImpl(inboxMessageRepository, moreMenuRepository);
  }
}
