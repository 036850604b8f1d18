/*
 * Dagger factory for NavigationUtilImpl, which needs a LaunchUtil and a Router; both arrive as
 * providers and are resolved only when get() is called.
 */
package com.eldalix.app.android.util;

import com.eldalix.app.core.navigation.Router;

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
public final class NavigationUtilImpl_Factory implements Factory<NavigationUtilImpl> {
  private final Provider<LaunchUtil> launchUtilProvider;

  private final Provider<Router> routerProvider;

  public NavigationUtilImpl_Factory(Provider<LaunchUtil> launchUtilProvider,
      Provider<Router> routerProvider) {
    this.launchUtilProvider = launchUtilProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public NavigationUtilImpl get() {
    // Queries launchUtilProvider before routerProvider and builds a new NavigationUtilImpl on
    // every call; no instance is cached here despite the Singleton scope metadata.
    return newInstance(launchUtilProvider.get(), routerProvider.get());
  }

  public static NavigationUtilImpl_Factory create(Provider<LaunchUtil> launchUtilProvider,
      Provider<Router> routerProvider) {
    return new NavigationUtilImpl_Factory(launchUtilProvider, routerProvider);
  }

  // Direct construction path for callers that already hold both dependencies.
  public static NavigationUtilImpl newInstance(LaunchUtil launchUtil, Router router) {
    return new NavigationUtilImpl(launchUtil, router);
  }
}
