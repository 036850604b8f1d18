/*
 * Wraps one nullable markdown string as a marketing markdown content type.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

data class MarketingMarkdownRepoModel(
    var markdown: String? = null,
) : MarketingMarkDownContentType()
