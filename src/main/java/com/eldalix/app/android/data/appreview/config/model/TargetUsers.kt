/*
 * Gson-mapped flags, one per user type, each read from the JSON key of the same name.
 */
package com.eldalix.app.android.data.appreview.config.model

import com.google.gson.annotations.SerializedName

data class TargetUsers(
    @SerializedName("dmc") val dmc: Boolean,
    @SerializedName("pharmacy") val pharmacy: Boolean,
    @SerializedName("purchase") val purchase: Boolean,
    @SerializedName("savings") val savings: Boolean,
    @SerializedName("shoppingList") val shoppingList: Boolean
)
