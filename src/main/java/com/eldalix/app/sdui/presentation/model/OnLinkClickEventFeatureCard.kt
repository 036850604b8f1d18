/*
 * Wraps the button configuration of a feature card link as an OnUiClickEvent.
 */
package com.eldalix.app.sdui.presentation.model

import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.ButtonConfigComponentModel

class OnLinkClickEventFeatureCard(
    val buttonConfigComponentModel: ButtonConfigComponentModel
) : OnUiClickEvent
