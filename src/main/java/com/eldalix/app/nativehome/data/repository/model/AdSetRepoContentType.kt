/*
 * Adds no members; it only places ad set models under ScaffoldRepoContent.
 */
package com.eldalix.app.nativehome.data.repository.model

abstract class AdSetRepoContentType : ScaffoldRepoContent()
