package com.eldalix.app.android.specialevents.detail;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;

/**
 * Calculates and provides the image size parameter (resolution)
 * for the special event on the details page when making
 * an image request to the server.
 *
 * This is based on the screen size and orientation.
 */
public final class SpecialEventDetailImageSize {

  /**
   * Width-to-height ratio. For a 1080 px wide screen the height is 1080 / 1.55 = 696 px,
   * truncated.
   */
  private static double ASPECT_RATIO = 1.55;

  private int width = 0;
  private int height = 0;

  public SpecialEventDetailImageSize(Activity activity) {
    final DisplayMetrics metrics = new DisplayMetrics();
    Display display = activity.getWindowManager().getDefaultDisplay();
    display.getMetrics(metrics);

    width = metrics.widthPixels;
    height = (int) ((float) width / ASPECT_RATIO);
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  /**
   * For 1080 by 696 this gives resize=1080px:696px.
   */
  public String getUrlParameter() {
    return String.format("resize=%spx:%spx", Integer.toString(width), Integer.toString(height));
  }
}
