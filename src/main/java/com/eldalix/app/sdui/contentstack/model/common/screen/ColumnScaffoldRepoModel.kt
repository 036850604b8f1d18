/*
 * Describes a two-column split layout as a ratio string plus left and right content lists, all
 * nullable.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import com.eldalix.app.sdui.contentstack.model.common.scaffold.SplitScaffoldRepoType

/**
 * The var fields can be set after construction, and the model can be used wherever a
 * SplitScaffoldRepoType is expected.
 */
data class ColumnScaffoldRepoModel(
    var selectLayoutRatio: String? = null,
    var leftComposer: List<ScaffoldRepoContent>? = null,
    var rightComposer: List<ScaffoldRepoContent>? = null,
): SplitScaffoldRepoType()
