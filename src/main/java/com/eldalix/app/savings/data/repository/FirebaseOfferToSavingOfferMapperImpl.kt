package com.eldalix.app.savings.data.repository

import com.eldalix.app.savings.data.model.RemoteOfferDto
import com.eldalix.app.savings.data.model.SavingsOffer
import javax.inject.Inject

/**
 * The implementation of the [FirebaseOfferToSavingOfferMapper] interface.
 */
class FirebaseOfferToSavingOfferMapperImpl @Inject constructor() : FirebaseOfferToSavingOfferMapper {

    /**
     * Create a [SavingsOffer] object.
     */
    private fun createSavingOffer(
        lowerHeader: String,
        tileTitle: String,
        tileImageName: String,
        tileWebUrl: String?,
    ) = SavingsOffer(
        id = "",
        tileTitle = tileTitle,
        tileImageName = tileImageName,
        tileWebUrl = tileWebUrl,
        startDate = "",
        endDate = "",
        lowerHeader = lowerHeader,
        termsAndConditions = "",
        tileButtonText = "",
        hideExpirationMessage = true,
        defaultOffer = false,
        saleEndsIn = 0,
        saleStarts = null,
    )

    /**
     * Convert a RemoteOfferDto to a SavingsOffer object.
     * @param remoteOfferDto  the RemoteOfferDto object to convert
     * @return the converted SavingsOffer object
     */
    override fun toSavingOffer(remoteOfferDto: RemoteOfferDto): SavingsOffer =
        createSavingOffer(
            remoteOfferDto.description,
            remoteOfferDto.title,
            remoteOfferDto.imageUrl,
            remoteOfferDto.targetUrl,
        )
}
