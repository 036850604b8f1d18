/*
 * Copies image, alt text and link fields from an Adobe Target ad response into the given
 * FixedStyleAdRepoModel and returns that same instance.
 */
package com.eldalix.app.nativehome.data.repository.mapper

import com.eldalix.app.sdui.contentstack.model.common.AdobeTargetAdResponseDto
import com.eldalix.app.sdui.contentstack.model.common.screen.FixedStyleAdRepoModel

fun AdobeTargetAdResponseDto?.mapAdobeResponseToAd(
    fixedStyleAdRepoModel: FixedStyleAdRepoModel,
    imageUrlModelFactory: ImageUrlModelFactory = ImageUrlModelFactory()
) = fixedStyleAdRepoModel.apply {
    // A null response sets nothing, so the model keeps its earlier values; dimg feeds both
    // imageModel and urlForLargerViewPort.
    this@mapAdobeResponseToAd?.let {
        imageModel = imageUrlModelFactory.create(
            it.dimg,
            it.alt
        )
        adMobileImage = it.mimg
        urlForLargerViewPort = it.dimg
        adAltText = it.alt
        navigationUrl = it.link
    }
}
