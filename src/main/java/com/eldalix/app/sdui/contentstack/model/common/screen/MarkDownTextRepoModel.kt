package com.eldalix.app.sdui.contentstack.model.common.screen

import com.eldalix.app.sdui.contentstack.model.common.Metadata

/*
 *  Data class that represents the properties of the MarkDownText component received from Contentstack Results
 */
data class MarkDownTextRepoModel(
    var markDownText: String? = null,
    var metadata: Metadata? = null,
) : MarkDownTextRepoContentType()
