/*
 * Converts UserType collections into sets of tag labels taken from UserTypeTagUtil.
 */
package com.eldalix.app.common.util

class UserUtil {

    companion object {
        fun getUserTypeTags(userTypeList: List<UserType>): Set<String> {
            val list = mutableSetOf<String>()
            // Equal labels collapse into one entry, and the returned set keeps insertion order.
            userTypeList.map {
                list.add(UserTypeTagUtil.getUsertypeTag(it))
            }
            return list
        }

        fun updateUserTypeTags(userTypeSet: Set<UserType>): HashSet<String> {
            val list = mutableListOf<String>()
            userTypeSet.map {
                // PHARMACY is left out, and the returned HashSet keeps no order.
                if (it != UserType.PHARMACY) {
                    list.add(UserTypeTagUtil.getUsertypeTag(it))
                }
            }
            return HashSet(list)
        }
    }
}
