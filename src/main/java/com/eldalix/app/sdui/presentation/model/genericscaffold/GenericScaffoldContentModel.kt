/*
 * Scaffold content for a generic page whose two properties are vars: the component model defaults
 * to null and the title to an empty string.
 */
package com.eldalix.app.sdui.presentation.model.genericscaffold

import com.eldalix.app.sdui.contentstack.model.common.SdUiScaffoldContentModel

data class GenericScaffoldContentModel(
    var genericPageSduiComponentModel: GenericPageSduiComponentModel? = null,
    var title: String = "",
) : SdUiScaffoldContentModel()
