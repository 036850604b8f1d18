package com.eldalix.app.sdui.contentstack.model.common.screen

/**
 * Kotlin form of SegmentBasedEntryRepoContentType.java (javac cannot extend a Kotlin sealed class).
 * The superclass constructor takes one argument; this subclass always passes null.
 */
abstract class SegmentBasedEntryRepoContentType : ScaffoldRepoContent()
