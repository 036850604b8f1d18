/*
 * Exposes the home warehouse name, its id as text and the default delivery code as StateFlows for
 * the selector UI. On creation it copies them from the store's current state, then adds an
 * observer that updates them on HomeWarehouse or DefaultDeliveryCode states. The observer id is
 * kept so onCleared can unregister it.
 */
package com.eldalix.app.ui.whselector.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.warehouse.WarehouseDeliveryCodeSelectorState
import com.google.android.gms.maps.model.LatLng
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class WarehouseAndDeliveryCodeSelectorViewModel @Inject constructor(
    private val globalAppState: Store<GlobalAppState>,
    private val logger: Logger,
) : ViewModel() {
    private var _stateObserverId: Int? = null
    val stateObserverId: Int? = _stateObserverId
    private val _uiStateWarehouseName = MutableStateFlow("")
    val uiStateWarehouseName: StateFlow<String> = _uiStateWarehouseName.asStateFlow()

    /**
     * Shows "--" until the init coroutine copies the store's delivery code.
     */
    private val _uiStateDeliveryCode = MutableStateFlow("--")
    val uiStateDeliveryCode: StateFlow<String> = _uiStateDeliveryCode.asStateFlow()

    private val _warehouseId = MutableStateFlow("")
    val warehouseId: StateFlow<String> = _warehouseId.asStateFlow()

    private val _warehouseCoordinates = MutableStateFlow(LatLng(0.0, 0.0))

    init {
        observeWarehouseSelectorStates()
    }

    /**
     * Reads the current state before observing, so the flows are filled even if no state change is
     * ever published.
     */
    private fun observeWarehouseSelectorStates() = viewModelScope.launch {
        _uiStateWarehouseName.value = globalAppState.getState().warehouseState.homeWarehouseName
        _uiStateDeliveryCode.value = globalAppState.getState().defaultDeliveryCodeState.deliveryCode
        _warehouseId.value = globalAppState.getState().homeWarehouseState.warehouseID.toString()
        _stateObserverId = globalAppState.getState().addObserver {
            // A HomeWarehouse state updates the name and id together, and a DefaultDeliveryCode
            // state updates only the code.
            when (it) {
                is WarehouseDeliveryCodeSelectorState.HomeWarehouse -> {
                    _uiStateWarehouseName.value = it.homeWarehouseName
                    _warehouseId.value = it.homeWarehouseId.toString()
                }
                is WarehouseDeliveryCodeSelectorState.DefaultDeliveryCode -> {
                    _uiStateDeliveryCode.value = it.deliveryCode
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // If addObserver was never reached the id is null and nothing is removed.
        _stateObserverId?.let { globalAppState.getState().removeObserver(it) }
    }
}
