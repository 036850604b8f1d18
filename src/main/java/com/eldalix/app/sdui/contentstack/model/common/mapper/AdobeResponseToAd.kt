/*
 * Copies an ad response's fields onto the supplied FixedStyleAdRepoModel and returns that same
 * instance. The desktop image and alt text are turned into imageModel by the factory. The desktop
 * image also becomes urlForLargerViewPort.
 */
package com.eldalix.app.sdui.contentstack.model.common.mapper

import com.eldalix.app.sdui.contentstack.model.common.AdobeTargetAdResponseDto
import com.eldalix.app.sdui.contentstack.model.common.screen.FixedStyleAdRepoModel

fun AdobeTargetAdResponseDto?.mapAdobeResponseToAd(
    fixedStyleAdRepoModel: FixedStyleAdRepoModel,
    imageUrlModelFactory: ImageUrlModelFactory = ImageUrlModelFactory()

): FixedStyleAdRepoModel = fixedStyleAdRepoModel.apply {
    // Without a response the model is returned unchanged
    if (this@mapAdobeResponseToAd == null) return@apply

    val imageUrlModel = imageUrlModelFactory.create(
        this@mapAdobeResponseToAd.dimg,
        this@mapAdobeResponseToAd.alt
    )
    this.imageModel = imageUrlModel

    // The mobile image is stored as a raw value and is not wrapped by the factory.
    this.adMobileImage = this@mapAdobeResponseToAd.mimg

    this.urlForLargerViewPort = this@mapAdobeResponseToAd.dimg

    this.adAltText = this@mapAdobeResponseToAd.alt
    this.navigationUrl = this@mapAdobeResponseToAd.link
}
