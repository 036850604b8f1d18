/*
 * Declares a serializable type with no properties, so its instances carry no data.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
class ACL
