/*
 * Checks a zip code against a region by passing both straight to DeliveryCodeRepository and
 * returning its flow of responses unchanged.
 */
package com.eldalix.app.warehouse.storeselector.domain

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.model.util.Response
import com.eldalix.app.warehouse.storeselector.data.model.ZipCodeModelItem
import com.eldalix.app.warehouse.storeselector.data.repository.DeliveryCodeRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

@StabilityInferred(parameters = 0)
class GetDeliveryCodeUseCaseImpl @Inject constructor(
    private val deliveryCodeRepository: DeliveryCodeRepository
) : GetDeliveryCodeUseCase {
    /**
     * No mapping or error handling happens here; callers collect the flow and handle each Response
     * themselves.
     */
    override fun isZipCodeValid(zipCode: String, region: String): Flow<Response<List<ZipCodeModelItem>>> =
        deliveryCodeRepository.isZipCodeValid(zipCode, region)
}
