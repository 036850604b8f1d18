package com.eldalix.app.sdui.contentstack.model.common.screen

/**
 * The asset attributes of an icon's API record: the same record as the home page's [ApiDto]
 * attributes.
 */
typealias AttributesConfigModel = com.eldalix.app.sdui.contentstack.model.common.Attributes
