package com.eldalix.app.android.util

import android.content.Context

/**
 * Cart count is nullable, so callers must handle a missing value.
 */
interface CookieUtil {
    /**
     * Checks if the user is signed in
     * @param context context
     * @return boolean
     */
    fun isUserSignedIn(context: Context): Boolean

    /**
     * get number of items in cart
     * @return Int?
     */
    fun getCartCount(): Int?
}
