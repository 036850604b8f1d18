package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

/**
 * Kotlin form of CouponSdUiComponentType.java (javac cannot extend a Kotlin sealed class).
 * The type name leaves out "SdUi" from the class name, and the second base argument is
 * always null.
 */
@Serializable
abstract class CouponSdUiComponentType : SdUiComponentType("CouponComponentType")
