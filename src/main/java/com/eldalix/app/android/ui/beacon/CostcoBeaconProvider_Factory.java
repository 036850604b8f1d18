/*
 * Assembles the beacon provider object from ten dependencies: the application context, beacon
 * state preferences, the beacon processor, the Bluetooth adapter and LE scanner, general
 * preferences, permission utilities, remote beacon configuration, analytics and system utilities.
 * The constructor, or create, stores one Provider for each dependency. get resolves all ten and
 * passes them to newInstance, which forwards them to the constructor in the same order. The
 * binding is marked singleton, and the Context is the one bound under the ApplicationContext
 * qualifier.
 */
package com.eldalix.app.android.ui.beacon;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.Context;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.data.beacon.BeaconRemoteConfigProvider;
import com.eldalix.app.android.util.permissionutil.PermissionUtil;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.android.util.system.SystemUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class CostcoBeaconProvider_Factory implements Factory<CostcoBeaconProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<BeaconStatePref> statePrefProvider;

  private final Provider<BeaconProcessor> beaconProcessorProvider;

  /**
   * The adapter and the scanner come from separate providers, and this class passes whatever they
   * return straight through to the constructor.
   */
  private final Provider<BluetoothAdapter> btAdapterProvider;

  private final Provider<BluetoothLeScanner> btLeScannerProvider;

  private final Provider<GeneralPreferences> generalPreferencesProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  private final Provider<BeaconRemoteConfigProvider> beaconRemoteConfigProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<SystemUtil> systemUtilProvider;

  public CostcoBeaconProvider_Factory(Provider<Context> contextProvider,
      Provider<BeaconStatePref> statePrefProvider,
      Provider<BeaconProcessor> beaconProcessorProvider,
      Provider<BluetoothAdapter> btAdapterProvider,
      Provider<BluetoothLeScanner> btLeScannerProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<BeaconRemoteConfigProvider> beaconRemoteConfigProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SystemUtil> systemUtilProvider) {
    this.contextProvider = contextProvider;
    this.statePrefProvider = statePrefProvider;
    this.beaconProcessorProvider = beaconProcessorProvider;
    this.btAdapterProvider = btAdapterProvider;
    this.btLeScannerProvider = btLeScannerProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.permissionUtilProvider = permissionUtilProvider;
    this.beaconRemoteConfigProvider = beaconRemoteConfigProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.systemUtilProvider = systemUtilProvider;
  }

  @Override
  public CostcoBeaconProvider get() {
    // All ten providers are called on every get, in the constructor's argument order. If any of
    // them throws, the exception propagates out of get and no object is built.
    return newInstance(contextProvider.get(), statePrefProvider.get(), beaconProcessorProvider.get(), btAdapterProvider.get(), btLeScannerProvider.get(), generalPreferencesProvider.get(), permissionUtilProvider.get(), beaconRemoteConfigProvider.get(), analyticsManagerProvider.get(), systemUtilProvider.get());
  }

  public static CostcoBeaconProvider_Factory create(Provider<Context> contextProvider,
      Provider<BeaconStatePref> statePrefProvider,
      Provider<BeaconProcessor> beaconProcessorProvider,
      Provider<BluetoothAdapter> btAdapterProvider,
      Provider<BluetoothLeScanner> btLeScannerProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<BeaconRemoteConfigProvider> beaconRemoteConfigProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SystemUtil> systemUtilProvider) {
    // Providers are mapped purely by position. Adding or removing a dependency means updating the
    // fields, both constructors' parameter lists, create, get and newInstance together.
    return new CostcoBeaconProvider_Factory(contextProvider, statePrefProvider, beaconProcessorProvider, btAdapterProvider, btLeScannerProvider, generalPreferencesProvider, permissionUtilProvider, beaconRemoteConfigProvider, analyticsManagerProvider, systemUtilProvider);
  }

  public static CostcoBeaconProvider newInstance(Context context, BeaconStatePref statePref,
      BeaconProcessor beaconProcessor, BluetoothAdapter btAdapter, BluetoothLeScanner btLeScanner,
      GeneralPreferences generalPreferences, PermissionUtil permissionUtil,
      BeaconRemoteConfigProvider beaconRemoteConfigProvider, AnalyticsManager analyticsManager,
      SystemUtil systemUtil) {
    // Parameter order mirrors the beacon provider's constructor. This path lets callers build the
    // object from dependencies they already hold, such as test doubles.
    return new CostcoBeaconProvider(context, statePref, beaconProcessor, btAdapter, btLeScanner, generalPreferences, permissionUtil, beaconRemoteConfigProvider, analyticsManager, systemUtil);
  }
}
