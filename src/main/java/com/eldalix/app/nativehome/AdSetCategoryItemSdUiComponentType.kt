/*
 * Serializable abstract base whose subclasses all pass "AdSetCategoryItemSdUiComponentType" as
 * their SdUiComponentType type.
 */
package com.eldalix.app.nativehome

import kotlinx.serialization.Serializable

@Serializable
abstract class AdSetCategoryItemSdUiComponentType:
    SdUiComponentType(type = "AdSetCategoryItemSdUiComponentType")
