package com.eldalix.app.dmc.presentation.component.utils

import androidx.compose.ui.graphics.Color
import com.eldalix.app.dmc.R
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.storage.database.entity.CoreDigitalCardType

/*
* To provide various types of card properties
*/
object DmcCardTypeUtils {

    /**
     * The employee kinds AEMP, MHSE and MADD are always costcoBlue whatever the tier; other kinds
     * turn black for EXECUTIVE.
     */
    fun getBannerSinceBackgroundColor(card: CoreDigitalCardType): Color {
        return when (card.kindCode) {
            "AGLD" -> {
                // Tier names are matched exactly, so a null or differently cased tier takes the
                // non-executive colour.
                when (card.tierName) {
                    "EXECUTIVE" -> PalletColor.black
                    else -> PalletColor.gray95
                }
            }

            "AEMP" -> PalletColor.costcoBlue
            "MHSE" -> PalletColor.costcoBlue
            "MADD" -> PalletColor.costcoBlue
            "ABUS" -> when (card.tierName) {
                "EXECUTIVE" -> PalletColor.black
                else -> PalletColor.red40
            }

            else -> when (card.tierName) {
                "EXECUTIVE" -> PalletColor.black
                else -> PalletColor.white
            }
        }
    }

    /**
     * EXECUTIVE tiers get yellow85 text except on the employee kinds, which are always white.
     */
    fun getEnrolledDateTextColor(card: CoreDigitalCardType): Color {
        return when (card.kindCode) {
            "AGLD" -> {
                when (card.tierName) {
                    "EXECUTIVE" -> PalletColor.yellow85
                    else -> PalletColor.costcoBlue
                }
            }

            "AEMP" -> {
                // Both role branches give white, so the role code does not change this colour.
                when (card.memberRoleCode) {
                    "MHSE", "MADD" -> PalletColor.white
                    else -> PalletColor.white
                }
            }

            "MHSE" -> PalletColor.white
            "MADD" -> PalletColor.white
            "ABUS" -> when (card.tierName) {
                "EXECUTIVE" -> PalletColor.yellow85
                else -> PalletColor.costcoBlue
            }

            else -> when (card.tierName) {
                "EXECUTIVE" -> PalletColor.yellow85
                else -> PalletColor.costcoBlue
            }
        }
    }

    /**
     * Expects a type code such as getCardType returns; anything other than MHSE or ABUS, including
     * EXECUTIVE and AGLD, gives black.
     */
    fun getCardColor(cardType: String) = when (cardType) {
        "MHSE" -> PalletColor.costcoBlue
        "ABUS" -> PalletColor.red40
        else -> PalletColor.black
    }

    fun CoreDigitalCardType.hasBusiness(): Boolean {
        // True for every ABUS kind, executive or not, unlike isBusinessMember, which leaves out
        // the EXECUTIVE tier.
        return getCardType(this) == "ABUS"
    }

    /**
     * Employee kinds collapse to MHSE, and ABUS stays ABUS even on the EXECUTIVE tier.
     */
    fun getCardType(card: CoreDigitalCardType): String {
        return when (card.kindCode) {
            "MHSE", "AEMP", "MADD" -> {
                "MHSE"
            }

            "ABUS" -> {
                "ABUS"
            }

            else -> {
                // Any other kind, including a null one, is decided by tier alone: EXECUTIVE or
                // AGLD.
                if (card.tierName == "EXECUTIVE") {
                    "EXECUTIVE"
                } else {
                    "AGLD"
                }
            }
        }
    }

    fun isBusinessMember(card: CoreDigitalCardType): Boolean {
        // An executive business card is not counted here, although hasBusiness counts it.
        return card.kindCode == "ABUS" && card.tierName != "EXECUTIVE"
    }

    /**
     * A function that returns the icon resource ID for a given CoreDigitalCardType object.
     * The icon is determined based on the kindCode and tierName properties of the CoreDigitalCardType object.
     *
     * @param card The CoreDigitalCardType object for which to get the icon.
     * @return The icon resource ID for the member type icon.
     */
    fun getMemberTypeIcon(card: CoreDigitalCardType): Int {
        // Returns the icon resource ID for the member type icon based on the kindCode and tierName properties of the CoreDigitalCardType object.
        return when (card.kindCode) {
            "AGLD" -> {
                when (card.tierName) {
                    "EXECUTIVE" -> R.drawable.ic_executive
                    else -> R.drawable.ic_gold_star_crop
                }
            }

            "ABUS" -> {
                when (card.tierName) {
                    "EXECUTIVE" -> R.drawable.ic_executive
                    else -> R.drawable.ic_transparent
                }
            }

            "AEMP", "MADD", "MHSE" -> {
                // Both role branches return the same stripes icon, so the role code does not
                // change it.
                when (card.memberRoleCode) {
                    "MHSE", "MADD" -> R.drawable.ic_employee_stripes
                    else -> R.drawable.ic_employee_stripes
                }
            }

            else -> {
                when (card.tierName) {
                    "EXECUTIVE" -> R.drawable.ic_executive
                    else -> R.drawable.ic_gold_star_crop
                }
            }

        }
    }

    /**
     * A function that returns the card type description for a given CoreDigitalCardType object in bottom sheet.
     * The card type description is determined based on the kindCode and tierName properties of the CoreDigitalCardType object.
     *
     * @param card The CoreDigitalCardType object for which to get the card type description.
     * @return The card type description for the given CoreDigitalCardType object.
     */
    fun getBottomSheetCardTypeDescription(card: CoreDigitalCardType): Int? {
        // A null kindCode gives no description, whereas the colour and icon functions send it to
        // their default branch.
        if (card.kindCode == null) return null

        return when (card.kindCode) {
            "AGLD" -> {
                when (card.tierName) {
                    // Returns the card type description for an Executive Gold card.
                    "EXECUTIVE" -> R.string.executive_member
                    // Returns the card type description for a Gold card.
                    else -> R.string.goldstar_member
                }
            }

            "AEMP" -> {
                // For every employee kind, a MHSE or MADD role picks the family text and any other
                // role the employee text.
                when (card.memberRoleCode) {
                    // Returns the card type description for a Costco Wholesale Employee Family card.
                    "MHSE", "MADD" -> R.string.costco_wholesale_family
                    // Returns the card type description for a Costco Wholesale Employee card.
                    else -> R.string.costco_wholesale_emp
                }
            }
            // Returns the card type description for a Costco Wholesale Family card.
            "MHSE" -> {
                when (card.memberRoleCode) {
                    // Returns the card type description for a Costco Wholesale Employee Family card.
                    "MHSE", "MADD" -> R.string.costco_wholesale_family
                    // Returns the card type description for a Costco Wholesale Employee card.
                    else -> R.string.costco_wholesale_emp
                }
            }

            "MADD" -> {
                when (card.memberRoleCode) {
                    // Returns the card type description for a Costco Wholesale Employee Family card.
                    "MHSE", "MADD" -> R.string.costco_wholesale_family
                    // Returns the card type description for a Costco Wholesale Employee card.
                    else -> R.string.costco_wholesale_emp
                }
            }
            // Returns the card type description for a Business Executive card.
            "ABUS" -> {
                when (card.tierName) {
                    // Returns the card type description for a Business Executive Member card.
                    "EXECUTIVE" -> R.string.business_exec_member
                    // Returns the card type description for a Business Member card.
                    else -> R.string.business_member
                }
            }
            // Returns the card type description for a Gold Star card for default cards.
            else -> {
                when (card.tierName) {
                    // Returns the card type description for an Executive Gold card.
                    "EXECUTIVE" -> R.string.executive_member
                    // Returns the card type description for a Gold Star card.
                    else -> R.string.goldstar_member
                }
            }

        }
    }

    /**
     * A function that returns the card type description for a given CoreDigitalCardType object.
     * The card type description is determined based on the kindCode and tierName properties of the CoreDigitalCardType object.
     *
     * @param card The CoreDigitalCardType object for which to get the card type description.
     * @return The card type description for the given CoreDigitalCardType object.
     */
    fun getCardTypeDescription(card: CoreDigitalCardType): Int? {
        if (card.kindCode == null) return null

        // Unlike the bottom sheet version, the MHSE and MADD kinds give the family text whatever
        // the role code; only AEMP looks at the role.
        return when (card.kindCode) {
            "AGLD" -> {
                when (card.tierName) {
                    "EXECUTIVE" -> R.string.executive
                    else -> R.string.goldstar
                }
            }

            "AEMP" -> {
                when (card.memberRoleCode) {
                    "MHSE", "MADD" -> R.string.wholesale_family
                    else -> R.string.wholesale_emp
                }
            }
            // Returns the card type description for a Costco Wholesale Family card.
            "MHSE", "MADD" -> R.string.wholesale_family

            "ABUS" -> {
                when (card.tierName) {
                    "EXECUTIVE" -> R.string.business_exec
                    else -> R.string.business
                }
            }
            // Returns the card type description for a Gold Star card for default cards.
            else -> {
                when (card.tierName) {
                    "EXECUTIVE" -> R.string.executive
                    else -> R.string.goldstar
                }
            }

        }
    }
}
