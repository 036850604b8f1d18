/*
 * Lists the ad builder content kinds: TYPE_NONE plus eight V2 title, heading, body, URL, button
 * and caption kinds.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

enum class AdBuilderContentType {
    TYPE_NONE,
    TYPE_TITLE_XL_V2,
    TYPE_TITLE_V2,
    TYPE_HEADING_V2,
    TYPE_SUBHEADING_V2,
    TYPE_BODY_V2,
    TYPE_URL_V2,
    TYPE_BUTTON_V2,
    TYPE_CAPTION_V2
}
