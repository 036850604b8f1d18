/*
 * Creates MembershipCardUtilImpl instances for Dagger from four providers: window manager, general
 * preferences, app config manager and system util. Each get() call resolves every provider and
 * constructs a new instance through newInstance. The static create builds the factory itself.
 * newInstance lets a caller construct the utility from ready values without any providers.
 */
package com.eldalix.app.android.ui.digitalmembership;

import android.view.WindowManager;

import com.eldalix.app.android.data.appconfig.AppConfigManager;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.android.util.system.SystemUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "deprecation"
})
public final class MembershipCardUtilImpl_Factory implements Factory<MembershipCardUtilImpl> {
  // Stored unresolved; the window manager is fetched again on each get().
  private final Provider<WindowManager> windowManagerProvider;

  private final Provider<GeneralPreferences> generalPreferencesProvider;

  private final Provider<AppConfigManager> appConfigManagerProvider;

  private final Provider<SystemUtil> systemUtilProvider;

  // Only stores the providers. No MembershipCardUtilImpl is built until get() is called.
  public MembershipCardUtilImpl_Factory(Provider<WindowManager> windowManagerProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<SystemUtil> systemUtilProvider) {
    this.windowManagerProvider = windowManagerProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.systemUtilProvider = systemUtilProvider;
  }

  @Override
  public MembershipCardUtilImpl get() {
    return newInstance(windowManagerProvider.get(), generalPreferencesProvider.get(), appConfigManagerProvider.get(), systemUtilProvider.get());
  }

  // Returns a new factory. Its four positional parameters must match the constructor's order.
  public static MembershipCardUtilImpl_Factory create(
      Provider<WindowManager> windowManagerProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<SystemUtil> systemUtilProvider) {
    return new MembershipCardUtilImpl_Factory(windowManagerProvider, generalPreferencesProvider, appConfigManagerProvider, systemUtilProvider);
  }

  // Calls the @Inject constructor directly with the given values. The argument order must match
  // that constructor.
  public static MembershipCardUtilImpl newInstance(WindowManager windowManager,
      GeneralPreferences generalPreferences, AppConfigManager appConfigManager,
      SystemUtil systemUtil) {
    return new MembershipCardUtilImpl(windowManager, generalPreferences, appConfigManager, systemUtil);
  }
}
