/*
 * Builds UpgradeViewModel from a ForcedUpgradeRepository. The dependency is the interface, so the
 * concrete repository comes from whatever binding the graph holds for it. create stores the
 * provider, and every get constructs a new view model through newInstance.
 */
package com.eldalix.app.android.ui.upgrade;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UpgradeViewModel_Factory implements Factory<UpgradeViewModel> {
  private final Provider<ForcedUpgradeRepository> forcedUpgradeRepositoryProvider;

  public UpgradeViewModel_Factory(
      Provider<ForcedUpgradeRepository> forcedUpgradeRepositoryProvider) {
    this.forcedUpgradeRepositoryProvider = forcedUpgradeRepositoryProvider;
  }

  @Override
  public UpgradeViewModel get() {
    // Resolves the repository on each call; the view model returned is always a new instance.
    return newInstance(forcedUpgradeRepositoryProvider.get());
  }

  public static UpgradeViewModel_Factory create(
      Provider<ForcedUpgradeRepository> forcedUpgradeRepositoryProvider) {
    return new UpgradeViewModel_Factory(forcedUpgradeRepositoryProvider);
  }

  public static UpgradeViewModel newInstance(ForcedUpgradeRepository forcedUpgradeRepository) {
    return new UpgradeViewModel(forcedUpgradeRepository);
  }
}
