package com.eldalix.app.nativehome.data.repository.model

import com.eldalix.app.sdui.contentstack.model.common.BottomStripDto
import com.eldalix.app.sdui.contentstack.model.common.DynamicRowConfig
import com.eldalix.app.sdui.contentstack.model.common.HeaderConfig
import com.eldalix.app.sdui.contentstack.model.common.HeaderContent
import com.eldalix.app.sdui.contentstack.model.common.HeaderImage
import com.eldalix.app.sdui.contentstack.model.common.InlineImage
import com.eldalix.app.sdui.contentstack.model.common.MarkdownText
import com.eldalix.app.sdui.contentstack.model.common.ProgramCardConfig
import com.eldalix.app.sdui.contentstack.model.common.ProgramCardLink
import com.eldalix.app.sdui.contentstack.model.common.ProgramCardRef
import com.eldalix.app.sdui.contentstack.model.common.TileBlock
import com.eldalix.app.sdui.contentstack.model.common.screen.ProgramCardContentType

/**
 * RTE-authored program card entry; title, header content, etc. are top-level fields.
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
) : ProgramCardContentType()
