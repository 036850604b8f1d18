/*
 * Supplies a BluetoothLeScanner to the dependency graph by taking a BluetoothAdapter from the
 * injected provider and delegating to BluetoothModule.INSTANCE.provideBluetoothLeScanner. The
 * result is marked nullable and is returned without a null check, so consumers must handle a
 * missing scanner.
 */
package com.eldalix.app.android.di;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BluetoothModule_ProvideBluetoothLeScannerFactory implements Factory<BluetoothLeScanner> {
  private final Provider<BluetoothAdapter> bluetoothAdapterProvider;

  public BluetoothModule_ProvideBluetoothLeScannerFactory(
      Provider<BluetoothAdapter> bluetoothAdapterProvider) {
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
  }

  @Override
  @Nullable
  public BluetoothLeScanner get() {
    // Fetches an adapter from the provider on each get and forwards it; nothing is cached here.
    return provideBluetoothLeScanner(bluetoothAdapterProvider.get());
  }

  public static BluetoothModule_ProvideBluetoothLeScannerFactory create(
      Provider<BluetoothAdapter> bluetoothAdapterProvider) {
    return new BluetoothModule_ProvideBluetoothLeScannerFactory(bluetoothAdapterProvider);
  }

  /**
   * Static entry point that calls the module method without needing a factory instance.
   */
  @Nullable
  public static BluetoothLeScanner provideBluetoothLeScanner(BluetoothAdapter bluetoothAdapter) {
    return BluetoothModule.INSTANCE.provideBluetoothLeScanner(bluetoothAdapter);
  }
}
