/*
 * Dagger factory that builds RewardsQuickActionRepositoryImpl from a BaseRemoteConfigProvider
 * parameterised with QuickActionDtoListContainer and a base URL repository. create stores both
 * providers, get() resolves them on each call, and newInstance runs the constructor with the
 * results.
 */
package com.eldalix.app.android.ui.quickactionbar;

import com.eldalix.app.android.data.base.BaseRemoteConfigProvider;
import com.eldalix.app.android.data.quickactionbar.model.QuickActionDtoListContainer;
import com.eldalix.app.android.ui.setting.baseurl.BaseUrlRepository;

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
public final class RewardsQuickActionRepositoryImpl_Factory implements Factory<RewardsQuickActionRepositoryImpl> {
  // Dagger keys this on the full generic type, so only a binding for BaseRemoteConfigProvider of
  // QuickActionDtoListContainer satisfies it; a provider of another container type or of the raw
  // type does not match.
  private final Provider<BaseRemoteConfigProvider<QuickActionDtoListContainer>> rewardQuickActionRemoteConfigProvider;

  private final Provider<BaseUrlRepository> baseUrlRepositoryProvider;

  public RewardsQuickActionRepositoryImpl_Factory(
      Provider<BaseRemoteConfigProvider<QuickActionDtoListContainer>> rewardQuickActionRemoteConfigProvider,
      Provider<BaseUrlRepository> baseUrlRepositoryProvider) {
    this.rewardQuickActionRemoteConfigProvider = rewardQuickActionRemoteConfigProvider;
    this.baseUrlRepositoryProvider = baseUrlRepositoryProvider;
  }

  // Each call resolves both providers and builds a new repository.
  @Override
  public RewardsQuickActionRepositoryImpl get() {
    return newInstance(rewardQuickActionRemoteConfigProvider.get(), baseUrlRepositoryProvider.get());
  }

  public static RewardsQuickActionRepositoryImpl_Factory create(
      Provider<BaseRemoteConfigProvider<QuickActionDtoListContainer>> rewardQuickActionRemoteConfigProvider,
      Provider<BaseUrlRepository> baseUrlRepositoryProvider) {
    return new RewardsQuickActionRepositoryImpl_Factory(rewardQuickActionRemoteConfigProvider, baseUrlRepositoryProvider);
  }

  // Arguments reach the constructor in this order; a change to that constructor's signature must
  // be mirrored here and in get().
  public static RewardsQuickActionRepositoryImpl newInstance(
      BaseRemoteConfigProvider<QuickActionDtoListContainer> rewardQuickActionRemoteConfigProvider,
      BaseUrlRepository baseUrlRepository) {
    return new RewardsQuickActionRepositoryImpl(rewardQuickActionRemoteConfigProvider, baseUrlRepository);
  }
}
