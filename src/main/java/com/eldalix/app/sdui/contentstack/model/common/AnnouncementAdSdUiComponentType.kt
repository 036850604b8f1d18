/*
 * Abstract serializable component type that passes a fixed name string to the SdUiComponentType
 * constructor.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
public abstract class AnnouncementAdSdUiComponentType : SdUiComponentType("AnnouncementAdSdUiComponentType")
