/*
 * Creates DMCMembershipCardUtilImpl objects from an injected WindowManager and an app remote
 * config provider. The create() method stores the two providers, and each get() resolves both and
 * hands them to newInstance, which calls the constructor directly.
 */
package com.eldalix.app.dmc.utils;

import android.view.WindowManager;

import com.eldalix.app.ui.remoteconfig.AppConfigRemoteConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope metadata is empty, so the binding is unscoped and each injection through get() builds
 * a fresh DMCMembershipCardUtilImpl.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DMCMembershipCardUtilImpl_Factory implements Factory<DMCMembershipCardUtilImpl> {
  private final Provider<WindowManager> windowManagerProvider;

  private final Provider<AppConfigRemoteConfigProvider> appConfigRemoteConfigProvider;

  public DMCMembershipCardUtilImpl_Factory(Provider<WindowManager> windowManagerProvider,
      Provider<AppConfigRemoteConfigProvider> appConfigRemoteConfigProvider) {
    this.windowManagerProvider = windowManagerProvider;
    this.appConfigRemoteConfigProvider = appConfigRemoteConfigProvider;
  }

  @Override
  public DMCMembershipCardUtilImpl get() {
    // Both providers are read at call time, so each new instance receives whatever WindowManager
    // and config provider the graph supplies at that moment.
    return newInstance(windowManagerProvider.get(), appConfigRemoteConfigProvider.get());
  }

  public static DMCMembershipCardUtilImpl_Factory create(
      Provider<WindowManager> windowManagerProvider,
      Provider<AppConfigRemoteConfigProvider> appConfigRemoteConfigProvider) {
    return new DMCMembershipCardUtilImpl_Factory(windowManagerProvider, appConfigRemoteConfigProvider);
  }

  public static DMCMembershipCardUtilImpl newInstance(WindowManager windowManager,
      AppConfigRemoteConfigProvider appConfigRemoteConfigProvider) {
    return new DMCMembershipCardUtilImpl(windowManager, appConfigRemoteConfigProvider);
  }
}
