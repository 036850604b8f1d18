/*
 * Fetches distribution-center data for a latitude and longitude and saves it to DataStore
 * preferences. On each successful response it writes three keys in turn: a comma-joined list of
 * distribution and grocery centers, the first pickup center, and the whole DTO as JSON. Any other
 * response clears only the DistributionCenters key.
 */
package com.eldalix.app.warehouse.storeselector.domain

import android.util.Log
import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.model.util.Response
import com.eldalix.app.storage.datastore.DataStorePref
import com.eldalix.app.ui.util.RequestQueryUtil
import com.eldalix.app.warehouse.storeselector.data.model.DistributionCenterModelDto
import com.eldalix.app.warehouse.storeselector.data.repository.DistributionCenterRepository
import com.google.gson.Gson
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class GetDistributionCenterUserCaseImpl @Inject constructor(
    private val distributionCenterRepository: DistributionCenterRepository,
    private val dataStorePref: DataStorePref,
    private val requestQueryUtil: RequestQueryUtil,
) : GetDistributionCenterUseCase {
    override suspend fun updateDistributionCenterLocations(latitude: String, longitude: String) {
        // Every emission is handled, so a later emission overwrites what an earlier one stored,
        // and the call returns only when collection ends.
        distributionCenterRepository.updateDistributionCenterLocations(latitude, longitude)
            .collect { response ->
                when (response) {
                    is Response.Success<DistributionCenterModelDto> -> response.data.also {
                        update(it)
                        updatePickUpCenter(it)
                        updateCart(it)
                    }

                    else -> resetDistributionCenter()
                }
            }
    }

    private suspend fun resetDistributionCenter() {
        // Stores an empty string rather than removing the key, while the pickup and cart keys keep
        // their last values.
        dataStorePref.setValue("DistributionCenters", "")
    }

    private suspend fun update(data: DistributionCenterModelDto) {
        // Distribution centers come first, then grocery centers, and duplicates are kept: [A, B] +
        // [C] gives "A,B,C", while two empty lists give "", the same as a reset.
        val items = data.distributionCenters + data.groceryCenters
        val no = items.joinToString(separator = ",")
        dataStorePref.setValue("DistributionCenters", no)
    }

    private suspend fun updateCart(data: DistributionCenterModelDto) {
        // The replace works on the whole JSON text, turning every occurrence of pickupCenters,
        // whether key or value, into pickUpCenters.
        val wioJson = Gson().toJson(data)
            .replace(
                oldValue = "pickupCenters",
                newValue = "pickUpCenters",
            )
        dataStorePref.setValue("DistributionCart", wioJson)
        Log.d("Casey", "updateCart: wioJson: $wioJson")
    }

    private suspend fun updatePickUpCenter(data: DistributionCenterModelDto) {
        // With no pickup centers, the key gets an empty string.
        val pickUpCenter = data.pickupCenters.firstOrNull()
        dataStorePref.setValue("DistributionCentersPickUp", pickUpCenter ?: "")
    }
}
