/*
 * Service record with a required code and name, optional contact fields, and reassignable hours
 * and holidays lists; holidays defaults to null, not empty.
 */
package com.eldalix.app.android.ui.warehouse.model

data class Service(
        val code: String,
        val name: String,
        val phone: String?,
        val id: String?,
        val fax: String?,
        val openingDate: String?,
        var hours: List<Hour>,
        var holidays : List<Holiday>? = null)
