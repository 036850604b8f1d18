package com.eldalix.app.productlisting.util


interface MaxHeightRowUtil {

    suspend fun setLoginState(value: Boolean)

    suspend fun getLoginState(): Boolean

    suspend fun setMaxRowHeight(catId: String, height: Int, isProductRow: Boolean)

    suspend fun getMaxRowHeight(catId: String, isProductRow: Boolean): Int

    suspend fun clearMaxRowHeight()

    suspend fun clearMaxRowHeightWhenListUpdated(
        catId: String,
        listHashCode: Int,
        isProductRow: Boolean
    )
}
