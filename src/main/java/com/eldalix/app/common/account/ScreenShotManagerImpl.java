/*
 * Keeps one in-memory QR code visibility flag, false until setQRCodeVisibility overwrites it;
 * isQRCodeVisible reads it back.
 */
package com.eldalix.app.common.account;

import androidx.compose.runtime.internal.StabilityInferred;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Manages the state of QR code visibility for screenshots.
 */
@Singleton
@StabilityInferred(parameters = 0)
public final class ScreenShotManagerImpl implements ScreenShotManager {
    public static final int $stable = 8;

    /**
     * Not volatile or persisted; a new instance starts again at false.
     */
    private boolean isQRCodeVisible = false;

    @Inject
    public ScreenShotManagerImpl() {
    }

    @Override
    public boolean isQRCodeVisible() {
        return isQRCodeVisible;
    }

    @Override
    public void setQRCodeVisibility(boolean isQRCodeVisible) {
        this.isQRCodeVisible = isQRCodeVisible;
    }
}
