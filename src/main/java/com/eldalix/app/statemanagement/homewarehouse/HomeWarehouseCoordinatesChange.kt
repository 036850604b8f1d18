/*
 * State holding a maps LatLng, separate from the same-named action, which uses another LatLng
 * type.
 */
package com.eldalix.app.statemanagement.homewarehouse

import com.eldalix.app.core.statemanagement.state.State
import com.google.android.gms.maps.model.LatLng

data class HomeWarehouseCoordinatesChange(val newLocation: LatLng) : State
