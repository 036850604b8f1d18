/*
 * Sealed base for the items a scaffold row can hold, so its subclasses must share this package and
 * module.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

sealed class ScaffoldRepoContent
