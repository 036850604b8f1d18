/*
 * Reports the main web view as visible for a URL unless the URL contains a given string resource.
 */
package com.eldalix.app.android.nativehome

import android.content.Context

import com.eldalix.app.android.R

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NativeHomeUrlHelperImpl @Inject constructor(
    @ApplicationContext val context: Context,
) : NativeHomeUrlHelper {
    override fun isMainWebViewVisible(url: String): Boolean {
        // This is a case-sensitive substring test, so the resource text found anywhere in the URL
        // hides the view.
        val isMainWebViewVisible = !url.contains(
            context.getString(R.string.CostcoSameDay),
        )
        return isMainWebViewVisible
    }
}
