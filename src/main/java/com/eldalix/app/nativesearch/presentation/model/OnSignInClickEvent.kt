/*
 * OnUiClickEvent holding the SearchItemComponentModel tied to the sign-in click.
 */
package com.eldalix.app.nativesearch.presentation.model

class OnSignInClickEvent(val item: SearchItemComponentModel): OnUiClickEvent
