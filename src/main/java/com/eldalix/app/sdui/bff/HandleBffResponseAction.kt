package com.eldalix.app.sdui.bff

import com.eldalix.app.sdui.bff.model.BffResponseDto
import kotlinx.coroutines.CoroutineScope

/**
 * Action class that processes BFF response DTOs and triggers advertising beacons.
 * 
 * This action extracts ad-related data from BFF responses and initiates beacon
 * tracking for AdButler and Criteo advertising systems when data is present.
 * 
 * @param dto The BFF response data transfer object to process
 * @param repo Reference to parent repository for beacon operations
 */
internal class HandleBffResponseAction(
    private val dto : BffResponseDto,
    private val repo : BffLayerRepositoryImpl
) {
    suspend operator fun invoke(scope:CoroutineScope) {
        // A missing bffData or homepage ends the action with no beacon fired.
        val data = dto.bffData?: return
        val homepage = data.homepage ?:return
        val adButler = homepage.adbutlerData
        // The two beacons are independent, so a null or empty list skips only its own beacon.
        if(!adButler.isNullOrEmpty()) repo.triggerAdButlerBeacon(adButler)

        val criteo = homepage.criteoData
        if(!criteo.isNullOrEmpty()) repo.triggerCriteoBeacon(criteo)
    }
}
