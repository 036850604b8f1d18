package com.eldalix.app.sdui.contentstack.model.common.scaffold

/**
 * Abstraction of non displayable entities reflecting some structure.
 */

sealed class ScaffoldRepoType
