/*
 * Holds color settings for labeled pills, decoded with kotlinx.serialization from an object whose
 * keys are the pill label texts; each listed label maps to one optional PillColor, with a
 * "default" entry alongside them.
 */
package com.eldalix.app.sdui.util

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property is filled from the key in its SerialName, not from its own name, and those keys
 * must match exactly, so the similar labels "Spendget", "Spend Get" and "SpendGet" fill three
 * separate properties. Every property defaults to null, so a key missing from the input leaves
 * that color null instead of failing the decode; nothing here falls back to the default entry.
 */
@Serializable
data class PillColors(
    @SerialName("AppleCare+ Included")
    val appleCareIncluded: PillColor? = null,

    @SerialName("AppleCare+ Available")
    val appleCareAvailable: PillColor? = null,

    @SerialName("Costco Shop Card")
    val costcoShopCard: PillColor? = null,

    @SerialName("Costco Shop Card Promotion Eligible")
    val costcoShopCardPromotionEligible: PillColor? = null,

    @SerialName("Black Friday Deal")
    val blackFridayDeal: PillColor? = null,

    @SerialName("Cyber Monday Deal")
    val cyberMondayDeal: PillColor? = null,

    @SerialName("Cyber Monday Only")
    val cyberMondayOnly: PillColor? = null,

    @SerialName("Holiday Deal")
    val holidayDeal: PillColor? = null,

    @SerialName("Costco Direct")
    val costcoDirect: PillColor? = null,

    @SerialName("Spendget")
    val spendGet1: PillColor? = null,

    @SerialName("Spend 2000 Get 300")
    val spend2000Get300: PillColor? = null,

    @SerialName("Spend Amp Get")
    val spendAmpGet: PillColor? = null,

    @SerialName("Spend Get")
    val spendGet2: PillColor? = null,

    @SerialName("Spend 1900 Get 300")
    val spend1900Get300: PillColor? = null,

    @SerialName("Spend 1999 Get 300")
    val spend1999Get300: PillColor? = null,

    @SerialName("SpendGet")
    val spendGet: PillColor? = null,

    @SerialName("Online Only")
    val onlineOnly: PillColor? = null,

    @SerialName("Monthly Savings")
    val monthlySavings: PillColor? = null,

    @SerialName("Box Spring Available")
    val boxSpringAvailable: PillColor? = null,

    @SerialName("FSA Eligible")
    val fsaEligible: PillColor? = null,

    @SerialName("Promotions")
    val promotions: PillColor? = null,

    @SerialName("default")
    val default: PillColor? = null
)
