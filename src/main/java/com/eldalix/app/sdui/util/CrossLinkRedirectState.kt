/*
 * Models three redirect outcomes, which carry a parameter map, a web URL or a page id.
 */
package com.eldalix.app.sdui.util

sealed interface CrossLinkRedirectState {

    class RedirectStateToPLP(val map: Map<String, String>) : CrossLinkRedirectState

    class RedirectStateToWeb(val url: String) : CrossLinkRedirectState

    class RedirectStateToCLP(val pageId: String) : CrossLinkRedirectState
}
