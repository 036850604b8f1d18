/*
 * Fills the injectable fields of a BeaconDebugFragment from seven providers stored at
 * construction. injectMembers asks each provider once per call and hands the value to a static
 * setter. The analytics manager goes through BaseChildFragment_MembersInjector's setter, and the
 * other six go through setters declared here, each of which assigns the field directly. Because of
 * these direct writes from another class, the target fields must be visible within this package,
 * must not be final, and must keep the names recorded in the InjectedFieldSignature annotations.
 * Each static setter can also be called on its own to set just one field.
 */
package com.eldalix.app.android.ui.beacon.debug;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.ui.base.BaseChildFragment_MembersInjector;
import com.eldalix.app.android.ui.beacon.BeaconStatePref;
import com.eldalix.app.android.util.geofence.GeofenceManager;
import com.eldalix.app.android.util.geofence.GeofenceStatePref;
import com.eldalix.app.android.util.permissionutil.PermissionUtil;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.android.util.system.SystemUtil;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BeaconDebugFragment_MembersInjector implements MembersInjector<BeaconDebugFragment> {
  // Read only by the base-class setter call in injectMembers; the other six providers feed the
  // setters in this class.
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<BeaconStatePref> beaconStatePrefProvider;

  private final Provider<GeofenceStatePref> geofenceStatePrefProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  private final Provider<GeneralPreferences> generalPreferencesProvider;

  private final Provider<GeofenceManager> geofenceManagerProvider;

  private final Provider<SystemUtil> systemUtilProvider;

  public BeaconDebugFragment_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<BeaconStatePref> beaconStatePrefProvider,
      Provider<GeofenceStatePref> geofenceStatePrefProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<GeofenceManager> geofenceManagerProvider,
      Provider<SystemUtil> systemUtilProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.beaconStatePrefProvider = beaconStatePrefProvider;
    this.geofenceStatePrefProvider = geofenceStatePrefProvider;
    this.permissionUtilProvider = permissionUtilProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.geofenceManagerProvider = geofenceManagerProvider;
    this.systemUtilProvider = systemUtilProvider;
  }

  // Only stores the seven providers, so creating an injector resolves none of them until
  // injectMembers runs.
  public static MembersInjector<BeaconDebugFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<BeaconStatePref> beaconStatePrefProvider,
      Provider<GeofenceStatePref> geofenceStatePrefProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<GeofenceManager> geofenceManagerProvider,
      Provider<SystemUtil> systemUtilProvider) {
    return new BeaconDebugFragment_MembersInjector(analyticsManagerProvider, beaconStatePrefProvider, geofenceStatePrefProvider, permissionUtilProvider, generalPreferencesProvider, geofenceManagerProvider, systemUtilProvider);
  }

  @Override
  public void injectMembers(BeaconDebugFragment instance) {
    // Sets the analytics field through the base-class setter first, then the six fragment fields
    // in declaration order. Every provider's get() runs once per call, so an unscoped binding
    // gives each injected fragment its own object.
    BaseChildFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectBeaconStatePref(instance, beaconStatePrefProvider.get());
    injectGeofenceStatePref(instance, geofenceStatePrefProvider.get());
    injectPermissionUtil(instance, permissionUtilProvider.get());
    injectGeneralPreferences(instance, generalPreferencesProvider.get());
    injectGeofenceManager(instance, geofenceManagerProvider.get());
    injectSystemUtil(instance, systemUtilProvider.get());
  }

  // Assigns beaconStatePref directly, so renaming that field, making it private or making it final
  // breaks this line; the annotation names the field this setter writes.
  @InjectedFieldSignature("com.eldalix.app.android.ui.beacon.debug.BeaconDebugFragment.beaconStatePref")
  public static void injectBeaconStatePref(BeaconDebugFragment instance,
      BeaconStatePref beaconStatePref) {
    instance.beaconStatePref = beaconStatePref;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.beacon.debug.BeaconDebugFragment.geofenceStatePref")
  public static void injectGeofenceStatePref(BeaconDebugFragment instance,
      GeofenceStatePref geofenceStatePref) {
    instance.geofenceStatePref = geofenceStatePref;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.beacon.debug.BeaconDebugFragment.permissionUtil")
  public static void injectPermissionUtil(BeaconDebugFragment instance,
      PermissionUtil permissionUtil) {
    instance.permissionUtil = permissionUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.beacon.debug.BeaconDebugFragment.generalPreferences")
  public static void injectGeneralPreferences(BeaconDebugFragment instance,
      GeneralPreferences generalPreferences) {
    instance.generalPreferences = generalPreferences;
  }

  // Replaces only geofenceManager; the fragment's other fields are left as they were, which lets a
  // caller swap in one dependency without rerunning injectMembers.
  @InjectedFieldSignature("com.eldalix.app.android.ui.beacon.debug.BeaconDebugFragment.geofenceManager")
  public static void injectGeofenceManager(BeaconDebugFragment instance,
      GeofenceManager geofenceManager) {
    instance.geofenceManager = geofenceManager;
  }

  // Last setter in the injectMembers sequence; like the others, it overwrites any value already in
  // the field.
  @InjectedFieldSignature("com.eldalix.app.android.ui.beacon.debug.BeaconDebugFragment.systemUtil")
  public static void injectSystemUtil(BeaconDebugFragment instance, SystemUtil systemUtil) {
    instance.systemUtil = systemUtil;
  }
}
