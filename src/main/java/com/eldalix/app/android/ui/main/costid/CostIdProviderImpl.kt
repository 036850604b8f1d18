/*
 * Reads a tracking key and values from string resources and builds query strings from them,
 * appending the fixed suffix "_26.4.2". As an app-wide singleton, a value set by setCostIdValue is
 * seen by every later caller, while deeplinks always get the separate deeplink resource value.
 */
package com.eldalix.app.android.ui.main.costid

import android.content.Context
import android.net.Uri
import com.eldalix.app.android.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CostIdProviderImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : CostIdProvider {

    private var costIdKey: String = context.getString(R.string.CostcoUrlTrackerKey)

    private var costIdValue: String = context.getString(R.string.CostcoUrlTrackerDefaultValue)

	private val deeplinkCostIdValueWithVersion =
		context.getString(R.string.CostcoUrlTrackerDeeplinksValue) + "_26.4.2"


    /**
     * Rebuilds the query without any existing key entry and appends the key once at the end, so
     * ?a=1&key=old becomes ?a=1&key=<deeplink value>_26.4.2; a repeated name keeps only its first
     * value.
     */
    override fun applyCostIdInDeeplink(deeplinkUrl: Uri): String {
        val builder = deeplinkUrl.buildUpon().clearQuery()
        deeplinkUrl.queryParameterNames.forEach { paramName ->
            if (paramName != costIdKey) {
                builder.appendQueryParameter(paramName, deeplinkUrl.getQueryParameter(paramName))
            }
        }
        builder.appendQueryParameter(costIdKey, deeplinkCostIdValueWithVersion)
        return builder.build().toString()
    }

    override fun getCompletedCostIdQuery(): String = "$costIdKey=${getVersionedCostIdValue()}"

    override fun getVersionedCostIdValue(): String = "${costIdValue}_26.4.2"

    override fun setCostIdValue(costId: String) {
        this.costIdValue = costId
    }

}
