/*
 * Pairs an optional card configuration with an optional list of header entries, both null by
 * default.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

data class BulletDetailCardHeaderModel(
    var bulletDetailCardConfiguration: BulletDetailCardConfigurationModel? = null,
    var headerContent: List<BulletDetailCardHeaderItemModel>? = null
)
