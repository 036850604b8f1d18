package com.eldalix.app.sdui.util

/**
 * Interface for string resource providers
 */
interface StringResourceProvider {

    /**
     * Get string by resource ID
     * @param resId Resource ID
     * @return The display string
     */
    fun getString(resId: Int): String
}
