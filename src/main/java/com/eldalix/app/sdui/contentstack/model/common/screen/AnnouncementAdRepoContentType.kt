package com.eldalix.app.sdui.contentstack.model.common.screen

/**
 * Kotlin form of AnnouncementAdRepoContentType.java (javac cannot extend a Kotlin sealed class).
 * Passes null for the parent constructor's only argument, giving subclasses a no-argument
 * constructor.
 */
abstract class AnnouncementAdRepoContentType : ScaffoldRepoContent()
