/*
 * Implements the page-name contract by returning null on every read.
 */
package com.eldalix.app.sdui.contentstack

import javax.inject.Inject

class CsHomeAppViewNameProviderImpl @Inject constructor() : CsHomeAppViewNameProvider {

    override val pageName: String?
        get() = null
}
