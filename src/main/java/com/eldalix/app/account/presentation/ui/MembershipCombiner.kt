/*
 * Packs the membership list and current membership into one Pair, shaped as a two-source combine
 * transform.
 */
package com.eldalix.app.account.presentation.ui

import com.eldalix.app.storage.database.entity.CoreDigitalCardType

private suspend fun membershipCombiner(
    membershipList: List<CoreDigitalCardType>,
    currentMembership: CoreDigitalCardType?,
) = Pair(membershipList, currentMembership)
