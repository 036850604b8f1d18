/*
 * Reads the savings screen config value as a JSON string, decodes it into remote offers and wraps
 * the outcome in a Result. The read and decode happen when getFirebaseOffersConfig is called, and
 * the returned flow emits that single Result, so collectors receive failures as values rather than
 * exceptions.
 */
package com.eldalix.app.savings.data.repository

import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.savings.data.model.FirebaseRemoteOffersDto
import com.eldalix.app.savings.data.model.RemoteOfferDto
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.json.Json

/**
 *   Get the firebase config value for savings screen offers
 */
class FirebaseSavingsOffersConfigImpl @Inject constructor(
    private val configuration: Configuration,
    private val json: Json
) : FirebaseSavingsOffersConfig {

    /**
     * Map and return the Firebase offer config to list of remote offers
     */
    override fun getFirebaseOffersConfig(): Flow<Result<List<RemoteOfferDto>>> {
        val firebaseRemoteOffersJson = configuration.getValue(FIREBASE_SAVINGS_OFFERS_KEY, String::class.java)
        // A missing value becomes a failure with a fixed message rather than an empty list, so
        // callers can tell absent config from zero offers.
        val result = if (firebaseRemoteOffersJson != null) {
            try {
                val firebaseRemoteOffers = json.decodeFromString<FirebaseRemoteOffersDto>(
                    FirebaseRemoteOffersDto.serializer(),
                    firebaseRemoteOffersJson
                )
                Result.success(firebaseRemoteOffers.offers)
            } catch (e: Exception) {
                Result.failure(e)
            }
        } else {
            Result.failure(Exception(CONFIGURATION_IS_NULL_ERROR))
        }
        return flowOf(result)
    }

    companion object {
        private const val FIREBASE_SAVINGS_OFFERS_KEY = "savings_screen"
        private const val CONFIGURATION_IS_NULL_ERROR = "savings_screen configuration is null"
    }
}
