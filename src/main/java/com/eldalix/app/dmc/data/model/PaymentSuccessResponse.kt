package com.eldalix.app.dmc.data.model

/**
 * Every field is non-null with no default, so all twelve must be supplied when constructing it;
 * generated equality compares all of them, including trackingId and timestamp.
 */
data class PaymentSuccessResponse(val memberCardNumber: String,    // Membership card number
    val isCCLinked: Boolean,           // Flag indicating if credit card is linked
    val isCobranded: Boolean,          // Flag for co-branded card
    val ccProductType: String,         // Type of credit card
    val ccDigits: String,              // Digits of the credit card
    val trackingId: String,            // Tracking ID for the payment
    val timestamp: String,             // Timestamp of response
    val statusCode: Int,               // Status code
    val action: PaymentAction, // Payment action performed
    val responseCode: Int,             // Response code
    val responseMessage: String,       // Message related to the response
    val responseStatus: String )
