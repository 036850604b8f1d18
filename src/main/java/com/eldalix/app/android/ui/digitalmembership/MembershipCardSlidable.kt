/*
 * Declares one callback that slides up a digital card view; callers may omit licenseTypeList,
 * which defaults to null.
 */
package com.eldalix.app.android.ui.digitalmembership

import com.eldalix.app.android.ui.digitalmembership.model.LicenseType
import com.eldalix.app.ui.account.model.DigitalCardType

interface MembershipCardSlidable {

    fun slideUpCard(card: DigitalCardType?, cardType: CardType, licenseTypeList: List<LicenseType>? = null)
}
