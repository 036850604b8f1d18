/*
 * Abstract, serializable subtype of SearchScaffoldComponentType that declares no members of its
 * own.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
abstract class SearchAddToCartItemType : SearchScaffoldComponentType()
