/*
 * Fills the injectable fields of a SettingDebugMenuFragment from two providers held since
 * construction. The constructor and create only store the providers. injectMembers sets the
 * analytics manager first, through the base child fragment's injector, and then the options
 * provider, through this class's own static setter. Each call to injectMembers asks both providers
 * for a value again.
 */
package com.eldalix.app.android.ui.setting;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.config.CompletedAppOptionsProvider;
import com.eldalix.app.android.ui.base.BaseChildFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class SettingDebugMenuFragment_MembersInjector implements MembersInjector<SettingDebugMenuFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<CompletedAppOptionsProvider> completedAppOptionsProvider;

  public SettingDebugMenuFragment_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CompletedAppOptionsProvider> completedAppOptionsProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.completedAppOptionsProvider = completedAppOptionsProvider;
  }

  @Override
  public void injectMembers(SettingDebugMenuFragment instance) {
    // The field declared in the base child fragment is set through that class's own injector,
    // before the fragment's own field.
    BaseChildFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectCompletedAppOptionsProvider(instance, completedAppOptionsProvider.get());
  }

  public static MembersInjector<SettingDebugMenuFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CompletedAppOptionsProvider> completedAppOptionsProvider) {
    return new SettingDebugMenuFragment_MembersInjector(analyticsManagerProvider, completedAppOptionsProvider);
  }

  /**
   * The field is written directly, so it must not be private in the fragment. The annotation gives
   * the target field by its fully qualified name.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.setting.SettingDebugMenuFragment.completedAppOptionsProvider")
  public static void injectCompletedAppOptionsProvider(SettingDebugMenuFragment instance,
      CompletedAppOptionsProvider completedAppOptionsProvider) {
    instance.completedAppOptionsProvider = completedAppOptionsProvider;
  }
}
