/*
 * Resolves string resource ids through the injected Context, so callers of StringResourceProvider
 * never handle a Context themselves.
 */
package com.eldalix.app.nativesearch.util

import android.content.Context

import androidx.annotation.StringRes

import com.eldalix.app.ui.util.StringResourceProvider

import javax.inject.Inject

class StringResourceProviderImpl @Inject constructor(
    private val context: Context
) : StringResourceProvider {

    override fun getString(@StringRes resId: Int): String {
        return context.getString(resId)
    }
}
