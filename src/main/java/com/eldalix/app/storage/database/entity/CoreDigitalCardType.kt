package com.eldalix.app.storage.database.entity

fun CoreDigitalCardType.isEmployeeFamilyMembership(): Boolean =
    this.kindCode.equals("AEMP", ignoreCase = true) &&
            (this.memberRoleCode.equals("MHSE", ignoreCase = true) || this.memberRoleCode.equals("MADD", ignoreCase = true))

fun List<CoreDigitalCardType>.hasEmployeeFamilyMembership(): Boolean = this.any { it.isEmployeeFamilyMembership() }

fun List<CoreDigitalCardType>.mapEmployeeFamilyMembershipRoleToType(): List<CoreDigitalCardType> = this.map { cardType ->
    if (cardType.isEmployeeFamilyMembership()) {
        cardType.apply { cardType.kindCode = cardType.memberRoleCode }
    } else {
        cardType
    }
}

fun List<CoreDigitalCardType>.getKindCodes(): List<String> =
    this.mapEmployeeFamilyMembershipRoleToType().map { it.kindCode ?: "" }
