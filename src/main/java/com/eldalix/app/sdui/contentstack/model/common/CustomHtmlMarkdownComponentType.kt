/*
 * Abstract serializable base that passes its own class name string to SdUiComponentType's
 * constructor.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
abstract class CustomHtmlMarkdownComponentType: SdUiComponentType("CustomHtmlMarkdownComponentType") {

}
