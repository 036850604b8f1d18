/*
 * Mutable data holder for a bullet detail card's feature section.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

/**
 * Every property defaults to null, so an empty instance is valid.
 */
data class BulletDetailCardFeatureModel(
    var bulletDetailCardRatingConfiguration: BulletDetailCardConfigurationModel? = null,

    var bulletDetailCardConfiguration: BulletDetailCardConfigurationModel? = null,

    var featureContent: MutableList<BulletDetailCardFeatureItemModel>? = null
)
