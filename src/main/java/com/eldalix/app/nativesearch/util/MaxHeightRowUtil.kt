package com.eldalix.app.nativesearch.util


interface MaxHeightRowUtil {

    suspend fun getLoginState(): Boolean

    suspend fun setLoginState(isLoggedIn: Boolean)

    suspend fun setMaxRowHeight(itemId: String, heightDp: Int, isInPortrait: Boolean)

    suspend fun getMaxRowHeight(itemId: String, isInPortrait: Boolean): Int

    suspend fun clearMaxRowHeight()

    suspend fun clearMaxRowHeightWhenListUpdated(
        itemId: String,
        hashCode: Int,
        isInPortrait: Boolean
    )
}
