package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

/**
 * The color entry of a bullet card's markdown text (BulletCardMarkdownText.color). Nothing reads its fields, so it
 * keeps none: the entry's keys are passed over when decoding.
 */
@Serializable
class BulletCardColor
