/*
 * Maps each OverFlipMode to its OverFlipper; only the glow variant needs the FlipView.
 */
package com.mivitec.app.animation;

public class OverFlipperFactory {

	static OverFlipper create(FlipView flipView, OverFlipMode mode) {
		switch (mode) {
			case GLOW:
				return new GlowOverFlipper(flipView);
			case RUBBER_BAND:
				return new RubberBandOverFlipper();
			default:
				return null;

		}
	}

}
