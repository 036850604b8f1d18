/*
 * Turns an Android view into a tip target. getPoint gives the view's center and getBounds gives
 * its rectangle, both in window coordinates.
 */
package com.mivitec.app.tip.target;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

public class ViewTarget implements Target {

  private final View mView;

  public ViewTarget(View view) {
    mView = view;
  }

  public ViewTarget(int viewId, Activity activity) {
    mView = activity.findViewById(viewId);
  }

  @Override()
  public Point getPoint() {

    int[] location = new int[2];
    mView.getLocationInWindow(location);
    // The center is the window location plus half the laid-out size, so a 200x100 view at (40,
    // 300) gives (140, 350).
    int x = location[0] + mView.getWidth() / 2;
    int y = location[1] + mView.getHeight() / 2;

    return new Point(x, y);
  }

  @Override()
  public Rect getBounds() {

    int[] location = new int[2];
    mView.getLocationInWindow(location);
    // Bounds use the measured size, while getPoint uses the laid-out width and height.
    return new Rect(location[0], location[1], location[0] + mView.getMeasuredWidth(), location[1] + mView.getMeasuredHeight());
  }
}
