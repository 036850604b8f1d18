package com.eldalix.app.shop.util


interface ShopMenuMaxHeightRowUtil {

    suspend fun getLoginState(): Boolean

    suspend fun setLoginState(isLogin: Boolean)

    suspend fun clearMaxRowHeight()

    suspend fun clearMaxRowHeightWhenListUpdated(
        uid: String,
        hashCode: Int,
        portrait: Boolean
    )

    suspend fun getMaxRowHeight(uid: String, isPortrait: Boolean): Int

    suspend fun setMaxRowHeight(uid: String, height: Int, isPortrait: Boolean)
}
