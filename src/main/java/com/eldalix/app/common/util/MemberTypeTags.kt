/*
 * Turns a list of digital card records into a set of member-type tag strings.
 */
package com.eldalix.app.common.util

import com.eldalix.app.storage.database.entity.CoreDigitalCardType

class MemberTypeTags {
    companion object {
        private const val AEMP = "AEMP"
        private const val ABUS = "ABUS"
        private const val GOLD = "AGLD"
        private const val HOUSEHOULDER = "MHSE"
        private const val EXECUTIVE = "EXECUTIVE"

        /**
         * The when subject is the Boolean kindCode != null, so a branch matches when its equals
         * result equals that Boolean. Every branch, else included, yields an empty string, so any
         * card maps to "".
         */
        private fun getCardType(coreDigitalCardType: CoreDigitalCardType): String {
            val kindcode=coreDigitalCardType.kindCode != null
            return when (kindcode) {
                coreDigitalCardType.kindCode.equals(AEMP,ignoreCase = false)->{""}
                coreDigitalCardType.kindCode.equals(ABUS,ignoreCase = false)->{""}
                coreDigitalCardType.tierName.equals(EXECUTIVE,ignoreCase = false)->{""}
                else -> ""
            }
        }

        fun getMemberTypeTags(memberTypeSet:List<CoreDigitalCardType>): Set<String> {
            val list = mutableSetOf<String>()
            // The set drops duplicates, so any non-empty input gives a one-element set and an
            // empty list gives an empty set.
            memberTypeSet.map {
                list.add(getCardType(it))
            }
            return list
        }
    }
}
