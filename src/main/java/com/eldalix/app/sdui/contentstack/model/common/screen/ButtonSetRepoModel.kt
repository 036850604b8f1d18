/*
 * Holds one button set's colors, optional two-color gradient, heading and buttons, and can be
 * passed wherever a ButtonSetRepoContentType is expected.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import com.eldalix.app.sdui.util.GradientType

/**
 * Every property is nullable and defaults to null, so partial data still builds; the first ten are
 * var and may change later.
 */
data class ButtonSetRepoModel (
    var uId:String? = null,
    var isInprogress:Boolean? = null,
    var textColor:String? = null,
    var enableDynamicButtonSetBasedOnSearchResult:Boolean? = null,
    var backgroundColor:String? = null,
    var backgroundGradientColor1:String? = null,
    var backgroundGradientColor2:String? = null,
    var gradientType: GradientType? = null,
    var buttonsList:List<ButtonRepoModel>? = null,
    var sectionHeadingComponentModel: HeadingComponentModel? = null,
    val contentTypeUid: String? = null,
    val pageId: String? = null,
    val referenceLink: Boolean? = null,
): ButtonSetRepoContentType()
