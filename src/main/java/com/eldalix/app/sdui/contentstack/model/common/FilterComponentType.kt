/*
 * Abstract serializable type that passes "FilterComponentType" to SdUiComponentType's constructor.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
public abstract class FilterComponentType :
    SdUiComponentType("FilterComponentType")
