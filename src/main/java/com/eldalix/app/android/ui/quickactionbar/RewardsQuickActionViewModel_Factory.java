/*
 * Dagger factory for RewardsQuickActionViewModel, built from a firebase-manager type, a base URL
 * repository and the RewardsQuickActionRepository interface. create keeps the three providers;
 * get() resolves them in constructor order and passes them to newInstance, which calls the
 * constructor. Unlike the quick action view model factory above, no analytics dependency is
 * supplied.
 */
package com.eldalix.app.android.ui.quickactionbar;

import com.eldalix.app.android.ui.setting.baseurl.BaseUrlRepository;
import com.eldalix.app.android.util.firebase.CostcoFirebaseManager;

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
    "rawtypes"
})
public final class RewardsQuickActionViewModel_Factory implements Factory<RewardsQuickActionViewModel> {
  private final Provider<CostcoFirebaseManager> costcoFirebaseManagerProvider;

  private final Provider<BaseUrlRepository> baseUrlRepositoryProvider;

  // Typed by the interface, so the concrete repository is whichever implementation the graph binds
  // to RewardsQuickActionRepository.
  private final Provider<RewardsQuickActionRepository> rewardsQuickActionRepositoryProvider;

  public RewardsQuickActionViewModel_Factory(
      Provider<CostcoFirebaseManager> costcoFirebaseManagerProvider,
      Provider<BaseUrlRepository> baseUrlRepositoryProvider,
      Provider<RewardsQuickActionRepository> rewardsQuickActionRepositoryProvider) {
    this.costcoFirebaseManagerProvider = costcoFirebaseManagerProvider;
    this.baseUrlRepositoryProvider = baseUrlRepositoryProvider;
    this.rewardsQuickActionRepositoryProvider = rewardsQuickActionRepositoryProvider;
  }

  // A new view model is constructed on every call, with all three providers resolved each time.
  @Override
  public RewardsQuickActionViewModel get() {
    return newInstance(costcoFirebaseManagerProvider.get(), baseUrlRepositoryProvider.get(), rewardsQuickActionRepositoryProvider.get());
  }

  public static RewardsQuickActionViewModel_Factory create(
      Provider<CostcoFirebaseManager> costcoFirebaseManagerProvider,
      Provider<BaseUrlRepository> baseUrlRepositoryProvider,
      Provider<RewardsQuickActionRepository> rewardsQuickActionRepositoryProvider) {
    return new RewardsQuickActionViewModel_Factory(costcoFirebaseManagerProvider, baseUrlRepositoryProvider, rewardsQuickActionRepositoryProvider);
  }

  // Usable without providers when the caller already holds all three dependencies; the order
  // follows the constructor.
  public static RewardsQuickActionViewModel newInstance(
      CostcoFirebaseManager costcoFirebaseManager, BaseUrlRepository baseUrlRepository,
      RewardsQuickActionRepository rewardsQuickActionRepository) {
    return new RewardsQuickActionViewModel(costcoFirebaseManager, baseUrlRepository, rewardsQuickActionRepository);
  }
}
