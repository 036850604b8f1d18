package com.eldalix.app.model.warehouse

import kotlinx.serialization.Serializable

/**
 * Extra details the warehouse service sends with a warehouse or one of its services.
 * Every field defaults to null, so a response without them still decodes.
 *
 * @property phonenumber Number the service details sheet dials for the warehouse.
 * @property customerAdvisoryOptions Advisory lines shown with a service's error message.
 */
@Serializable
data class AdditionalInfo(
    val phonenumber: String? = null,
    val customerAdvisoryOptions: List<String>? = null
)
