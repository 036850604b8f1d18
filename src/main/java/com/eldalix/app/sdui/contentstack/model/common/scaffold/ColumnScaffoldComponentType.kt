/*
 * Serializable abstract base that sets the scaffold type tag to "ColumnScaffoldComponentType".
 */
package com.eldalix.app.sdui.contentstack.model.common.scaffold

import kotlinx.serialization.Serializable

@Serializable
abstract class ColumnScaffoldComponentType: ScaffoldComponentType(
    type = "ColumnScaffoldComponentType"
)
