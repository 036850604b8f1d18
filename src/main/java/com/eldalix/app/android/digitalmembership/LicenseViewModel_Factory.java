/*
 * Dagger factory for LicenseViewModel. Each get() call takes a repository from the provider at
 * that moment and wraps it in a new view model, so this factory keeps no instance between calls.
 */
package com.eldalix.app.android.digitalmembership;

import com.eldalix.app.android.repository.MemberShipRepository;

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

  public static LicenseViewModel_Factory create(Provider<MemberShipRepository> repoProvider) {
    return new LicenseViewModel_Factory(repoProvider);
  }
}
