package com.eldalix.app.nativehome.data.repository.model

/**
 * Base class for all fixed style ad types.
 */
abstract class FixedStyleAdRepoContentType : ScaffoldRepoContent()
