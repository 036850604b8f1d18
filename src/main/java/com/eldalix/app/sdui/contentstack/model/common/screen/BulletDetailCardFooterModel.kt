/*
 * Groups a card configuration with footer items; both the list and its entries may be null.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

data class BulletDetailCardFooterModel(
    var bulletDetailCardConfiguration: BulletDetailCardConfigurationModel? = null,

    var footerContent: List<BulletDetailCardFooterItemModel?>? = null
)
