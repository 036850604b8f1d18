/*
 * Resolves string resource ids to text through the injected Context, so StringResourceProvider
 * callers need no Context themselves.
 */
package com.eldalix.app.shop.util

import android.content.Context
import com.eldalix.app.ui.util.StringResourceProvider
import javax.inject.Inject

internal class StringResourceProviderImpl @Inject constructor(
    private val context: Context
) : StringResourceProvider {
    override fun getString(id: Int): String {
        return context.getString(id)
    }

}
