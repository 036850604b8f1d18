/*
 * A strip scaffold row that holds an optional list of content items and a flag marking the
 * full-mix row type.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import com.eldalix.app.sdui.contentstack.model.common.scaffold.StripScaffoldRepoType

data class RowScaffoldRepoModel(
    var rowComponents: List<ScaffoldRepoContent>? = null,
    var isTypeFullMix: Boolean = false,
) : StripScaffoldRepoType()
