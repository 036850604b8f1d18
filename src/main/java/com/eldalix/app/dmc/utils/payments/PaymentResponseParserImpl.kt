package com.eldalix.app.dmc.utils.payments

import com.eldalix.app.dmc.data.model.LegacyPaymentResponse
import com.eldalix.app.dmc.data.model.PaymentAction
import com.eldalix.app.dmc.data.model.PaymentErrorApiResponse
import com.eldalix.app.dmc.data.model.PaymentErrorResponse
import com.eldalix.app.dmc.data.model.PaymentSuccessApiResponse
import com.eldalix.app.dmc.data.model.PaymentSuccessResponse
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject

/**
 * `kotlinx.serialization` implementation that branches on the presence of the `data` envelope.
 *
 * ## Fail-soft defaults
 * - **Legacy success** maps a `Success` status to HTTP **200** and anything else to **500**.
 * - **New success** echoes the server-provided `statusCode`; action parsing falls back to
 *   [PaymentAction.DEFAULT] for unknown tokens.
 * - **Errors** default the error code to **500**, the status to “Error” and the message to
 *   “Unknown error” when the envelope omits them.
 */
@Singleton
public class PaymentResponseParserImpl @Inject constructor(
    private val json: Json
) : PaymentResponseParser {

    override fun parseSuccess(responseJson: String): PaymentSuccessResponse {
        // parseToJsonElement throws on malformed JSON and jsonObject throws when the root is not
        // an object, so both schemas require an object root.
        val root = json.parseToJsonElement(responseJson).jsonObject
        // The schema is chosen by key presence alone, so a `data` key holding null still takes the
        // new path, which then decodes the full string again as a typed DTO.
        return if (root.containsKey("data")) {
            parseNewStructure(responseJson)
        } else {
            parseLegacyStructure(responseJson)
        }
    }

    override fun parseError(errorJson: String): PaymentErrorResponse {
        // Decoding failures propagate unchanged; this method itself only reports a missing
        // context.
        val response = json.decodeFromString<PaymentErrorApiResponse>(errorJson)
        val payload = response.data
        val context = payload?.context

        // A missing `data` or `context` object is rejected with an exception.
        if (context != null) {
            val statusMessage = context.statusMessage
            // httpStatusCode is the envelope status while errorCode comes from the nested
            // statusMessage, so they can differ, e.g. 400 with errorCode 500 when the message
            // omits its code.
            return PaymentErrorResponse(
                trackingId = context.trackingId,
                timestamp = context.timestamp,
                statusCode = response.statusCode,
                responseCode = statusMessage?.errorCode ?: 500,
                responseStatus = statusMessage?.statusCode ?: "Error",
                responseMessage = statusMessage?.description?.value ?: "Unknown error",
                action = toPaymentAction(response.action),
                additionalStatusMessage = context.additionalStatusMessages
            )
        } else {
            // error() throws IllegalStateException, unlike the IllegalArgumentException for an
            // empty dmcCC list, so callers must catch both types.
            error("Missing 'context' object in response")
        }
    }

    /**
     * Legacy schema: top-level `dmcCC` list mapped to PaymentSuccessResponse.
     */
    private fun parseLegacyStructure(responseJson: String): PaymentSuccessResponse {
        val dto = this.json.decodeFromString<LegacyPaymentResponse>(responseJson)

        // Only the first `dmcCC` entry is used; an empty list is rejected.
        if (dto.dmcCC.isEmpty()) {
            throw IllegalArgumentException("Empty 'dmcCC' array in response")
        }

        val data = dto.dmcCC[0]
        val payments = data.payments
        val context = dto.context
        val statusCode = context?.statusMessage?.statusCode
        // This is an exact, case-sensitive match: "success" or a missing context yields false and
        // therefore statusCode 500.
        val isSuccess = statusCode == "Success"

        return PaymentSuccessResponse(
            memberCardNumber = data.memberCardNumber,
            isCCLinked = payments.isCCLinked,
            isCobranded = payments.isCobranded,
            ccProductType = if (payments.isCCLinked) payments.ccProductType else "",
            ccDigits = if (payments.isCCLinked) payments.ccDigits else "",
            trackingId = context?.trackingId.orEmpty(),
            timestamp = context?.timestamp.orEmpty(),

            statusCode = if (isSuccess) 200 else 500,

            action = toPaymentAction(
                if (payments.isCCLinked) "linked" else "unlinked"
            ),
            responseCode = context?.statusMessage?.code ?: 500,
            responseMessage = context?.statusMessage?.message.orEmpty(),
            responseStatus = context?.statusMessage?.status.orEmpty()
        )
    }

    /**
     * New schema: parse the `data` wrapper and flatten into the success model.
     */
    private fun parseNewStructure(responseJson: String): PaymentSuccessResponse {
        val dto = this.json.decodeFromString<PaymentSuccessApiResponse>(responseJson)
        val wrapperData = dto.data

        // Only the first dmcCC entry is read; an empty list throws IllegalArgumentException,
        // matching the legacy path.
        if (wrapperData.dmcCC.isEmpty()) {
            throw IllegalArgumentException("Empty 'dmcCC' array in response")
        }

        val data = wrapperData.dmcCC[0]
        val payments = data.payments
        val context = wrapperData.context

        // errorCode falls back to 500 whenever statusMessage or its code is absent, even on a
        // success response, and tracing fields become empty strings when context is null.
        return PaymentSuccessResponse(
            // Identity and linkage
            memberCardNumber = data.memberCardNumber,
            isCCLinked = payments.isCCLinked,
            isCobranded = payments.isCobranded,
            ccProductType = payments.ccProductType.takeIf { payments.isCCLinked }.orEmpty(),
            ccDigits = payments.ccDigits.takeIf { payments.isCCLinked }.orEmpty(),

            // Tracing
            trackingId = context?.trackingId.orEmpty(),
            timestamp = context?.timestamp.orEmpty(),

            // HTTP + action
            statusCode = dto.statusCode,
            action = toPaymentAction(dto.action),
            responseCode = context?.statusMessage?.code ?: 500,
            responseMessage = context?.statusMessage?.message.orEmpty(),
            responseStatus = context?.statusMessage?.status.orEmpty()
        )
    }

    /** Case-insensitive action token mapping with defensive default. */
    private fun toPaymentAction(action: String): PaymentAction {
        // uppercase() is locale-invariant, so "Linked" and "linked" both map to LINKED; unknown or
        // empty tokens map to DEFAULT.
        return when (action.uppercase()) {
            "LINKED" -> PaymentAction.LINKED
            "FETCH" -> PaymentAction.FETCH
            "VALIDATION" -> PaymentAction.VALIDATION
            "UNLINKED" -> PaymentAction.UNLINKED
            else -> PaymentAction.DEFAULT
        }
    }
}
