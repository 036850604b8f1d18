/*
 * Fills the injected fields of BeaconPermissionFragment from four providers. injectMembers first
 * sets the analytics manager through BaseChildFragment's injector, since that field belongs to the
 * base class. It then assigns the permission manager, general preferences and system utilities
 * through the static helpers below. Each helper writes one fragment field directly and can also be
 * called on its own, for example in a test.
 */
package com.eldalix.app.android.ui.beacon.debug;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.ui.base.BaseChildFragment_MembersInjector;
import com.eldalix.app.android.util.permission.PermissionManager;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.android.util.system.SystemUtil;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class BeaconPermissionFragment_MembersInjector implements MembersInjector<BeaconPermissionFragment> {
  /**
   * Only used for the base-class field, and no helper in this class sets it.
   */
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<GeneralPreferences> generalPreferencesProvider;

  private final Provider<SystemUtil> systemUtilProvider;

  public BeaconPermissionFragment_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<SystemUtil> systemUtilProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.systemUtilProvider = systemUtilProvider;
  }

  public static MembersInjector<BeaconPermissionFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<SystemUtil> systemUtilProvider) {
    return new BeaconPermissionFragment_MembersInjector(analyticsManagerProvider, permissionManagerProvider, generalPreferencesProvider, systemUtilProvider);
  }

  @Override
  public void injectMembers(BeaconPermissionFragment instance) {
    // The inherited member is injected before the subclass's own fields, the order in which Dagger
    // injects supertype members.
    BaseChildFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectPermissionManager(instance, permissionManagerProvider.get());
    injectGeneralPreferences(instance, generalPreferencesProvider.get());
    injectSystemUtil(instance, systemUtilProvider.get());
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.beacon.debug.BeaconPermissionFragment.permissionManager")
  public static void injectPermissionManager(BeaconPermissionFragment instance,
      PermissionManager permissionManager) {
    // This assigns the field from outside the fragment class, so that field cannot be private. The
    // annotation records which field this helper targets.
    instance.permissionManager = permissionManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.beacon.debug.BeaconPermissionFragment.generalPreferences")
  public static void injectGeneralPreferences(BeaconPermissionFragment instance,
      GeneralPreferences generalPreferences) {
    instance.generalPreferences = generalPreferences;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.beacon.debug.BeaconPermissionFragment.systemUtil")
  public static void injectSystemUtil(BeaconPermissionFragment instance, SystemUtil systemUtil) {
    // injectMembers resolves the provider again on each call, so injecting the same fragment twice
    // may leave a different SystemUtil here if that binding is unscoped.
    instance.systemUtil = systemUtil;
  }
}
