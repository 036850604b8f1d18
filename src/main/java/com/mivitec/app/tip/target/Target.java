package com.mivitec.app.tip.target;

import android.graphics.Point;
import android.graphics.Rect;

/** Something a tip can point at: its centre and its bounds, in window coordinates. */
public interface Target {
    Point getPoint();

    Rect getBounds();
}
