package com.eldalix.app.sdui.contentstack.model.common.screen

/**
 * Kotlin form of FeatureHighlightCardV2ContentType.java (javac cannot extend a Kotlin sealed class).
 * Extends ScaffoldRepoContent directly, not FeatureHighlightCardContentType, so it is no
 * AdSetRepoContentType subtype.
 */
abstract class FeatureHighlightCardV2ContentType : ScaffoldRepoContent()
