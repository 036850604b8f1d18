/*
 * A floating action button behavior that can be built from a context and attributes; the
 * constructor ignores both arguments and keeps the default behavior.
 */
package com.eldalix.app.android.widget;

import android.content.Context;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import android.util.AttributeSet;

public class FabBehavior extends FloatingActionButton.Behavior {
    public FabBehavior(Context context, AttributeSet attrs) {

    }

}
