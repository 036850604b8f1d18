package com.eldalix.app.sdui.contentstack.model.common.screen

/**
 * Kotlin form of AdSetRepoContentType.java (javac cannot extend a Kotlin sealed class).
 * Passes null for the parent constructor's only argument, giving subclasses a no-argument
 * constructor.
 */
abstract class AdSetRepoContentType : ScaffoldRepoContent()
