/*
 * Serializable holder that wraps one EnabledWarehousesList value for kotlinx.serialization.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
data class Custom(val enabledWarehousesList: EnabledWarehousesList)
