/*
 * Implements the local savings-offer repository on top of the locale manager, general preferences,
 * app config and the offer manager. getLocaleRegion builds a one-shot flow holding a region label
 * chosen by the user's region. The two URL getters pass straight through to the app config
 * repository. Offers come from coupon books that have not yet expired, mapped to domain objects
 * with the configured image base URL.
 */
package com.eldalix.app.android.savings.data.repository

import com.eldalix.app.android.config.CompletedAppOptionsProvider
import com.eldalix.app.android.data.appconfig.AppConfigRepository
import com.eldalix.app.android.savings.data.mapper.OfferBookToDomainMapper
import com.eldalix.app.android.ui.saving.offers.OfferManager
import com.eldalix.app.android.util.isNullOrEmpty
import com.eldalix.app.android.util.locale.LocaleManager
import com.eldalix.app.android.util.preferences.GeneralPreferences
import com.eldalix.app.savings.data.model.SavingsOffer
import com.eldalix.app.savings.data.repository.LocalSavingsOfferRepository
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LocalSavingsOfferRepositoryImpl @Inject constructor(
    private val offerManager: OfferManager,
    private val generalPreferences: GeneralPreferences,
    private val localeManager: LocaleManager,
    private val completedAppOptionsProvider: CompletedAppOptionsProvider,
    private val appConfigRepository: AppConfigRepository,
    private val offerBookToDomainMapper: OfferBookToDomainMapper
) : LocalSavingsOfferRepository {

    /**
     * The flow is cold, so each collection re-reads the region and the stored province. If the
     * province lookup returns null, the flow completes without emitting anything.
     */
    override fun getLocaleRegion(): Flow<String> = flow {
        if (localeManager.userRegionIsCA()) {
            val provinceCode = generalPreferences.province
            if (provinceCode.isNullOrEmpty()) {
                emit(Locale.CANADA.displayCountry)
            } else {
                localeManager.getProvinceLongDescription(provinceCode!!)?.let {
                    // Keeps only the text after the first " - ". For example, a description "A -
                    // B" gives the country's display name, then " : B".
                    emit("${Locale.CANADA.displayCountry} : ${it.split(" - ")[1]}") //If CA, then return Country and Province
                }
            }
        } else if (localeManager.userRegionIsUS()) {
            //If US, then return the region
            emit(localeManager.getRegion())
        } else {
            //Otherwise, return the user's display region
            emit(localeManager.getUserDisplayRegion().toString())
        }
    }

    override fun getNavigationItemUrlFromOnlineOffers(): String {
        return appConfigRepository.getNavigationItemUrlFromOnlineOffers()
    }

    override fun getNavigationItemUrlFromWhatsNew(): String {
        return appConfigRepository.getNavigationItemUrlFromWhatsNew()
    }

    /**
     * The books and the image base URL are read at collection time, and the mapped list is emitted
     * once.
     */
    override fun getOffersFromDb(): Flow<List<SavingsOffer>> = flow {
        emit(
            offerBookToDomainMapper.mapToSavingOffer(
                offerManager.getBeforeExpiredCouponBooks(),
                completedAppOptionsProvider.getImageBaseUrl()
            )
        )
    }
}
