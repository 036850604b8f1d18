/*
 * Holds the fields of one program card entry in a mutable data class that extends
 * ProgramCardContentType, so it can be used wherever that type is accepted.
 */
package com.eldalix.app.sdui.contentstack.model.common

import com.eldalix.app.sdui.contentstack.model.common.screen.ProgramCardContentType

/**
 * Every property has a default, so an instance can be built with no arguments and filled in
 * afterwards. uid starts as an empty string and all others start as null, so readers must treat
 * each section as possibly absent.
 */
data class ProgramCardRteDto(
    var uid: String = "",
    var contentTypeUid: String? = null,
    var title: String? = null,
    var programCardContent: List<ProgramCardRef>? = null,
    var headerConfig: HeaderConfig? = null,
    var headerContent: List<HeaderContent>? = null,
    var headerImage: HeaderImage? = null,
    var programCardConfig: ProgramCardConfig? = null,
    var tileBlock: List<TileBlock>? = null,
    var programCardLink: ProgramCardLink? = null,
    var dynamicRowConfig: DynamicRowConfig? = null,
    var bottomStrip: BottomStripDto? = null,
    var inlineImage: InlineImage? = null,
    var imagePlacement: String? = null,
    var enableHeaderSection: Boolean? = null,
    var enableProgramCardLink: Boolean? = null,
    var markdownText: MarkdownText? = null,
    var privacyToggle: PrivacyToggle? = null
): ProgramCardContentType()
