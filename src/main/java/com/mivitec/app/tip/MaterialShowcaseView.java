package com.mivitec.app.tip;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The showcase overlay the tip listeners are told about. The photo book shows its tips through
 * HintCase, so this view only carries the identity the listener callbacks pass around.
 */
public class MaterialShowcaseView extends FrameLayout {

    public MaterialShowcaseView(Context context) {
        super(context);
    }
}
