/*
 * Abstract direct subclass of ScaffoldRepoType; classes extending it need not share the sealed
 * parent's package.
 */
package com.eldalix.app.nativehome.data.repository.model

abstract class SplitScaffoldRepoType : ScaffoldRepoType()
