/*
 * Fixed integer ids 0 through 6, one per named entry, so code can refer to each entry by a stable
 * number.
 */
package com.eldalix.app.android;

public class BR {
  public static final int _all = 0;

  public static final int defaultBulletImage = 1;

  public static final int featureHighlightBullet = 2;

  public static final int featureHighlightsContent = 3;

  public static final int featureHighlightsItem = 4;

  public static final int isLastItem = 5;

  public static final int prettyPlease = 6;
}
