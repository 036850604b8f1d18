/*
 * Models one program card entry as kotlinx.serialization reads it from JSON. It covers the header,
 * tiles, link, bottom strip, privacy toggle, platform settings and publishing metadata. Each
 * property takes its JSON key, snake_case or with a leading underscore such as "_version", from
 * @SerialName.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable with a null default, so a JSON object that lacks any of these keys
 * still decodes and leaves that property null. All properties but platformConfigBlock are var, so
 * callers can change a decoded card in place, while platformConfigBlock stays fixed after
 * construction.
 */
@Serializable
data class ProgramCardRef(

	@SerialName("bottom_strip")
	var bottomStrip: BottomStripDto? = null,

	@SerialName("_content_type_uid")
	var contentTypeUid: String? = null,

	@SerialName("created_at")
	var createdAt: String? = null,

	@SerialName("created_by")
	var createdBy: String? = null,

	@SerialName("enable_header_section")
	var enableHeaderSection: Boolean? = null,

	@SerialName("enable_program_card_link")
	var enableProgramCardLink: Boolean? = null,

	@SerialName("header_config")
	var headerConfig: HeaderConfig? = null,

	@SerialName("header_content")
	var headerContent: List<HeaderContent>? = null,

	@SerialName("header_image")
	var headerImage: HeaderImage? = null,

	@SerialName("_in_progress")
	var inProgress: Boolean? = null,

	@SerialName("locale")
	var locale: String? = null,

	@SerialName("privacy_toggle")
	var privacyToggle: PrivacyToggle? = null,

	@SerialName("program_card_config")
	var programCardConfig: ProgramCardConfig? = null,

	@SerialName("program_card_link")
	var programCardLink: ProgramCardLink? = null,

	@SerialName("publish_details")
	var publishDetails: PublishDetails? = null,

	@SerialName("tags")
	var tags: List<String>? = null,

	@SerialName("tile_block")
	var tileBlock: List<TileBlock>? = null,

	@SerialName("title")
	var title: String? = null,

	@SerialName("uid")
	var uid: String? = null,

	@SerialName("updated_at")
	var updatedAt: String? = null,

	@SerialName("updated_by")
	var updatedBy: String? = null,

	@SerialName("url")
	var url: String? = null,

	@SerialName("_version")
	var version: Int? = null,

	@SerialName("platform_config_block")
	val platformConfigBlock: PlatformConfigBlock? = null,
)
