/*
 * Supplies the ViewModel factory to a MembershipCardBackFragment. It reads its single provider
 * each time injectMembers runs and assigns the result to the fragment's field; the static setter
 * does the same with a factory the caller already holds.
 */
package com.eldalix.app.android.digitalmembership;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MembershipCardBackFragment_MembersInjector implements MembersInjector<MembershipCardBackFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public MembershipCardBackFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MembershipCardBackFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new MembershipCardBackFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MembershipCardBackFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(MembershipCardBackFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // The fragment reads this field in onViewCreated, so it must be set before that callback runs.
    instance.viewModelFactory = viewModelFactory;
  }
}
