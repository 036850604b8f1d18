package com.eldalix.app.auth.session;

/**
 * Interface for managing OIDC (OpenID Connect) session.
 * This interface defines methods for managing and tracking OIDC session
 * and providing mechanisms for OIDC refresh operations.
 */
public interface OIDCSessionManager {


    /**
     * Checks if the OIDC flow should be refreshed, i.e. whether at least the given
     * interval has passed since the last recorded refresh.
     * @param refreshIntervalMinutes The interval in minutes at which the OIDC flow should be refreshed.
     */
    boolean shouldRefreshOIDCFlow(long refreshIntervalMinutes);


    /**
     * Records the current time as the time of the last OIDC refresh.
     */
    void updateOIDCRefreshTimeStamp();

    /**
     * Returns the recorded refresh time to its initial state, so the next shouldRefreshOIDCFlow
     * call reports a refresh as due.
     */
    void resetOIDCRefreshTimeStamp();

}
