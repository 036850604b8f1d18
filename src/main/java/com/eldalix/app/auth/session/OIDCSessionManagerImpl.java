/*
 * Tracks in memory when the OIDC flow was last refreshed, and answers whether a given interval in
 * minutes has passed since then.
 */
package com.eldalix.app.auth.session;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@StabilityInferred(parameters = 0)
public final class OIDCSessionManagerImpl implements OIDCSessionManager {
    public static final int $stable = 8;
    /**
     * Zero means no refresh has been recorded, which is also what a reset restores.
     */
    private long sessionTimeStamp = 0;

    @Inject
    public OIDCSessionManagerImpl() {
    }

    @Override
    public void updateOIDCRefreshTimeStamp() {
        sessionTimeStamp = System.currentTimeMillis();
    }

    @Override
    public boolean shouldRefreshOIDCFlow(long refreshIntervalMinutes) {
        // Example: stamped at T with a 15-minute interval, this returns true once now reaches T +
        // 900000 ms; after a reset to 0, any interval shorter than the time since the epoch
        // passes.
        return System.currentTimeMillis() - sessionTimeStamp >= TimeUnit.MINUTES.toMillis(refreshIntervalMinutes);
    }

    @Override
    public void resetOIDCRefreshTimeStamp() {
        sessionTimeStamp = 0;
    }
}
