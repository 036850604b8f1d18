/*
 * Dagger factory for LicenseViewModel. Each get() asks the provider for a repository and builds a
 * new view model from it.
 */
package com.eldalix.app.android.ui.digitalmembership;

import com.eldalix.app.android.data.source.MemberShipRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LicenseViewModel_Factory implements Factory<LicenseViewModel> {
  private final Provider<MemberShipRepository> repoProvider;

  public LicenseViewModel_Factory(Provider<MemberShipRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public LicenseViewModel get() {
    return new LicenseViewModel(repoProvider.get());
  }

  /**
   * Wraps the provider without calling it; the repository is only fetched when get() runs.
   */
  public static LicenseViewModel_Factory create(Provider<MemberShipRepository> repoProvider) {
    return new LicenseViewModel_Factory(repoProvider);
  }

  /** Proxies {@link LicenseViewModel#LicenseViewModel(MemberShipRepository)}. */
  public static LicenseViewModel newLicenseViewModel(MemberShipRepository repository) {
    return new LicenseViewModel(repository);
  }
}
