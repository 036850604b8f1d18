/*
 * Gson-mapped code and name pair, used for WarehouseDto type and subType.
 */
package com.eldalix.app.android.data.network.requests

import com.google.gson.annotations.SerializedName

/**
 * Both fields are nullable, so missing JSON keys leave them null.
 */
data class TypeDto(@SerializedName("code") val code: String?,
    @SerializedName("name") val name: String?)
