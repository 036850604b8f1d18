/*
 * Turns the "account_details" configuration string into a flow that emits one list of account
 * sections each time it is collected. The string is read once, when fetchAccountItemsFromConfig is
 * called. The two flags are checked only when the flow is collected. With feature-list navigation
 * on and the account menu off, the JSON is decoded as DTOs and mapped through
 * FeaturesNavigationInfoRepository; otherwise it is decoded directly into AccountSections. A
 * missing string gives an empty list, and so does any Exception thrown while decoding or mapping.
 */
package com.eldalix.app.account.data.repository

import android.util.Log
import com.eldalix.app.account.data.mapper.mapAccountSectionsNavigationInfo
import com.eldalix.app.account.data.model.AccountSectionDto
import com.eldalix.app.account.data.model.AccountSections
import com.eldalix.app.common.configuration.DMCModernizationRemoteConfig
import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.featuresnavigationinfo.data.FeaturesNavigationInfoRepository
import com.eldalix.app.ui.featureflag.FeatureFlag
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class AccountRemoteRepositoryImpl @Inject constructor(
    private val configuration: Configuration,
    private val json: Json,
    private val dmcModernizationRemoteConfigFlag: DMCModernizationRemoteConfig,
    private val featureFlag: FeatureFlag,
    private val featuresNavigationInfoRepository: FeaturesNavigationInfoRepository
) : AccountRemoteRepository {
    override fun fetchAccountItemsFromConfig(): Flow<List<AccountSections>> {
        // Read outside the flow builder, so every collection of the returned flow works from this
        // one snapshot, even if the configuration changes later.
        val remoteAccountItemsJsonString: String? =
            configuration.getValue("account_details", String::class.java)
        return flow{
            // Starts empty so the value emitted is empty unless one of the branches below
            // finishes.
            var listOfAccountSections: List<AccountSections> = emptyList()
            try {
                // Feature-list navigation maps DTOs through the navigation info; otherwise sections are decoded directly
                if (featureFlag.isFeatureListNavigationOn() && !dmcModernizationRemoteConfigFlag.isAccountMenuEnabled()) {
                    val listOfAccountSectionsDto: List<AccountSectionDto> =
                        remoteAccountItemsJsonString?.let {
                            json.decodeFromString(
                                ListSerializer(AccountSectionDto.serializer()),
                                it
                            )
                        }
                            ?: emptyList()
                    // The DTO list is turned into AccountSections by the mapping extension, which
                    // reads navigation data from featuresNavigationInfoRepository.
                    listOfAccountSections = listOfAccountSectionsDto.mapAccountSectionsNavigationInfo(featuresNavigationInfoRepository)
                } else {
                    Log.i(
                        "DMCLogger",
                        "[AccountMenuEnabled] Account Optimization AccountMenu is enabled, fetching account items from account details config"
                    )
                    // A null string goes to emptyList(), so an absent key emits an empty list and
                    // is not treated as an error.
                    listOfAccountSections =
                        remoteAccountItemsJsonString?.let {
                            json.decodeFromString(
                                ListSerializer(AccountSections.serializer()),
                                it
                            )
                        }
                            ?: emptyList()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.d("Error decoding JSON:", Unit.toString())
                // Because both branches assign only after a full decode, resetting here keeps the
                // emitted result empty on any failure.
                listOfAccountSections = emptyList()
            }

            // The flow's only emission happens after the try/catch, so a caught decoding or
            // mapping exception still emits an empty list.
            emit(listOfAccountSections)
        }
    }
}
