// Stand-in for the Adobe Experience Platform Mobile SDK (no registry serves it). Its servers are not here: an identity's state.
package com.adobe.marketing.mobile.edge.identity;

public enum AuthenticatedState {
    AMBIGUOUS, AUTHENTICATED, LOGGED_OUT
}
