/*
 * Abstract subtype of ScaffoldRepoType that adds no members of its own.
 */
package com.eldalix.app.nativehome.data.repository.model

abstract class StripScaffoldRepoType : ScaffoldRepoType()
