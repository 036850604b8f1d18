package com.mivitec.app.animation;

/**
 * This enum is used to specify what should happen when the user flips after the first or last page.
 */
public enum OverFlipMode {
	/**
	 * Shows a glow effect when flipping after the first or last page.
	 */
	GLOW,
	/**
	 * Shows a rubber band effect when flipping after the first or last page.
	 */
	RUBBER_BAND
}
