/*
 * Keeps the home warehouse in a StateFlow, loaded from DataStorePrefManager and written back to it
 * when it changes. One coroutine loads the stored values, subscribes to the global store, then
 * collects the flow to save it. Store updates and sethomeWarehouseModel feed the same flow, so
 * both end in the same save step.
 */
package com.eldalix.app.ui.whselector.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.model.warehouse.Address
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.warehouse.WarehouseDeliveryCodeSelectorState
import com.eldalix.app.storage.datastore.DataStorePrefManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class HomeWarehouseViewModel @Inject constructor(
    private val dataStorePrefManager: DataStorePrefManager,
    private val store: Store<GlobalAppState>,
) : ViewModel() {
    /**
     * Holds the default WarehouseModel() until the init coroutine assigns the stored values.
     */
    private val _homeWarehouseModel = MutableStateFlow(WarehouseModel())
    private val homeWarehouseModel: StateFlow<WarehouseModel> = _homeWarehouseModel.asStateFlow()

    init {
        viewModelScope.launch {
            _homeWarehouseModel.value = WarehouseModel(warehouseId = dataStorePrefManager.getGeofenceHomeWarehouseId(), address = Address(territory = dataStorePrefManager.getGeofenceHomeWarehouseTerritory(), countryName = dataStorePrefManager.getGeofenceHomeWarehouseCountryName()))
            // The observer is registered before collectLatest because collectLatest on a StateFlow
            // never returns, so code placed after it would not run.
            store.getState().addObserver {
                when (it) {
                    is WarehouseDeliveryCodeSelectorState.HomeWarehouse -> {
                        _homeWarehouseModel.value = WarehouseModel(
                            warehouseId = it.homeWarehouseId,
                            address = Address(territory = it.homeWarehouseTerritory, countryName = it.homeWarehouseRegion),
                        )
                    }
                }
            }
            // Persist every new home warehouse, except one whose id is -1
            _homeWarehouseModel.collectLatest {
                // The current value is delivered first, so the values just loaded are written back
                // once. A null territory or country name is saved as an empty string.
                if (it.warehouseId != -1) {
                    dataStorePrefManager.setGeofenceHomeWarehouseId(it.warehouseId ?: -1)
                    dataStorePrefManager.setGeofenceHomeWarehouseTerritory(it.address?.territory ?: "")
                    dataStorePrefManager.setGeofenceHomeWarehouseCountryName(it.address?.countryName ?: "")
                }
            }
        }
    }

    fun gethomeWarehouseModel(): WarehouseModel {
        return homeWarehouseModel.value
    }

    /**
     * StateFlow drops a value equal to the current one, so such a model is not saved again.
     */
    fun sethomeWarehouseModel(warehouseModel: WarehouseModel) {
        _homeWarehouseModel.value = warehouseModel
    }
}
