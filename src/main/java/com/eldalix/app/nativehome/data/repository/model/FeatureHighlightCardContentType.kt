package com.eldalix.app.nativehome.data.repository.model

/**
 * Stateless parent of feature highlight cards: handled as an ad set, so as ScaffoldRepoContent.
 */
abstract class FeatureHighlightCardContentType : AdSetRepoContentType()
