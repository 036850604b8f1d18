/*
 * Abstract base that gives every row scaffold model the same type string.
 */
package com.eldalix.app.sdui.contentstack.model.common.scaffold

import kotlinx.serialization.Serializable

@Serializable
abstract class RowScaffoldComponentType : ScaffoldComponentType("RowScaffoldComponentType")
