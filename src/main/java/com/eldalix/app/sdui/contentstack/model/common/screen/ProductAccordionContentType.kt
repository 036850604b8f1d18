package com.eldalix.app.sdui.contentstack.model.common.screen

/**
 * Kotlin form of ProductAccordionContentType.java (javac cannot extend a Kotlin sealed class).
 * Passes null for the parent constructor's only argument, so subclasses need no constructor.
 */
abstract class ProductAccordionContentType : ScaffoldRepoContent()
