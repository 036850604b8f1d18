/*
 * Groups nullable service settings, each defaulting to null, in a plain data class.
 */
package com.eldalix.app.warehouse.warehousemain.data.model

data class ServiceInfo(
    val showButton: Boolean? = null,
    val targetTab: String? = null,
    val url: String? = null,
    val feature: String? = null,
    val name:String? = null,
    val serviceTypeName: String? = null
)
