/*
 * Sealed root type with no members; its direct subclasses must be declared in this same package
 * and module.
 */
package com.eldalix.app.nativehome.data.repository.model

sealed class ScaffoldRepoType
