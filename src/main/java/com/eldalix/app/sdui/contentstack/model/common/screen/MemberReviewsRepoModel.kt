/*
 * Nullable identifier plus an optional list of string-to-string configuration maps, as a member
 * reviews type.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

data class MemberReviewsRepoModel(
    var identifier: String? = null,
    var configuration: List<Map<String, String>>? = null,
) : MemberReviewsContentType()
