package com.eldalix.app.savings.data.model

/**
 * DataClass for Savings screen offer
 */
data class SavingsOffer(
    val id: String,
    val startDate: String?,
    val endDate: String?,
    val lowerHeader: String,
    val termsAndConditions: String,
    val tileTitle: String?,
    val tileButtonText: String?,
    val tileImageName: String,
    val saleEndsIn: Int,
    val hideExpirationMessage: Boolean,
    val tileWebUrl: String?,
    val defaultOffer: Boolean,
    val saleStarts: Boolean?,
    val isReferenceLink : Boolean = false,
    val nativeLink : Pair<String,String> = "" to ""
)
