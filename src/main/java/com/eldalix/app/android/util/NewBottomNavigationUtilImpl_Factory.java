/*
 * Dagger factory for NewBottomNavigationUtilImpl, whose only dependency is a LaunchUtil supplied
 * through a provider.
 */
package com.eldalix.app.android.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NewBottomNavigationUtilImpl_Factory implements Factory<NewBottomNavigationUtilImpl> {
  private final Provider<LaunchUtil> launchUtilProvider;

  public NewBottomNavigationUtilImpl_Factory(Provider<LaunchUtil> launchUtilProvider) {
    this.launchUtilProvider = launchUtilProvider;
  }

  @Override
  public NewBottomNavigationUtilImpl get() {
    // Each call obtains the current LaunchUtil from the provider and wraps it in a new
    // NewBottomNavigationUtilImpl; whether that LaunchUtil is shared depends on the provider
    // passed to create().
    return newInstance(launchUtilProvider.get());
  }

  public static NewBottomNavigationUtilImpl_Factory create(
      Provider<LaunchUtil> launchUtilProvider) {
    // Returns a fresh factory on each call, bound to the given provider.
    return new NewBottomNavigationUtilImpl_Factory(launchUtilProvider);
  }

  public static NewBottomNavigationUtilImpl newInstance(LaunchUtil launchUtil) {
    return new NewBottomNavigationUtilImpl(launchUtil);
  }
}
