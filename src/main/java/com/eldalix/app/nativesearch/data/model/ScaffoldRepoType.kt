/*
 * Declares an empty sealed base type; its subclasses must share this module and package.
 */
package com.eldalix.app.nativesearch.data.model

sealed class ScaffoldRepoType
