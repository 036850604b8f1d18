/*
 * Enumerates the four kinds of header text a bullet detail card can carry.
 */
package com.eldalix.app.sdui.presentation.model.bulletdetailcard

enum class BulletDetailCardHeaderMarkDownTextType {
    TITLE,
    SUBTITLE,
    BODY,
    DISCLAIMER,
}
