package com.eldalix.app.sdui.contentstack.model.common.scaffold

import kotlinx.serialization.Serializable

/**
 * Sealed, so every subclass must live in this package and module.
 */
@Serializable
sealed class ScaffoldComponentType(val type: String) {

}
