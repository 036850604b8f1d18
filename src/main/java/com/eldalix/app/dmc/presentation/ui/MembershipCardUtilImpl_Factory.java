/*
 * Creates MembershipCardUtilImpl objects for Dagger from four providers: window manager, DMC
 * preferences, remote app configuration and app utilities. create stores the providers. get
 * resolves each of them and passes them to newInstance, which calls the constructor directly.
 */
package com.eldalix.app.dmc.presentation.ui;

import android.view.WindowManager;

import com.eldalix.app.common.util.AppUtils;
import com.eldalix.app.dmc.presentation.util.DmcPreferences;
import com.eldalix.app.ui.remoteconfig.AppConfigRemoteConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import org.jetbrains.annotations.Nullable;

/**
 * The scope and qualifier metadata are empty, so the binding is unscoped and unqualified. The
 * factory does no caching, so every get yields a new instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MembershipCardUtilImpl_Factory implements Factory<MembershipCardUtilImpl> {
  private final Provider<WindowManager> windowManagerProvider;

  private final Provider<DmcPreferences> dmcPreferencesProvider;

  private final Provider<AppConfigRemoteConfigProvider> appConfigRemoteConfigProvider;

  private final Provider<AppUtils> appUtilsProvider;

  public MembershipCardUtilImpl_Factory(Provider<WindowManager> windowManagerProvider,
      Provider<DmcPreferences> dmcPreferencesProvider,
      Provider<AppConfigRemoteConfigProvider> appConfigRemoteConfigProvider,
      Provider<AppUtils> appUtilsProvider) {
    this.windowManagerProvider = windowManagerProvider;
    this.dmcPreferencesProvider = dmcPreferencesProvider;
    this.appConfigRemoteConfigProvider = appConfigRemoteConfigProvider;
    this.appUtilsProvider = appUtilsProvider;
  }

  @Override
  public MembershipCardUtilImpl get() {
    // The providers are resolved in declaration order, and that order matches the constructor's
    // parameter order.
    return newInstance(windowManagerProvider.get(), dmcPreferencesProvider.get(), appConfigRemoteConfigProvider.get(), appUtilsProvider.get());
  }

  public static MembershipCardUtilImpl_Factory create(
      Provider<WindowManager> windowManagerProvider,
      Provider<DmcPreferences> dmcPreferencesProvider,
      Provider<AppConfigRemoteConfigProvider> appConfigRemoteConfigProvider,
      Provider<AppUtils> appUtilsProvider) {
    return new MembershipCardUtilImpl_Factory(windowManagerProvider, dmcPreferencesProvider, appConfigRemoteConfigProvider, appUtilsProvider);
  }

  /**
   * Only the window manager is marked nullable, so a null from its provider is passed on to the
   * constructor unchanged. The other three carry no annotation.
   */
  public static MembershipCardUtilImpl newInstance(@Nullable WindowManager windowManager,
      DmcPreferences dmcPreferences, AppConfigRemoteConfigProvider appConfigRemoteConfigProvider,
      AppUtils appUtils) {
    return new MembershipCardUtilImpl(windowManager, dmcPreferences, appConfigRemoteConfigProvider, appUtils);
  }
}
