/*
 * Serializable class without properties; kotlinx.serialization encodes it as an empty object.
 */
package com.eldalix.app.sdui.contentstack.model.coupon

import kotlinx.serialization.Serializable

@Serializable
class ACL
