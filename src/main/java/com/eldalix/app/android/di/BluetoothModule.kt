/*
 * Supplies the Bluetooth system service, its adapter and the LE scanner as a chain in which each
 * provider takes the previous result; none is scoped, so each injection repeats the lookup.
 */
package com.eldalix.app.android.di

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object BluetoothModule {

    @Provides
    fun provideBluetoothManager(@ApplicationContext context: Context): BluetoothManager =
        context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager

    @Provides
    fun provideBluetoothAdapter(bluetoothManager: BluetoothManager): BluetoothAdapter? =
        bluetoothManager.adapter

    /**
     * Null when the device has no adapter, because the null from the adapter provider propagates
     * here through the safe call.
     */
    @Provides
    fun provideBluetoothLeScanner(bluetoothAdapter: BluetoothAdapter?): BluetoothLeScanner? =
        bluetoothAdapter?.bluetoothLeScanner
}
