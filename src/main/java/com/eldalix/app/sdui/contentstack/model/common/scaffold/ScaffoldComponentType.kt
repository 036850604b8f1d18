package com.eldalix.app.sdui.contentstack.model.common.scaffold

/**
 * A null rowComponents counts as empty, so this returns false rather than throwing.
 */
fun RowComponentModel.isNotEmpty() = this.rowComponents.orEmpty().isNotEmpty()
