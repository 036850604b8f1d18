/*
 * Dagger factory that builds a MembershipCardViewModel from a repository provider.
 */
package com.eldalix.app.android.digitalmembership;

import com.eldalix.app.android.repository.MemberShipRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * An associated accessor class for the view model.
 *
 */
public  final class MembershipCardViewModel_Factory implements Factory<MembershipCardViewModel> {
  private final Provider<MemberShipRepository> repoProvider;

  public MembershipCardViewModel_Factory(Provider<MemberShipRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public MembershipCardViewModel get() {
    // Each get call constructs a new view model and asks the provider for its repository at that
    // moment.
    return new MembershipCardViewModel(repoProvider.get());
  }

  public static MembershipCardViewModel_Factory create(Provider<MemberShipRepository> repoProvider) {
    return new MembershipCardViewModel_Factory(repoProvider);
  }
}
