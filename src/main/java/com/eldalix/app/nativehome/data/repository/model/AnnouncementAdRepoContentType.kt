/*
 * Abstract ScaffoldRepoContent subtype, adding no members, that announcement ad models extend.
 */
package com.eldalix.app.nativehome.data.repository.model

abstract class AnnouncementAdRepoContentType : ScaffoldRepoContent()
