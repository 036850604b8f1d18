package com.eldalix.app.ui.remoteconfig.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Maps remote-config keys, which are the pill label text, to colors. Keys must match exactly,
 * including case, spaces and punctuation, so one label can need several entries: "Bundle & Save",
 * its HTML-escaped form "Bundle &amp; Save" and French "Offre groupée", and the spend-get
 * spellings. Every field defaults to null, so a key absent from the payload decodes as null
 * instead of failing.
 */
@Serializable
data class PillColors(
    @SerialName("AppleCare+ Included") val appleCareIncluded: PillColor? = null,
    @SerialName("AppleCare+ Available") val appleCareAvailable: PillColor? = null,
    @SerialName("Costco Shop Card") val costcoShopCard: PillColor? = null,
    @SerialName("Costco Shop Card Promotion Eligible") val costcoShopCardPromotionEligible: PillColor? = null,
    @SerialName("Black Friday Deal") val blackFridayDeal: PillColor? = null,
    @SerialName("Cyber Monday Deal") val cyberMondayDeal: PillColor? = null,
    @SerialName("Cyber Monday Only") val cyberMondayOnly: PillColor? = null,
    @SerialName("Holiday Deal") val holidayDeal: PillColor? = null,
    @SerialName("Costco Direct") val costcoDirect: PillColor? = null,
    @SerialName("Spendget") val spendGet1: PillColor? = null,
    @SerialName("Spend 2000 Get 300") val spend2000Get300: PillColor? = null,
    @SerialName("Spend Amp Get") val spendAmpGet: PillColor? = null,
    @SerialName("Spend Get") val spendGet2: PillColor? = null,
    @SerialName("Spend 1900 Get 300") val spend1900Get300: PillColor? = null,
    @SerialName("Spend 1999 Get 300") val spend1999Get300: PillColor? = null,
    @SerialName("SpendGet") val spendGet: PillColor? = null,
    @SerialName("Online Only") val onlineOnly: PillColor? = null,
    @SerialName("Monthly Savings") val monthlySavings: PillColor? = null,
    @SerialName("Box Spring Available") val boxSpringAvailable: PillColor? = null,
    @SerialName("FSA Eligible") val fsaEligible: PillColor? = null,
    @SerialName("Tax Relief") val taxRelief: PillColor? = null,
    @SerialName("Appliance Promotions") val mixAndMatch: PillColor? = null,
    @SerialName("Quick Ship") val quickShip: PillColor? = null,
    @SerialName("Promotions-Red") val promotionsRed: PillColor? = null,
    @SerialName("Promotions") val promotions: PillColor? = null,
    @SerialName("Bundle & Save") val bundleSave1: PillColor? = null,
    @SerialName("Bundle &amp; Save") val bundleSave2: PillColor? = null,
    @SerialName("Offre groupée") val bundleSave3: PillColor? = null,
    @SerialName("default") val default: PillColor? = null
)
