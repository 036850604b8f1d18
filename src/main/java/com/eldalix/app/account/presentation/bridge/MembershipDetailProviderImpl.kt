/*
 * Turns a stored digital card into the text and icon shown on the membership detail screen.
 * buildUiModel reads labels from the context it is passed, formats the name and dates through
 * private helpers, and picks a drawable from the card's kind, role and tier codes. The card-type
 * description is resolved through the injected application context instead, so it is null when
 * that context or the description id is missing.
 */
package com.eldalix.app.account.presentation.bridge

import android.content.Context
import com.eldalix.app.account.R
import com.eldalix.app.account.utils.DateUtil
import com.eldalix.app.dmc.presentation.component.utils.DmcCardTypeUtils
import com.eldalix.app.inbox.util.capitalizeMemName
import com.eldalix.app.storage.database.entity.CoreDigitalCardType
import dagger.hilt.android.qualifiers.ApplicationContext
import java.text.DateFormat
import java.util.Locale
import javax.inject.Inject

class MembershipDetailProviderImpl @Inject constructor(
    @ApplicationContext private val appContext: Context?
) : MembershipDetailProvider {

    override fun buildUiModel(
        context: Context,
        card: CoreDigitalCardType
    ): MembershipDetailUiModel {
        val title = context.getString(R.string.DigitalMembership_Membership_Details)
        val memberName = buildMemberName(card)
        val cardType = DmcCardTypeUtils.getCardTypeDescription(card)?.let { appContext?.getString(it) }
        val cardNumber = card.memberCardNumber.orEmpty()
        // Blank or null dates stay null and are never passed to a parser. The same holds for the
        // enrollment date below.
        val expirationDate = card.expirationDate?.takeIf { it.isNotBlank() }?.let { formatExpirationDate(it) }
        val memberSinceDate = card.enrollmentDate?.takeIf { it.isNotBlank() }?.let { DateUtil.getEnrollmentDate(it) }
        val expirationLabel = context.getString(R.string.card_expires)
        val memberSinceLabel = context.getString(R.string.MemberSince)
        val cardImage = resolveCardIcon(card)

        return MembershipDetailUiModel(
            title = title,
            memberName = memberName,
            cardNumber = cardNumber,
            cardTypeDescription = cardType,
            expirationLabel = expirationLabel,
            expirationDate = expirationDate,
            memberSinceLabel = memberSinceLabel,
            memberSinceDate = memberSinceDate,
            cardImageRes = cardImage
        )
    }

    /**
     * Example: first name " JO " and last name null give "JO", which is lowercased to "jo" and
     * then passed to capitalizeMemName. If both names are missing or blank, an empty string is
     * returned.
     */
    private fun buildMemberName(card: CoreDigitalCardType): String {
        val rawName = listOfNotNull(card.firstName, card.lastName)
            .map(String::trim)
            .filter(String::isNotEmpty)
            .joinToString(" ")
        if (rawName.isBlank()) return ""

        // The name is lowercased with the device default locale before capitalizing, so
        // locale-specific case rules apply.
        val locale = Locale.getDefault()
        return capitalizeMemName(rawName.lowercase(locale))
    }

    private fun formatExpirationDate(expirationDate: String): String {
        val expiration = DateUtil.convertToDate(expirationDate)
        // The output uses the default locale's long date style.
        return DateFormat.getDateInstance(DateFormat.LONG).format(expiration)
    }

    private fun resolveCardIcon(card: CoreDigitalCardType): Int {
        val kind = card.kindCode.orEmpty()
        val role = card.memberRoleCode.orEmpty()
        val tierName = card.tierName.orEmpty()
        // Branches are checked in order and all codes match case-insensitively. Kind AEMP with
        // role MHSE or MADD gives the gold star, and AEMP with any other role gives executive.
        // Kind ABUS gives gold star for tier TBAS and executive otherwise. Any other kind falls
        // through to the tier name, and the default is the gold star.
        return when {
            kind.equals("AEMP", true) && (role.equals("MHSE", true) || role.equals("MADD", true)) -> R.drawable.ic_membership_card_gold_star
            kind.equals("AEMP", true) -> R.drawable.ic_membership_card_executive
            kind.equals("ABUS", true) && tierName.equals("TBAS", true) -> R.drawable.ic_membership_card_gold_star
            kind.equals("ABUS", true) -> R.drawable.ic_membership_card_executive
            tierName.equals("EXECUTIVE", true) -> R.drawable.ic_membership_card_executive
            tierName.equals("ABUS", true) || kind.equals("ABUS", true) -> R.drawable.ic_membership_card_business
            else -> R.drawable.ic_membership_card_gold_star
        }
    }
}
