/*
 * Resolves string resource IDs to text through the injected application context, so callers need
 * no Context of their own.
 */
package com.eldalix.app.common.util.strings

import android.content.Context
import androidx.annotation.StringRes
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class StringUtilImpl @Inject constructor(
    @ApplicationContext private val context: Context,
) : StringUtil {
    override fun getString(@StringRes resId: Int): String {
        return context.getString(resId)
    }
}
