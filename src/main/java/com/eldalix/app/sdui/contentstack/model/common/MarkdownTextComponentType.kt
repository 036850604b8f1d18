/*
 * Serializable abstract base that passes the fixed name MarkdownTextComponentType to
 * SdUiComponentType.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
abstract class MarkdownTextComponentType : SdUiComponentType("MarkdownTextComponentType")
