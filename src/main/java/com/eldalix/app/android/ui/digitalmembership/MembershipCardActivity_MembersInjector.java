/*
 * Dagger members injector that fills MembershipCardActivity's two injected fields. injectMembers
 * fetches one value from each provider per call and passes it to a static helper that assigns the
 * field directly. Those fields therefore have package access, in the same package as this class.
 * create only stores the providers; nothing is fetched until injection.
 */
package com.eldalix.app.android.ui.digitalmembership;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MembershipCardActivity_MembersInjector implements MembersInjector<MembershipCardActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public MembershipCardActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MembershipCardActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new MembershipCardActivity_MembersInjector(
        dispatchingAndroidInjectorProvider, viewModelFactoryProvider);
  }

  /**
   * Each provider is called once per injection, in this order. The two assignments do not depend
   * on each other, but both must happen before onCreate reads viewModelFactory.
   */
  @Override
  public void injectMembers(MembershipCardActivity instance) {
    injectDispatchingAndroidInjector(
        instance, dispatchingAndroidInjectorProvider.get());
    injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
  }

  /**
   * Static so each field can be set on its own, without providers.
   */
  public static void injectDispatchingAndroidInjector(
      MembershipCardActivity instance,
      DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  public static void injectViewModelFactory(
      MembershipCardActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
