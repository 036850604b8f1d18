/*
 * Sealed scaffold base holding a type string; the row extension counts a null list as empty.
 */
package com.eldalix.app.sdui.contentstack.model.common.scaffold

import kotlinx.serialization.Serializable

fun RowComponentModel.isNotEmpty() = this.rowComponents.orEmpty().isNotEmpty()

@Serializable
sealed class ScaffoldComponentType(val type: String) {

}
