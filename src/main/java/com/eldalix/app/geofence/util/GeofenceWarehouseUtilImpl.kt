/*
 * Rebuilds the geofence home warehouse only from values cached in DataStorePrefManager, reading
 * the stored ID, territory and country name. Every call reads the data store again, so the result
 * reflects whatever was last saved.
 */
package com.eldalix.app.geofence.util

import com.eldalix.app.model.warehouse.Address
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.storage.datastore.DataStorePrefManager

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GeofenceWarehouseUtilImpl @Inject constructor(
    private val dataStorePrefManager: DataStorePrefManager
) : GeofenceWarehouseUtil {

    override suspend fun getGeofenceHomeWarehouse(): WarehouseModel {
        // The ID read comes first, then the address read through getAddressFromLocal.
        return WarehouseModel(
            warehouseId = dataStorePrefManager.getGeofenceHomeWarehouseId(),
            address = getAddressFromLocal()
        )
    }

    // Territory is read before country name
    private suspend fun getAddressFromLocal(): Address {
        return Address(
            territory = dataStorePrefManager.getGeofenceHomeWarehouseTerritory(),
            countryName = dataStorePrefManager.getGeofenceHomeWarehouseCountryName()
        )
    }
}
