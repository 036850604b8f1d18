/*
 * Exposes the View that a screen uses as its bottom bar.
 */
package com.eldalix.app.ui.bottomtabnavigation;

import android.view.View;

public interface BottomBar {
    View getBottomBar();
}
