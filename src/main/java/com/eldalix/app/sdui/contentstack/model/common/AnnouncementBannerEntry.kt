/*
 * Holds one announcement banner entry decoded from JSON with kotlinx.serialization, where
 * @SerialName maps keys such as "_version" or "created_at" onto Kotlin property names. Nested
 * objects decode into their own serializable types.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AnnouncementBannerEntry(
	var uid: String? = null,
	@SerialName("_version")
	var version: Int? = null,
	var locale: String? = null,
	@SerialName("ACL")
	var acl: ACL? = null,
	@SerialName("_in_progress")
	var inProgress: Boolean? = null,
	@SerialName("announcement_costco_url")
	var announcementCostcoUrl: AnnouncementCostcoUrl? = null,
	@SerialName("created_at")
	var createdAt: String? = null,
	@SerialName("created_by")
	var createdBy: String? = null,
	@SerialName("notification_message")
	var notificationMessage: String? = null,
	@SerialName("platform_config_block")
	var platformConfigBlock: PlatformConfigBlock? = null,
	@SerialName("privacy_toggle")
	var privacyToggle: PrivacyToggle? = null,
	var select: String? = null,
	var tags: List<String>? = null,
	var title: String? = null,
	@SerialName("updated_at")
	var updatedAt: String? = null,
	@SerialName("updated_by")
	var updatedBy: String? = null,
	var url: String? = null,
	@SerialName("publish_details")
	var publishDetails: PublishDetails? = null,
	@SerialName("_embedded_items")
	var embeddedItems: EmbeddedItems? = null,
	@SerialName("_content_type_uid")
	var contentTypeUid: String? = null
) {

}
