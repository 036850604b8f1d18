/*
 * Requires custom markdown content types to expose a nullable content type uid.
 */
package com.eldalix.app.nativehome.data.repository.model

abstract class CustomMarkdownType : ScaffoldRepoContent() {
    abstract var contentTypeUid: String?
}
