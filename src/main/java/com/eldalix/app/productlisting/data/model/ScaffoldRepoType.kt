/*
 * Declares an empty sealed base type that is visible only within its module.
 */
package com.eldalix.app.productlisting.data.model

internal sealed class ScaffoldRepoType
