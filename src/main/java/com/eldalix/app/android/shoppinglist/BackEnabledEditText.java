/*
 * Edit text that reports the back key to an optional listener while the soft keyboard is up.
 */
package com.eldalix.app.android.shoppinglist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.raizlabs.widget.FontEditText;

public class BackEnabledEditText extends FontEditText
{
    public interface EditTextBackListener
    {
        void onBackPressed();
    }

    private EditTextBackListener mListener;

    public BackEnabledEditText(Context context)
    {
        super(context);
    }

    public BackEnabledEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public BackEnabledEditText(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public void setBackPressListener(EditTextBackListener backPressListener)
    {
        this.mListener = backPressListener;
    }

    /**
     * onKeyPreIme sees keys before the input method does, so back is caught while the keyboard is
     * shown. Only the key-up event notifies, once per press, and the super call still runs so
     * normal back handling, such as closing the keyboard, goes on.
     */
    @Override public boolean onKeyPreIme(int keyCode, KeyEvent event)
    {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
        {
            if (mListener != null)
            {
                mListener.onBackPressed();
            }
        }

        return super.onKeyPreIme(keyCode, event);
    }
}
