/*
 * Validates a membership against a URL taken from earlier validation data, and hands license and
 * payment-link updates to the membership repository. validateMembership builds the base URL and
 * path from that URL, adds device and flag header fields, sends a GET with per-call headers, and
 * maps each network result to a Response emitted from a cold flow. The other methods wrap
 * membership repository calls: one converts licenses to core types, and the two update methods
 * stop any failure other than cancellation from reaching the caller.
 */
package com.eldalix.app.android.data.account

import android.net.Uri
import androidx.collection.ArrayMap
import com.eldalix.app.account.data.model.ValidateMembership
import com.eldalix.app.account.data.repository.AccountRepository
import com.eldalix.app.account.data.repository.dmcvalidationconfig.DmcValidationConfigRepository
import com.eldalix.app.core.network.configuration.EndpointInfo
import com.eldalix.app.core.network.configuration.EnvironmentInfo
import com.eldalix.app.core.network.error.NetworkException
import com.eldalix.app.core.network.interfaces.JsonParser
import com.eldalix.app.core.network.interfaces.NetworkClient
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.dmc.repository.remote.MembershipRepository
import com.eldalix.app.model.util.Response
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlin.coroutines.cancellation.CancellationException
import kotlin.text.removePrefix

class AccountRepositoryImpl @Inject constructor(
    private val membershipRepository: MembershipRepository,
    private val networkClient: NetworkClient,
    private val jsonParser: JsonParser,
    private val dmcValidationConfigRepository: DmcValidationConfigRepository
) : AccountRepository {
    override fun validateMembership(
        profileId: String, deviceId: String, dmcHash: String, navigationItemUrlFromDMValidation: String
    ): Flow<Response<ValidateMembership>> = flow {
        val headerFields = ArrayMap<String, String>()
        headerFields["deviceId"] = deviceId
        // Reads only the first value of the config flow, once each time the returned flow is
        // collected, so the header reflects the setting at that moment; true is sent as "true".
        headerFields["isGmpEnabled"] =
            dmcValidationConfigRepository.isGmpEnabled().first().toString()

        val uri = Uri.parse(navigationItemUrlFromDMValidation)

        val environmentInfo = EnvironmentInfo(
            null,
            "https://${uri.host}/",
            null,
            null,
            headerFields
        )

        // The leading slash is removed from the path because the base URL already ends in "/".
        val request = networkClient.createRequest(
            environmentInfo, EndpointInfo(
                path = uri.path?.removePrefix("/"),
                methods = listOf("GET")
            )
        )

        // These headers go with this call, apart from the header fields placed in the environment
        // above.
        val headers = mutableMapOf<String, String>()
        headers["User-Agent"] = "device/Android"
        headers["dmcHash"] = dmcHash
        headers["profileId"] = profileId

        // Each Success, Exception or Error result emits one Response, and any other result emits
        // nothing.
        request.executeApi(headers = headers).collect { networkResult ->

            when (networkResult) {
                is NetworkResult.Success<*> -> {
                    // A body that fails to parse becomes Response.Error carrying the exception
                    // message, so the flow completes instead of throwing; both catch branches
                    // build the same result.
                    val response: Response<ValidateMembership> = try {
                        val retrofitData = networkResult.data as RetrofitResponse?
                        // A missing body is parsed as the text "null"
                        val body = jsonParser.encodeToObject(
                            retrofitData?.body.toString(), ValidateMembership::class
                        )
                        Response.Success(body)
                    } catch (ex: NetworkException) {
                        ex.printStackTrace()
                        Response.Error<ValidateMembership>(message = ex.message)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Response.Error<ValidateMembership>(message = e.message)
                    }
                    emit(response)
                }

                is NetworkResult.Exception -> {
                    emit(Response.Exception<ValidateMembership>(networkResult.e))
                }

                is NetworkResult.Error -> {
                    emit(
                        Response.Error(
                            code = networkResult.code, message = networkResult.msg
                        )
                    )
                }

                else -> {}
            }
        }
    }

    /**
     * Takes only the first emission of the license flow and converts each entry to the core
     * license type.
     */
    override suspend fun getAllLicenseData(maskedBarcode: String) =
        membershipRepository.getLicenses(maskedBarcode).first().map {
            it.toCoreLicenseType()
        }

    /**
     * A CancellationException is rethrown so coroutine cancellation still propagates; any other
     * failure is only printed, and the caller sees a normal return.
     */
    override suspend fun updatePaymentLink(isPinSetUp: Boolean, isAllDataLoaded: Boolean, paymentLink: String) {
        try {
            membershipRepository.updatePaymentLink(isPinSetUp, isAllDataLoaded, paymentLink)
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override suspend fun updateRewardsBalancePaymentLink(isFreeAppAccount: Boolean, gemBalance: String, nextPayment: String, vendorRewardBalance: String, isPinSetUp: Boolean, encryptedMembershipNumber: String, isAllDataLoaded: Boolean) {
        try {
            // All arguments pass through unchanged and in the same order; failures are handled as
            // in updatePaymentLink.
            membershipRepository.updateRewardsBalancePaymentLink(isFreeAppAccount, gemBalance, nextPayment, vendorRewardBalance, isPinSetUp, encryptedMembershipNumber, isAllDataLoaded)
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
