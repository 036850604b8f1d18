/*
 * Edit text that tells an optional listener when the back key is released, catching it in
 * onKeyPreIme so the press is seen before the soft keyboard handles it. The event is still passed
 * on to the superclass, so normal back handling continues after the callback.
 */
package com.eldalix.app.android.ui.saving.shoppinglist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.raizlabs.widget.FontEditText;

public class BackEnabledEditText extends FontEditText {
    private EditTextBackListener mListener;

    public BackEnabledEditText(Context context) {
        super(context);
    }

    public BackEnabledEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackEnabledEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Check the event when we are hitting the back button.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
            // Only the up action is reported, so one press gives one callback; with no listener
            // set, the key is passed on without any report.
            if (mListener != null) {
                mListener.onBackPressed();
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public void setBackPressListener(EditTextBackListener listener) {
        mListener = listener;
    }

    // A callback interface informing the implementer of a back press
    public interface EditTextBackListener {
        void onBackPressed();
    }
}
