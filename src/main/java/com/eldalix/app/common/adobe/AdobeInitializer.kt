/*
 * Contract for starting the Adobe SDK with given extensions, a debug flag, a user region and an
 * optional environment id.
 */
package com.eldalix.app.common.adobe

import com.adobe.marketing.mobile.Extension

interface AdobeInitializer {
    fun initAdobeWithExtension(
        extensions: List<Class<out Extension>>,
        isDebug: Boolean,
        userRegion: String,
        environmentId: String? = ""
    )
}
