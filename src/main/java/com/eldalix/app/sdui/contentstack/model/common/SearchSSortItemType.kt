/*
 * Serializable abstract subtype of SearchScaffoldComponentType that adds no members of its own.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
abstract class SearchSSortItemType: SearchScaffoldComponentType()
