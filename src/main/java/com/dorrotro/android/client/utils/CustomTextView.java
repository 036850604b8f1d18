/*
 * A text view whose every constructor, after the superclass has applied any XML attributes, sets
 * the platform sans-serif family in normal style, so a typeface given in layout attributes is
 * overridden.
 */
package com.dorrotro.android.client.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomTextView
  extends AppCompatTextView
{
  public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    applyFont();
  }

  public CustomTextView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    applyFont();
  }

  public CustomTextView(Context context)
  {
    super(context);
    applyFont();
  }

  private void applyFont()
  {
    setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
  }
}
